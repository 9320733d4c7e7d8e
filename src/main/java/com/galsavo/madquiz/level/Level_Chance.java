/*
 * Offers two answers, with the third and fourth buttons hidden and their handlers emptied. Answer
 * 1 gains a life on a coin flip, at most twice, and otherwise finishes the level. For example,
 * after two wins every later click finishes.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

import java.util.Random;

public class Level_Chance extends Level4A
{
	private int livesGained = 0;

	public Level_Chance(Context context, int level)
	{
		super(context, level, context.getResources().getString(R.string.level_chance_question), context
			.getResources().getString(R.string.level_chance_answ1), context.getResources().getString(
			R.string.level_chance_answ2), "", "", 0);
		initializeElementsChance();
	}

	protected void initializeElementsChance()
	{
		butAnsw3.setVisible(false);
		butAnsw4.setVisible(false);
	}

	@Override
	protected void buttonAnswer1_clicked()
	{
		Random rand = new Random();
		if (livesGained < 2 && rand.nextBoolean())
		{
			lives++;
			livesGained++;
			updateLivesText();
			updateLivesColor();
		}
		else
			finishLevel();
	}

	@Override
	protected void buttonAnswer3_clicked()
	{
	}

	@Override
	protected void buttonAnswer4_clicked()
	{
	}
}
