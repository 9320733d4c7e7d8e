/*
 * A four-answer question level that is won by tapping the level label or a transparent rectangle
 * around it. The answer texts come from string resources, and the fourth is two question marks
 * joined together.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.objects.GL_Rectangle;

public class Level_Minus extends Level4A {

	private GL_Rectangle recLevel;
	
	public Level_Minus(Context context, int id) {
		super(context, id, context.getResources().getString(
				R.string.level_minus_question), context
				.getResources().getString(R.string.level_minus_answ1), context
				.getResources().getString(R.string.level_minus_answ2), context
				.getResources().getString(R.string.level_minus_answ3), 
				context.getResources().getString(R.string.question_mark)+
				context.getResources().getString(R.string.question_mark), 0);
		
		initializeElementsMinus();
		addListenersMinus();
		addElementsToLevelMinus();
	}
	
	/**
	 * The rectangle enlarges the label's tap area. Example: a label 60 by 30 gives offsetX 20 and
	 * offsetY 10, so an 80 by 50 box starting 10 left of and 10 above the label. The width adds
	 * half the offset per side; the height adds the full offset above and below.
	 */
	protected void initializeElementsMinus(){
		int width = txtLevel.getWidth();
		int height = txtLevel.getHeight();
		int offsetX = width/3;
		int offsetY = height/3;
		
		recLevel = new GL_Rectangle((txtLevel.getXleft()-offsetX/2), (txtLevel.getYtop()-offsetY), width+offsetX, height+2*offsetY, Color.BLACK);
		recLevel.setVisible(false);
		recLevel.setAlpha(0.0f);
	}
	
	protected void addListenersMinus(){
		// Both the label and the rectangle report to this level, and either one finishes it in
		// actionPerformed.
		txtLevel.addActionListener(this); //finishes level!
		recLevel.addActionListener(this);
	}
	
	protected void addElementsToLevelMinus(){
		levelElements.add(recLevel);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent gl_ae){
		super.actionPerformed(gl_ae);
		if(disableInput){return;}
		
		// The shortcut runs after the base class has handled the event and only while input is
		// enabled.
		if(gl_ae.getSource().equals(recLevel) || gl_ae.getSource().equals(txtLevel)){
			finishLevel();
		}
	}

}
