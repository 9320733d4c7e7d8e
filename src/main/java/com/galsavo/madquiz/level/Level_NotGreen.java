/*
 * Reuses the inherited buttons under a new question, making every one light gray with a question
 * mark. Any green handler costs a life; the level finishes once both the yellow and blue handlers
 * have fired, in any order.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;

public class Level_NotGreen extends Level_Green {

	public Level_NotGreen(Context context, int id) {
		super(context, id);
		initializeElementsNotGreen();
	}
	
	protected void initializeElementsNotGreen() {
		txtQuestion.setText(context.getResources().getString(R.string.level_notgreen_question));
		
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBackgroundColor(Color.LTGRAY);
			buttons[i].setText(context.getResources().getString(R.string.question_mark));
		}
	}

	@Override
	protected void butGreen1Clicked() {
		decrementLives();
	}
	
	@Override
	protected void butGreen2Clicked() {
		decrementLives();
	}
	
	@Override
	protected void butGreen3Clicked() {
		decrementLives();
	}

	@Override
	protected void butYellowClicked() {
		clicked[0] = true;
	}

	@Override
	protected void butBlueClicked() {
		clicked[1] = true;
	}

	@Override
	protected boolean checkFinished() {
		// Flags are only set, never cleared, so repeated presses of one button change nothing.
		return clicked[0]&&clicked[1];
	}
}
