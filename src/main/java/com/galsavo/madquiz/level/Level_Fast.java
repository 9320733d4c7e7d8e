package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Fast extends Level4A {
	
	public Level_Fast(Context ctx, int levelID) {
		super(ctx, levelID,	ctx.getResources().getString(R.string.level_fast_question),
							ctx.getResources().getString(R.string.level_fast_answ1),
							ctx.getResources().getString(R.string.level_fast_answ2),
							ctx.getResources().getString(R.string.level_fast_answ3),
							ctx.getResources().getString(R.string.question_mark), 0
							);
	}
	
	/**
	 * Each time this fires before the level ends, it costs a life, and it fires again a second
	 * later. Losing the last life ends the game.
	 */
	@Override
	protected void changeToHelpButton()
	{
		if (!levelFinished)
		{
			// Moves this level's start rather than the shared HELP_BUTTON_CHANGE_TIME_MS, so later
			// levels still switch to the help button after 4 s.
			levelStartingTime += 1000;
			lives--;
			if (lives > 0)
				updateLivesText();
			else
				gameOver();
		}
	}
	
	/**
	 * The help button is the correct answer here.
	 */
	@Override
	protected void butHelpClicked()
	{
		finishLevel();
	}
}
