/*
 * Asks the player to press answers a set number of times: answer 1 once, answer 2 four times and
 * answer 4 three times, counted down in the fields below. An extra press on any of them costs a
 * life, for example a fifth press on answer 2. The level finishes once all three counters are at
 * most zero, and after the first press that doesn't finish, every label becomes a question mark.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Click extends Level4A
{
	protected int but1Count = 1;
	protected int but2Count = 4;
	protected int but4Count = 3;

	public Level_Click(Context context, int level)
	{
		super(context, level, context.getResources().getString(R.string.level_click_question), context
			.getResources().getString(R.string.level_click_answ1), context.getResources().getString(
			R.string.level_click_answ2), context.getResources().getString(R.string.level_click_answ3),
			context.getResources().getString(R.string.level_click_answ4), 0);
	}

	@Override
	protected void buttonAnswer1_clicked()
	{
		if (--but1Count < 0)
		{
			decrementLives();
		}
		else
		{
			checkFinish();
		}

	}

	@Override
	protected void buttonAnswer2_clicked()
	{
		if (--but2Count < 0)
		{
			decrementLives();
		}
		else
		{
			checkFinish();
		}
	}

	@Override
	protected void buttonAnswer4_clicked()
	{
		if (--but4Count < 0)
		{
			decrementLives();
		}
		// Unlike answers 1 and 2, answer 4 checks for completion even after an extra press.
		checkFinish();
	}

	protected void checkFinish()
	{
		if (but1Count <= 0 && but2Count <= 0 && but4Count <= 0)
		{
			finishLevel();
		}
		else
		{
			String q = context.getResources().getString(R.string.question_mark);
			if (!butAnsw1.getText().equals(q))
			{
				butAnsw1.setText(q);
				butAnsw2.setText(q);
				butAnsw3.setText(q);
				butAnsw4.setText(q);
			}
		}
	}
}
