/*
 * Builds a picture question and draws a second picture over the third answer button, whose text is
 * left empty. It always passes true for noAd, whatever the caller gives.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Asl extends Level4A
{
	protected GL_Texture picAslAnswer;

	public Level_Asl(Context context, int level)
	{
		super(context, level, "", context.getResources().getString(R.string.level_asl_answ1), context
			.getResources().getString(R.string.level_asl_answ2), "", context.getResources().getString(
			R.string.level_asl_answ4), 2);
		initializeElementsAsl();
		addElementsToLevelAsl();
	}

	@Override
	protected void initializeElementsQuestion(String question, boolean noAd)
	{
		super.initializeElementsQuestion(question, true);

	}

	protected void initializeElementsAsl()
	{
		initializeElementsQuestion(R.drawable.asl, 656, 352);
		// The picture is centred on the third button: 328 and 96 are half of its 656 by 192 size.
		picAslAnswer = new GL_Texture(context, butAnsw3.getMiddleX() - 328, butAnsw3.getMiddleY() - 192 / 2, 656,
			192, R.drawable.asl_but);
	}

	protected void addElementsToLevelAsl()
	{
		levelElements.add(picAslAnswer);
		levelElements.add(picQuestion);
	}
}
