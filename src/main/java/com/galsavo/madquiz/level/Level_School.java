/*
 * Shows a four-answer question level with an extra picture placed relative to the question image.
 * Both constructors pass their arguments straight to Level4A, then create the picture and add it
 * to the level.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_School extends Level4A{
	
	private GL_Texture picManschgalSchool;
	public Level_School(Context context, int world, String question,
			String buttonAnsw1String, String buttonAnsw2String,
			String buttonAnsw3String, String buttonAnsw4String,
			int rightAnswer) {
		super(context,world, question, buttonAnsw1String, buttonAnsw2String, buttonAnsw3String,
				buttonAnsw4String, rightAnswer);
		
		initializeElementsSchool();
		addElementsToLevelSchool();
	}

	public Level_School(Context context, int world, int pictureId,
			int pictureWidth, int pictureHeight,
			String buttonAnsw1String, String buttonAnsw2String,
			String buttonAnsw3String, String buttonAnsw4String,
			int rightAnswer) {
		super(context,world, pictureId, pictureWidth, pictureHeight, buttonAnsw1String, buttonAnsw2String, buttonAnsw3String, buttonAnsw4String, rightAnswer);
		
		initializeElementsSchool();
		addElementsToLevelSchool();
	}
	
	protected void initializeElementsSchool(){
		// The offsets from the question image differ by screen shape: on long screens the picture
		// sits at (-10, +267), otherwise at (+1, +284).
		if(isLongScreen){
			picManschgalSchool=new GL_Texture(context, imgQuestion.getPosX()+0-10, imgQuestion.getPosY()+279-12,187, 140, R.drawable.manschgal_school);
		}else{
			picManschgalSchool=new GL_Texture(context, imgQuestion.getPosX()+11-10, imgQuestion.getPosY()+296-12,187, 140, R.drawable.manschgal_school);
		}
	}
	
	protected void addElementsToLevelSchool(){
		levelElements.add(picManschgalSchool);
	}
}
