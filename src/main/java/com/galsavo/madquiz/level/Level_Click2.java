/*
 * Runs a level where the large click button must be held for more than 2.8 seconds while the touch
 * stays on it. Touch handlers record the last touch point and the press time, and draw calls
 * checkFinish each frame to compare them. Dragging along the right strip, where the arrows are,
 * fills a loading bar. The same drag shifts the background colour in the channels switched on by
 * the three toggle buttons, scaled by the digit on the counting button. The constructor saves the
 * game state before it builds, wires and adds the elements.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.Calendar;

//level clicking again
public class Level_Click2 extends LevelDefault
{
	//graphics
	private GL_Button butClick;
	private GL_Button butOn1;
	private GL_Button butOn2;
	private GL_Button butOn3;
	private GL_Button butCnt;
	private GL_Rectangle arrowRed;
	private GL_Line arrowRedTop1;
	private GL_Line arrowRedTop2;
	private GL_Rectangle arrowGreen;
	private GL_Line arrowGreenTop1;
	private GL_Line arrowGreenTop2;
	private GL_Rectangle loading;
	private GL_Rectangle loadingGreen;
	private GL_Rectangle background;
	
	/**
	 * Last touch position; checkFinish tests it against the click button, and handleTouchUp resets
	 * it to (0,0).
	 */
	private int lastX = 0;
	private int lastY = 0;
	
	/**
	 * Background colour channels, each kept within 0 to 255 by handleTouchMove.
	 */
	private int r = 255;
	private int g = 255;
	private int b = 255;
	
	/**
	 * cnt is the digit shown on the counting button, 0 to 9, and sets the divisor 11 - cnt in
	 * handleTouchMove, so that divisor is never zero; cntLoad is the fill of the loading bar, 0 to
	 * 500.
	 */
	private int cnt = 0;
	private int cntLoad = 0;
	
	/**
	 * Time of the last press on the click button, or of the last move off it; now minus
	 * Long.MIN_VALUE overflows to a negative number, so the 2.8 s check cannot pass before a first
	 * press.
	 */
	private long lastClick = Long.MIN_VALUE;
	
	public Level_Click2(Context context, int levelID)
	{
		super(context, levelID);
		
		SaveHelper.saveCurrentGameState(context);
		
		initializeElementsClick2();
		addListenersClick2();
		addElementsToLevelClick2();
		
	}
	
	protected void initializeElementsClick2()
	{
		//set background
		background = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.WHITE);
		
		//calculate width and height of elements
		int widthUnit = screenWidth / 8;
		// Elements sit on a grid of eighths of the width and sevenths of the height; with a height
		// of 700, heightUnit is 100 and the rows below start at y 115, 220, 325, 430 and 535, each
		// step being the unit plus 5.
		int heightUnit = screenHeight / 7;
		
		//buttons on
		butOn1 = new GL_Button(Color.LTGRAY, widthUnit, heightUnit, context.getResources().getString(R.string.level_click2_off), 5, heightUnit + 15);
		butOn2 = new GL_Button(Color.LTGRAY, widthUnit, heightUnit, context.getResources().getString(R.string.level_click2_off), 5, heightUnit * 2 + 20);
		butOn3 = new GL_Button(Color.LTGRAY, widthUnit, heightUnit, context.getResources().getString(R.string.level_click2_off), 5, heightUnit * 3 + 25);
		
		//button counting
		butCnt = new GL_Button(Color.LTGRAY, widthUnit, heightUnit, context.getResources().getString(R.string.number0), 5, heightUnit * 4 + 30);
		
		//loading bar
		loading = new GL_Rectangle(0, heightUnit * 5  + 35, screenWidth - widthUnit, heightUnit, Color.GRAY);
		// The green bar starts at width 0 and handleTouchMove widens it to cntLoad / 500 of the
		// grey bar, which spans seven eighths of the screen width.
		loadingGreen = new GL_Rectangle(0, heightUnit * 5  + 35, 0, heightUnit, Color.GREEN);
		
		//arrow red
		arrowRed = new GL_Rectangle(widthUnit * 7 + widthUnit / 4, heightUnit / 2, heightUnit / 16, screenHeight - heightUnit, Color.RED);
		// Two short lines from the top of the red bar form its arrow head; the green bar gets its
		// head at its bottom end below.
		arrowRedTop1 = new GL_Line(arrowRed.getPosTopLeft().getX() + heightUnit / 40, arrowRed.getPosTopLeft().getY() - heightUnit / 40, arrowRed.getPosTopLeft().getX() - 40 + heightUnit / 40, arrowRed.getPosTopLeft().getY() + 20, Color.RED, heightUnit  / 20);
		arrowRedTop2 = new GL_Line(arrowRed.getPosTopLeft().getX() + heightUnit / 40, arrowRed.getPosTopLeft().getY() - heightUnit / 40, arrowRed.getPosTopLeft().getX() + 40, arrowRed.getPosTopLeft().getY() + 20, Color.RED, heightUnit  / 20);
		
		//arrow green
		arrowGreen = new GL_Rectangle(widthUnit * 7 + widthUnit / 4 * 3, heightUnit / 2, heightUnit / 16, screenHeight - heightUnit, Color.GREEN);
		arrowGreenTop1 = new GL_Line(arrowGreen.getPosTopLeft().getX() + heightUnit / 40, arrowGreen.getPosBottomRight().getY() - heightUnit / 40, arrowGreen.getPosTopLeft().getX() - 40 + heightUnit / 40, arrowGreen.getPosBottomRight().getY() - 20, Color.GREEN, heightUnit  / 20);
		arrowGreenTop2 = new GL_Line(arrowGreen.getPosTopLeft().getX() + heightUnit / 40, arrowGreen.getPosBottomRight().getY() - heightUnit / 40, arrowGreen.getPosTopLeft().getX() + 40, arrowGreen.getPosBottomRight().getY() - 20, Color.GREEN, heightUnit  / 20);
		
		//button click
		butClick = new GL_Button(Color.LTGRAY, widthUnit * 5, heightUnit * 3, context.getResources().getString(R.string.level_click2_but), heightUnit * 5 / 2, butOn1.getPosY());
	}
	
	protected void addListenersClick2()
	{
		//add listeners to all elements
		butClick.addActionListener(this);
		butOn1.addActionListener(this);
		butOn2.addActionListener(this);
		butOn3.addActionListener(this);
		butCnt.addActionListener(this);
		
	}
	
	protected void addElementsToLevelClick2()
	{
		//add elements to the level
		levelElements.add(butClick);
		levelElements.add(butOn1);
		levelElements.add(butOn2);
		levelElements.add(butOn3);
		levelElements.add(butCnt);
		
		levelElements.add(loading);
		levelElements.add(loadingGreen);
		
		levelElements.add(arrowRed);
		levelElements.add(arrowRedTop1);
		levelElements.add(arrowRedTop2);
		levelElements.add(arrowGreen);
		levelElements.add(arrowGreenTop1);
		levelElements.add(arrowGreenTop2);
		
		// The background is inserted at index 1 rather than appended, placing it ahead of every
		// element added here while leaving the element already at index 0 first.
		levelElements.add(1, background);
	}
	
	//what happens if an action is performed
	public void actionPerformed( GL_ActionEvent event )
	{
		super.actionPerformed(event);
		//button was pressed
		if( (event.getSource().equals(butClick)) )
		{
			// Any action from the click button costs a life; the win is decided separately by
			// checkFinish from the touch timing.
			decrementLives();
		}
		else if( (event.getSource().equals(butOn1)) )
		{
			
			// Each toggle flips its text between the on and off strings, and handleTouchMove reads
			// that text to decide which colour channel moves.
			if(butOn1.getText().equals(context.getResources().getString(R.string.level_click2_on)))
				butOn1.setText(context.getResources().getString(R.string.level_click2_off));
			else
				butOn1.setText(context.getResources().getString(R.string.level_click2_on));
		}
		else if( (event.getSource().equals(butOn2)) )
		{
			if(butOn2.getText().equals(context.getResources().getString(R.string.level_click2_on)))
				butOn2.setText(context.getResources().getString(R.string.level_click2_off));
			else
				butOn2.setText(context.getResources().getString(R.string.level_click2_on));
		}
		else if( (event.getSource().equals(butOn3)) )
		{
			if(butOn3.getText().equals(context.getResources().getString(R.string.level_click2_on)))
				butOn3.setText(context.getResources().getString(R.string.level_click2_off));
			else
				butOn3.setText(context.getResources().getString(R.string.level_click2_on));
		}
		else if( (event.getSource().equals(butCnt)) )
		{
			// The digit cycles 0 to 9: at 9 the next press gives 10, which is reset to 0.
			cnt ++;
			
			if(cnt >= 10) cnt = 0;
			
			switch (cnt)
			{
				case 0: butCnt.setText(context.getResources().getString(R.string.number0)); break;
				case 1: butCnt.setText(context.getResources().getString(R.string.number1)); break;
				case 2: butCnt.setText(context.getResources().getString(R.string.number2)); break;
				case 3: butCnt.setText(context.getResources().getString(R.string.number3)); break;
				case 4: butCnt.setText(context.getResources().getString(R.string.number4)); break;
				case 5: butCnt.setText(context.getResources().getString(R.string.number5)); break;
				case 6: butCnt.setText(context.getResources().getString(R.string.number6)); break;
				case 7: butCnt.setText(context.getResources().getString(R.string.number7)); break;
				case 8: butCnt.setText(context.getResources().getString(R.string.number8)); break;
				case 9: butCnt.setText(context.getResources().getString(R.string.number9)); break;
			}
		}
		
	}
	
	public void handleTouchPress(int x, int y)
	{
		super.handleTouchPress(x, y);
		lastX = x;
		lastY = y;
		//button pressed
		if( butClick.collidesWithPoint(x, y) )
		{
			// Starts the hold timer only when the press lands on the click button.
			lastClick = Calendar.getInstance().getTimeInMillis();
		}
	}
	
	public void handleTouchMove(int x, int y)
	{
		super.handleTouchMove(x, y);
		//right side
		if( x > screenWidth * 7 / 8 )
		{
			boolean butOn1On = butOn1.getText().equals(context.getResources().getString(R.string.level_click2_on));
			boolean butOn2On = butOn2.getText().equals(context.getResources().getString(R.string.level_click2_on));
			boolean butOn3On = butOn3.getText().equals(context.getResources().getString(R.string.level_click2_on));
			
			// The step is the vertical distance of this move divided by 11 - cnt in integer
			// division; with cnt 1 and a move of 50 pixels the step is 5, and moves shorter than
			// the divisor add nothing. The bar counts the step in either direction, and passing
			// 500 empties it.
			cntLoad += Math.abs((lastY - y) / (11 - cnt));
			
			if(cntLoad > 500)
			{
				cntLoad = 0;
			}
			
			loadingGreen.setWidth(cntLoad * loading.getWidth() / 500);
			
			// Moving up makes lastY - y positive and lowers each switched-on channel, while moving
			// down raises it; with step 5 and only the first toggle on, white 255,255,255 becomes
			// 250,255,255.
			if( butOn1On )
				r -= ((lastY - y) / (11 - cnt));
			if( butOn2On )
				g -= ((lastY - y) / (11 - cnt));
			if( butOn3On )
				b -= ((lastY - y) / (11 - cnt));
			
			if(r < 0)
				r = 0;
			if(g < 0)
				g = 0;
			if(b < 0)
				b = 0;
			
			if(r > 255)
				r = 255;
			if(g > 255)
				g = 255;
			if(b > 255)
				b = 255;
			
			background.setColor(Color.rgb(r, g, b));
		}
		// The position is stored after the colour step, so the next move measures from here.
		lastX = x;
		lastY = y;
		//button not pressed anymore
		if( !butClick.collidesWithPoint(x, y) )
		{
			// Each move off the click button restarts the hold timer, so the 2.8 s count from the
			// last time the touch was off the button.
			lastClick = Calendar.getInstance().getTimeInMillis();
		}
	}
	
	public void handleTouchUp(int x, int y)
	{
		super.handleTouchUp(x, y);
		// (0,0) lies left of butClick, whose x is heightUnit*5/2. After release, checkFinish no
		// longer sees a point on the button, so a tap does not win once its 2.8 s are over.
		lastX = 0;
		lastY = 0;
	}
	
	/**
	 * Called from draw each frame; it finishes only if the last recorded touch point lies on the
	 * click button and more than 2800 ms have passed since lastClick.
	 */
	private void checkFinish()
	{
		//level finished?
		if( !levelFinished )
		{
			//button click pressed
			if( butClick.collidesWithPoint(lastX, lastY) )
			{
				//finish time above critical value
				if( Calendar.getInstance().getTimeInMillis() - lastClick > 2800 )
				{
					butClick.setText(context.getResources().getString(R.string.level_click2_finish));
					
					finishLevelIn(1050);
				}
			}
		}
	}
	
	/**
	 * Draws first, then checks the finish, so the hold is evaluated once per frame.
	 */
	public void draw( float[] mvpMatrix )
	{
		//drawing level
		super.draw(mvpMatrix);
		
		//check for finish
		checkFinish();
	}
}
