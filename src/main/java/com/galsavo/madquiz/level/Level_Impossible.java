/*
 * Shows a question level with one extra button labelled with the game over title; pressing it
 * calls gameOver() after the base class has handled the event.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

public class Level_Impossible extends LevelWithQuestion {
	
	private GL_Button butLoose;

	public Level_Impossible(Context c, int level) {
		super(c, level, c.getResources().getString(R.string.level_impossible_question));
		// A 400 by 250 button, centred horizontally (screenWidth / 2 minus half its width) and
		// placed 200 px below the bottom of the question image.
		butLoose = new GL_Button(400, 250, context.getResources().getString(R.string.game_over_title), screenWidth / 2 - 200, imgQuestion.getPosBottomRight().getY() + 200);
		butLoose.setFont(GL_Font.getDefaultFont(), GL_Font.getDefaultSmallFont());
		butLoose.addActionListener(this);
		
		levelElements.add(butLoose);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent action) {
		super.actionPerformed(action);
		if (action.getSource().equals(butLoose)) {
			gameOver();
		}
	}

}
