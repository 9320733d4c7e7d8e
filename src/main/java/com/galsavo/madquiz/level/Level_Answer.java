/*
 * Asks a two-line question whose lines are the real answer. All four buttons show the same text,
 * and the level ends only when the player taps the question line chosen by a string resource. The
 * single-line question is hidden and replaced by two lines placed half a gap above and below its
 * position.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.ArrowTextDialog;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.SaveHelper;

public class Level_Answer extends Level4A
{
	protected GL_Text line1;
	protected GL_Text line2;

	protected int right_line;

	public Level_Answer(Context context, int level)
	{
		super(context, level, "", context.getResources().getString(R.string.level_answer_answ_all), context
			.getResources().getString(R.string.level_answer_answ_all), context.getResources()
			.getString(R.string.level_answer_answ_all), context.getResources()
			.getString(R.string.level_answer_answ_all), 0);
		initializeElementsAnswer();
		addElementsToLevelAnswer();
	}

	/**
	 * Always passes true for noAd, whatever the caller gives.
	 */
	@Override
	protected void initializeElementsQuestion(String question, boolean noAd)
	{
		super.initializeElementsQuestion(question, true);
	}

	protected void initializeElementsAnswer()
	{
		// The correct line comes from a resource: 1 selects line1 and any other number selects
		// line2. A non-numeric string makes parseInt throw NumberFormatException.
		right_line = Integer.parseInt(context.getResources().getString(R.string.level_answer_right));
		// Text height minus descent. Each line is shifted by half of this from txtQuestion's y, so
		// the two lines sit this far apart.
		int qDiff = GL_Font.getDefaultFont().getMaxTextHeight() - GL_Font.getDefaultFont().getMaxDescent();
		txtQuestion.setVisible(false);
		line1 = new GL_Text(context.getResources().getString(R.string.level_answer_question_line1),
			GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY() - qDiff / 2, 2, 2,
			defaultQuestionColor);
		line2 = new GL_Text(context.getResources().getString(R.string.level_answer_question_line2),
			GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY() + qDiff / 2, 2, 2,
			defaultQuestionColor);
	}

	protected void addElementsToLevelAnswer()
	{
		levelElements.add(line1);
		levelElements.add(line2);
	}

	@Override
	public void handleTouchUp(int x, int y)
	{
		// Inherited touch handling runs first, then the tap is tested against the correct line
		// only.
		super.handleTouchUp(x, y);
		if (right_line == 1)
		{
			if (line1.collidesWithPoint(x, y))
			{
				finishLevel();
			}
		}
		else
		{
			if (line2.collidesWithPoint(x, y))
			{
				finishLevel();
			}
		}
	}

	@Override
	protected void failAnimationFinish()
	{
		// After a failure the hint dialog appears only while its saved flag is set. The flag is
		// cleared before the dialog is shown, so it appears once.
		if (SaveHelper.showHintDialog())
		{
			SaveHelper.setShowHintDialog(context, false);
			GameManager.getInstance().showDialog(
				new ArrowTextDialog(context, context.getResources().getString(R.string.dialog_info), context
					.getResources().getString(R.string.hint_dialog)));
		}
	}

}
