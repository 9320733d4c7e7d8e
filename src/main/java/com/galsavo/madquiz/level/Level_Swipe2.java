package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_MotionEvent;
import com.galsavo.madquiz.objects.GL_Texture;

import java.util.Calendar;

/**
 * Here the right button is a decoy too and ends the game. The level is won by tapping the question
 * picture, which now shows click_yes2.
 */
public class Level_Swipe2 extends Level_Swipe {

	/**
	 * No initializer: this is assigned in initializeElementsSwipe during the superclass
	 * constructor, and a field initializer would run afterwards and overwrite it.
	 */
	protected GL_Texture	wrongButton2;
	protected boolean 		touchWrongButton2 = false;
	protected boolean 		touchWrongButton3 = false;
	
	/**
	 * Constructor of Objects of this class
	 *  
	 * @param c: the default android-context
	 * @param currentLevel: the current level
	 */
	public Level_Swipe2(Context c, int currentLevel) {
		super(c, currentLevel);
	}
	
	
	@Override
	protected void initializeElementsSwipe() {
		super.initializeElementsSwipe();
		picQuestion.loadNewTexture(context, 255, 255, R.drawable.click_yes2);
		wrongButton2 = new GL_Texture(context, wrongButton.getPosX(), wrongButton.getPosY(), wrongButton.getWidth(), wrongButton.getHeight(), R.drawable.click_no2);
	}
	
	@Override
	protected void addListenersQuestion() {
		super.addListenersQuestion();
		picQuestion.addActionListener(this);
	}
	
	@Override
	protected void addListenersSwipe() {
		super.addListenersSwipe();
		wrongButton2.addActionListener(this);
	}

	
	
	@Override
	protected void handleTouchPressSwipe(int screenX, int screenY) {
		// The tests follow stacking from the top: wrongButton, then rightButton, then
		// wrongButton2, which is drawn first and lies at the bottom.
		if(wrongButton.checkTouchDown(screenX, screenY)) {
			touchWrongButton = true;
			possibleWrongClick = true;
		} else if(rightButton.checkTouchDown(screenX, screenY)) {
			touchWrongButton3 = true;
			possibleWrongClick = true;
		} else if(wrongButton2.checkTouchDown(screenX, screenY)) {
			touchWrongButton2 = true;
			possibleWrongClick = true;
		} else rightButton.checkTouchDown(screenX, screenY);
		lastTouchX = screenX;
		lastTouchY = screenY;
		touchDownX = screenX;
		touchDownY = screenY;
	}


	@Override
	public void handleTouchMove(int screenX, int screenY) {
		// The superclass drags wrongButton; this adds the same tap-or-drag handling for
		// wrongButton2 and rightButton.
		super.handleTouchMove(screenX, screenY);
		if(!disableInput) {
			if(touchWrongButton2) {
				if(possibleWrongClick && (Math.abs(touchDownX-screenX) > (max_click_range*toDpi) || Math.abs(touchDownY-screenY) > (max_click_range*toDpi))) {
					possibleWrongClick = false;
					wrongButton2.cancelTouch();
				}
				if(!possibleWrongClick || Calendar.getInstance().getTimeInMillis()-GL_MotionEvent.getTouchDownTime() > 200) {
					wrongButton2.setPosition(wrongButton2.getPosX()+screenX-lastTouchX, wrongButton2.getPosY()+screenY-lastTouchY);
					lastTouchX = screenX;
					lastTouchY = screenY;
				} else {
					wrongButton2.checkTouchMove(screenX, screenY);
				}
			} else if(touchWrongButton3) {
				if(possibleWrongClick && (Math.abs(touchDownX-screenX) > (max_click_range*toDpi) || Math.abs(touchDownY-screenY) > (max_click_range*toDpi))) {
					possibleWrongClick = false;
					rightButton.cancelTouch();
				}
				if(!possibleWrongClick || Calendar.getInstance().getTimeInMillis()-GL_MotionEvent.getTouchDownTime() > 200) {
					rightButton.setPosition(rightButton.getPosX()+screenX-lastTouchX, rightButton.getPosY()+screenY-lastTouchY);
					lastTouchX = screenX;
					lastTouchY = screenY;
				} else {
					rightButton.checkTouchMove(screenX, screenY);
				}
			}
		}
	}


	@Override
	public void handleTouchUp(int screenX, int screenY) {
		super.handleTouchUp(screenX, screenY);
		if(!disableInput) {
			// The superclass already releases wrongButton and rightButton and resets its flags.
			wrongButton2.checkTouchUp(screenX, screenY);
			touchWrongButton2 = false;
			touchWrongButton3 = false;
		}
	}
	
	
	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		if(!disableInput) {
			if(event.getSource().equals(picQuestion)) finishLevel();
			else if(event.getSource().equals(wrongButton2)) gameOver();
		}
	}
	
	
	@Override
	protected void drawButtons(float[] mvpMatrix) {
		// Drawn first so it stays under the other two.
		wrongButton2.draw(mvpMatrix);
		super.drawButtons(mvpMatrix);
	}
	
	@Override
	protected void rightButtonClicked() {
		gameOver();
	}
}
