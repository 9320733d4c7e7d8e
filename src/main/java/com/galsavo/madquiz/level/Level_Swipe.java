package com.galsavo.madquiz.level;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_MotionEvent;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;
import com.galsavo.madquiz.objects.GL_Texture;

import java.util.Calendar;

/**
 * The right button is covered by a wrong one of the same size. Tapping the wrong one ends the
 * game, so it must be dragged aside first.
 */
public class Level_Swipe extends LevelWithQuestion {

	protected GL_Texture	wrongButton;
	protected GL_Texture	rightButton;
	protected boolean 		touchWrongButton = false;
	protected boolean 		possibleWrongClick = true;
	protected int			touchDownX = 0;
	protected int			touchDownY = 0;
	protected int			lastTouchX = 0;
	protected int			lastTouchY = 0;
	protected int			max_click_range;
	protected float			toDpi;
	
	/**
	 * Constructor of Objects of this class
	 *  
	 * @param c: the default android-context
	 * @param currentLevel: the current level
	 */
	public Level_Swipe(Context c, int currentLevel) {
		super(c, currentLevel, c.getResources().getString(R.string.level_swipe_question), R.drawable.click_yes, 255, 255);
		initializeElementsSwipe();
		addListenersSwipe();
		addElementsToLevelSwipe();
	}

	
	protected void initializeElementsSwipe() {
		int buttonBasePosY = getLevelContentStartY()+16;
		// the wrong button lies on top of the right one and has to be dragged away
		wrongButton = new GL_Texture(context, (screenWidth-384)/2, buttonBasePosY, 384, 384, R.drawable.click_no);
		rightButton = new GL_Texture(context, (screenWidth-384)/2, buttonBasePosY, 384, 384, R.drawable.click_yes);
		// Tap tolerance, for example screenHeight 1900 gives 50. toDpi scales it by display
		// density.
		max_click_range = screenHeight / 38;
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		toDpi = (screenHeight / displayPixelHeight) / ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}
	
	protected void addListenersSwipe() {
		wrongButton.addActionListener(this);
		rightButton.addActionListener(this);
	}

	protected void addElementsToLevelSwipe() {}


	@Override
	public void handleTouchPress(int screenX, int screenY) {
		super.handleTouchPress(screenX, screenY);
		if(!disableInput) {
			handleTouchPressSwipe(screenX, screenY);
		}
	}
	
	protected void handleTouchPressSwipe(int screenX, int screenY) {
		// The wrong button is tested first because it lies on top; the right button gets the touch
		// only if it misses.
		if(wrongButton.checkTouchDown(screenX, screenY)) {
			touchWrongButton = true;
			possibleWrongClick = true;
			lastTouchX = screenX;
			lastTouchY = screenY;
		} else rightButton.checkTouchDown(screenX, screenY);
		touchDownX = screenX;
		touchDownY = screenY;
	}


	@Override
	public void handleTouchMove(int screenX, int screenY) {
		super.handleTouchMove(screenX, screenY);
		if(!disableInput) {
			if(touchWrongButton) {
				// Moving past the tolerance on either axis means a drag, not a tap. cancelTouch
				// keeps the release from firing the wrong button.
				if(possibleWrongClick && (Math.abs(touchDownX-screenX) > (max_click_range*toDpi) || Math.abs(touchDownY-screenY) > (max_click_range*toDpi))) {
					possibleWrongClick = false;
					wrongButton.cancelTouch();
				}
				// Dragging also starts after a hold of over 200 ms, but then the pending tap is
				// not cancelled.
				if(!possibleWrongClick || Calendar.getInstance().getTimeInMillis()-GL_MotionEvent.getTouchDownTime() > 200) {
					// Moves by the delta since the previous event, so lastTouch must follow every
					// step.
					wrongButton.setPosition(wrongButton.getPosX()+screenX-lastTouchX, wrongButton.getPosY()+screenY-lastTouchY);
					lastTouchX = screenX;
					lastTouchY = screenY;
				} else {
					wrongButton.checkTouchMove(screenX, screenY);
				}
			}
		}
	}


	@Override
	public void handleTouchUp(int screenX, int screenY) {
		super.handleTouchUp(screenX, screenY);
		if(!disableInput) {
			wrongButton.checkTouchUp(screenX, screenY);
			rightButton.checkTouchUp(screenX, screenY);
			touchWrongButton = false;
			possibleWrongClick = false;
		}
	}
	
	
	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		if(!disableInput) {
			if(event.getSource().equals(wrongButton)) gameOver();
			else if(event.getSource().equals(rightButton)) rightButtonClicked();
		}
	}
	
	protected void rightButtonClicked() {
		finishLevel();
	}
	
	
	@Override
	public void draw(float[] mvpMatrix) {
		super.draw(mvpMatrix);
		drawButtons(mvpMatrix);
	}
	
	protected void drawButtons(float[] mvpMatrix) {
		rightButton.draw(mvpMatrix);
		wrongButton.draw(mvpMatrix);
	}
}
