/*
 * Puts the question and an extra instruction into a scroll view that scrolls only vertically, with
 * one large button below them. The level finishes once more than five seconds pass with no touch
 * press, touch move or button click. lastClicked holds the time of the latest such input. draw
 * calls checkFinished on every frame, which compares that time with the current time and calls
 * finishLevel once. While a dialog is open, lastClicked is set to Long.MAX_VALUE, which pauses the
 * timer, and returning from the dialog restarts the full wait.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

import java.util.Calendar;

/**
 * Finishes once the player has not touched the screen for five seconds.
 */
public class Level_Fast2 extends LevelWithQuestion {

	private GL_Button butClick;
	private GL_Multiline_Text txtInstruction;
	private GL_ScrollView scrollView;
	private boolean scrolled = false;
	private int clicked = 0; 
	/**
	 * With Long.MAX_VALUE, now minus lastClicked is negative and can never exceed 5000. This keeps
	 * the level from finishing until initializeElementsFast2 stores the real start time.
	 */
	private long lastClicked = Long.MAX_VALUE;
	private boolean isFinishing = false;
	
	public Level_Fast2(Context ctx, int levelID) {
		super(ctx, levelID,	ctx.getResources().getString(R.string.level_fast2_question));
		initializeElementsFast2();
		addListenersFast2();
		addElementsToLevelFast2();
	}
	
	/**
	 * Always passes noAd as true, whatever the caller passes.
	 */
	@Override
	protected void initializeElementsQuestion(String text, boolean noAd)
	{
		super.initializeElementsQuestion(text, true);
	}
	
	protected void initializeElementsFast2()
	{
		// The scroll view takes the question's autofit bounds, with its corner offset from the
		// question's position by half the width and half the height.
		GL_Font usedFont = txtQuestion.getUsedFont();
		int width = txtQuestion.getAutoBoundsWidth();
		int height = txtQuestion.getAutoBoundsHeight();
		scrollView = new GL_ScrollView(txtQuestion.getPosX() - width/2, txtQuestion.getPosY() - height/2,
				width, height,
				screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);
		scrollView.disableHorizontalScroll();
		scrollView.showScrollbars(false);
		// txtQuestion is moved into the scroll view. addElementsToLevelFast2 then removes it from
		// levelElements, so the level holds it only through the scroll view.
		scrollView.add(txtQuestion);
		txtInstruction = new  GL_Multiline_Text(context.getResources().getString(R.string.level_fast2_question_extra), usedFont, txtQuestion.getPosX(), scrollView.getPosBottomRight().getY()+10, 2, 0);
		txtInstruction.setSmallerFont(usedFont);
		txtInstruction.activateAutofit(txtQuestion.getAutoBoundsWidth(),txtQuestion.getAutoBoundsHeight());
		txtInstruction.setColor(defaultQuestionColor);
		
        int uppestFix=getLevelContentStartY(); 
        butClick = new GL_Button(Color.LTGRAY, screenWidth/2,224,context.getResources().getString(R.string.level_fast2_answ), screenWidth/4, uppestFix+96);
		// The five-second wait starts when the elements are built.
		lastClicked = Calendar.getInstance().getTimeInMillis();
	}
	
	protected void addListenersFast2()
	{
		butClick.addActionListener(this);
	}
	
	protected void addElementsToLevelFast2()
	{
		levelElements.remove(txtQuestion);
		// The instruction is placed 10 px below the scroll view's box but is still added to the
		// scroll view, so it scrolls with the question.
		scrollView.add(txtInstruction);
		levelElements.add(scrollView);
		levelElements.add(butClick);
	}

	@Override
	public void handleTouchPress(int screenX, int screenY) {
		super.handleTouchPress(screenX, screenY);
		// Any touch, including one that only scrolls the view, restarts the five-second wait.
		lastClicked = Calendar.getInstance().getTimeInMillis();
	}
	
	@Override
	public void handleTouchMove(int screenX, int screenY) {
		super.handleTouchMove(screenX, screenY);
		lastClicked = Calendar.getInstance().getTimeInMillis();
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent actionEvent) {
		super.actionPerformed(actionEvent);
		
		if (actionEvent.getSource().equals(butClick))
		{
			// The checks run before the increment, so the text changes on the 6th click (count 5)
			// and again on the 15th click (count 14).
			if (clicked == 5)
				txtQuestion.setText(context.getResources().getString(R.string.level_fast2_question2));
			else if (clicked == 14)
				txtQuestion.setText(context.getResources().getString(R.string.level_fast2_question3));
			clicked++;
			lastClicked = Calendar.getInstance().getTimeInMillis();
		}
	}
	
	private void checkFinished()
	{
		if (!isFinishing)
			if (Calendar.getInstance().getTimeInMillis() - lastClicked > 5000)
			{
				finishLevel();
				// Without this flag, every later frame would call finishLevel again while the time
				// limit stays exceeded.
				isFinishing = true;
			}
	}

	@Override
	public void draw(float[] matrix) 
	{
		super.draw(matrix);
		// Because the timeout is polled per frame, its precision is one frame interval.
		checkFinished();
	}

	@Override
	public void leftForDialog() {
		lastClicked = Long.MAX_VALUE;
	}

	@Override
	public void returnedFromDialog() {
		lastClicked = Calendar.getInstance().getTimeInMillis();
	}
}
