/*
 * Builds a four-answer question level by passing the level_homer string resources to Level4A, then
 * switches the question text to a FontSmilie font for both its normal and its smaller size.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.fonts.FontSmilie;
import com.galsavo.madquiz.gameelements.GL_Font;

public class Level_Homer extends Level4A {

	private GL_Font arialFont;
	
	public Level_Homer(Context context, int level) {
		super(context, level, context.getResources().getString(R.string.level_homer_question), context.getResources().getString(R.string.level_homer_answ1), context.getResources().getString(R.string.level_homer_answ2), context.getResources().getString(R.string.level_homer_answ3), context.getResources().getString(R.string.level_homer_answ4), 2);
		initializeElementsSmilie();
	}
	
	protected void initializeElementsSmilie() {
		arialFont = new FontSmilie(context);
		txtQuestion.setNormalFont(arialFont);
		txtQuestion.setSmallerFont(arialFont);
	}
}
