/*
 * Runs a level of four answer buttons in a two-by-two grid that turn black with hidden text 2.3
 * seconds after the level starts. clickState counts correct presses, and the winning order is
 * buttons 3, 0, 2, 3, 1, the last of which finishes the level. Every press flashes its button
 * green or red with its text shown, and draw restores it after 1.45 seconds. A wrong press costs a
 * life without resetting clickState.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelDefault;

import java.util.Calendar;

public class Level_Dark extends LevelDefault
{
	//graphics
	protected GL_Button[] buttons = new GL_Button[4];
	
	//logic
	protected int clickState = 0;
	/**
	 * isDark makes the darkening run only once; isButtonChanged, lastClicked and clickIndex track
	 * the one button currently flashed.
	 */
	protected boolean isDark = false;
	protected boolean isButtonChanged = false;
	protected long lastClicked = 0;
	protected int clickIndex = 0;
	
	public Level_Dark(Context context, int levelID)
	{
		super(context, levelID);
		//initialize elements, add listeners and add elements to the level
		
		initializeElementsDark(context.getResources().getString(R.string.level_dark_answ1), context.getResources().getString(R.string.level_dark_answ2), context.getResources().getString(R.string.level_dark_answ3), context.getResources().getString(R.string.level_dark_answ4));
		
		addListenersDark();
		addElementsToLevelDark();
		
	}
	
	protected void initializeElementsDark(String answ1, String answ2, String answ3, String answ4)
	{
		int yRest = screenHeight - txtLives.getYtop();
		
		// The gap around and between the buttons is 1.15 times the height below the lives text.
		// With yRest 100 the gap is 115.
		int gap = (int) (yRest * 1.15);
		
		// With gap 115 and a width of 1280, each button is (1280 - 345) / 2 = 467 wide; the second
		// column starts at half the width plus half a gap.
		int buttonWidth = (Level_Dark.screenWidth - (gap * 3)) / 2;
		int buttonHeight = (screenHeight - (gap * 3)) / 2;
		
		buttons[0] = new GL_Button(Color.LTGRAY, buttonWidth, buttonHeight, answ1, GL_Font.getDefaultFont(), gap, gap);
		buttons[1] = new GL_Button(Color.LTGRAY, buttonWidth, buttonHeight, answ2, GL_Font.getDefaultFont(), Level_Dark.screenWidth / 2 + gap / 2, gap);
		buttons[2] = new GL_Button(Color.LTGRAY, buttonWidth, buttonHeight, answ3, GL_Font.getDefaultFont(), gap, screenHeight / 2 + gap / 2);
		buttons[3] = new GL_Button(Color.LTGRAY, buttonWidth, buttonHeight, answ4, GL_Font.getDefaultFont(), Level_Dark.screenWidth / 2 + gap / 2, screenHeight / 2 + gap / 2);
	}
	
	protected void addListenersDark()
	{
		//add listeners to all elements
		for(int i = 0; i < buttons.length; ++i)
			buttons[i].addActionListener(this);
	}
	
	protected void addElementsToLevelDark()
	{
		//add elements to the level
		for(int i = 0; i < buttons.length; ++i)
			levelElements.add(buttons[i]);
	}
	
	public void draw( float[] mvpMatrix )
	{
		super.draw(mvpMatrix);
		
		//more than 2.3 seconds passed -> darken scene
		if( !isDark && Calendar.getInstance().getTimeInMillis() - levelStartingTime > 2300 )
		{
			isDark = true;
			
			//darken each button
			for(int i = 0; i < buttons.length; ++i)
			{
				buttons[i].setBackgroundColor(Color.BLACK);
				buttons[i].getTextView().setVisible(false);
			}
		}
		
		// Reverts the flashed button to black once 1.45 s have passed since the press.
		if( isButtonChanged )
		{
			//clicked button stays visible for 1.45 seconds
			if( Calendar.getInstance().getTimeInMillis() - lastClicked > 1450 )
			{
				//back to normal
				changeButtonBack();
			}
		}
		
	}
	
	public void actionPerformed( GL_ActionEvent event )
	{
		super.actionPerformed(event);
		
		//level is finished or input is disabled
		if( disableInput )
			return;
		
		//button 0 pressed
		if( event.getSource().equals(buttons[0]) )
		{
			// Button 0 is right only as the second correct press, at clickState 1.
			if( clickState == 1 )
			{
				++ clickState;
				changeButton(true, 0);
			}
			else
			{
				decrementLives();
				changeButton(false, 0);
			}
		}
		//button 1 pressed
		else if( event.getSource().equals(buttons[1]) )
		{
			// Button 1 comes last in the order and only finishes the level after four correct
			// presses, at clickState 4.
			if( clickState == 4 )
			{
				finishLevelIn(300);
				changeButton(true, 1);
			}
			else
			{
				changeButton(false, 1);
				decrementLives();
			}
		}
		//button 2 pressed
		else if( event.getSource().equals(buttons[2]) )
		{
			if( clickState == 2 )
			{
				++ clickState;
				changeButton(true, 2);
			}
			else
			{
				changeButton(false, 2);
				decrementLives();
			}
		}
		//button 3 pressed
		else if( event.getSource().equals(buttons[3]) )
		{
			// Button 3 is right both as the first press (clickState 0) and as the fourth
			// (clickState 3).
			if( (clickState == 0) || (clickState == 3) )
			{
				++ clickState;
				changeButton(true, 3);
			}
			else
			{
				decrementLives();
				changeButton(false, 3);
			}
		}
	}
	
	/**
	 * Only one button flashes at a time: a flash still showing is reverted before the new one
	 * starts, and lastClicked restarts the 1.45 s.
	 */
	protected void changeButton(boolean isRight, int clicked)
	{
		//other button pressed, before
		if( isButtonChanged )
			changeButtonBack();
		
		int colorRight = Color.GREEN;
		int colorWrong = Color.RED;
		
		int clickedColor = isRight == true ? colorRight : colorWrong;
		
		clickIndex = clicked;
		buttons[clickIndex].setBackgroundColor(clickedColor);
		buttons[clickIndex].getTextView().setVisible(true);
		
		lastClicked = Calendar.getInstance().getTimeInMillis();
		isButtonChanged = true;
	}
	
	/**
	 * Restores black with hidden text even if the 2.3 s darkening has not happened yet.
	 */
	protected void changeButtonBack()
	{
		isButtonChanged = false;
		buttons[clickIndex].setBackgroundColor(Color.BLACK);
		buttons[clickIndex].getTextView().setVisible(false);
	}
}
