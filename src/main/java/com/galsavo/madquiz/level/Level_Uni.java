/*
 * Extends the Level4A multiple-choice level with either a text question or a picture question,
 * forwarding all arguments to the matching parent constructor. Afterwards it adds one extra
 * texture placed relative to the question image.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Uni extends Level4A {
	private GL_Texture picManschgalUni;

	public Level_Uni(Context context, int level, String questionText,
			String answerText_1, String answerText_2, String answerText_3,
			String answerText_4, int correctMultipleChoiceAnswer) {
		super(context, level, questionText, answerText_1, answerText_2, answerText_3, answerText_4, correctMultipleChoiceAnswer);
		initializeElementsUni();
		addElementsToLevelUni();
	}

	public Level_Uni(Context context, int level, int pictureId,
			int pictureWidth, int pictureHeight, String answerText_1,
			String answerText_2, String answerText_3, String answerText_4,
			int correctMultipleChoiceAnswer) {
		super(context, level, pictureId, pictureWidth, pictureHeight, answerText_1,
				answerText_2, answerText_3, answerText_4, correctMultipleChoiceAnswer);
		initializeElementsUni();
		addElementsToLevelUni();
	}

	/**
	 * Runs after the parent constructor, since imgQuestion must already be positioned. Offsets
	 * differ by isLongScreen: x - 9 and y + 279 on long screens, otherwise x + 2 and y + 296.
	 */
	protected void initializeElementsUni(){
		if(isLongScreen){
			picManschgalUni = new GL_Texture(context, imgQuestion.getPosX() + 0 -9, imgQuestion.getPosY() + 279, 147, 128,
					R.drawable.manschgal_uni);
		} else {
			picManschgalUni = new GL_Texture(context, imgQuestion.getPosX() + 11 -9, imgQuestion.getPosY() + 296, 147, 128,
					R.drawable.manschgal_uni);
		}
	}
	
	protected void addElementsToLevelUni(){
	
		// Adding it to levelElements lets the level's normal element handling include it.
		levelElements.add(picManschgalUni);
	}
}
