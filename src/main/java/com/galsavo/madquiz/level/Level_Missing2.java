/*
 * A variant of the missing-item question with 3 as the right answer index and an extra true flag
 * for Level4A. It always uses sensor orientation, with no accelerometer check. It moves two answer
 * buttons lower, swaps in a blank background and moves the status texts to the bottom edge. The
 * orientation overrides return to landscape on exit and dialogs.
 */
package com.galsavo.madquiz.level;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Missing2 extends Level4A {

	public Level_Missing2(Context context, int id) {
		super(context, id, context.getResources().getString(
				R.string.level_missing_question), context
				.getResources().getString(R.string.level_missing_answ1), context
				.getResources().getString(R.string.level_missing_answ2), context
				.getResources().getString(R.string.level_missing_answ3), context
				.getResources().getString(R.string.level_missing_answ4), 3, true);
		
		// The buttons, background and status texts already exist when this runs, because the
		// parent constructor has finished.
		initializeElementsMissing();
	}
	
	protected void initializeElementsMissing(){
		((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// dist is the vertical gap from answer 1 to answer 3. Example: y 400 and 600 give dist
		// 200, so butAnsw2 moves down 600 and butAnsw3 moves down 200.
		int dist = butAnsw3.getPosY()-butAnsw1.getPosY();
		butAnsw2.setPosY(butAnsw2.getPosY() + 3 * dist);
		butAnsw3.setPosY(butAnsw3.getPosY() + 1 * dist);
		
		//change background to the blank one
		levelElements.remove(background);
		// The old background is removed from levelElements and the blank one is inserted at index
		// 0, so it comes before every other level element.
		background = new GL_Texture(
				context,
				0,
				0,
				screenWidth, screenHeight,
				R.drawable.background_blank);
		levelElements.add(0, background);
		//put texts down
		
		int pos = screenHeight-2*txtTime.getHeight();
		// pos is two timer-text heights above the bottom. The level label sits 48 pixels from the
		// right edge, the lives 48 from the left, and the timer keeps its x.
		txtLevel.setPosition(screenWidth-48, pos);
		txtLives.setPosition(48, pos);
		txtTime.setPosY(pos);
	}
	
	/**
	 * Every exit from the level, also after a skip, and every dialog, restores landscape
	 * orientation.
	 */
	@Override 
	protected void finishLevel(boolean setSkippedLevelNextTimeOnThisLevel){
		// Landscape is requested after the base finish runs.
		super.finishLevel(setSkippedLevelNextTimeOnThisLevel);
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	protected void gameOver(){
		super.gameOver();
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	/**
	 * Dialogs are shown in landscape, and returnedFromDialog switches back to sensor orientation.
	 */
	@Override
	public void leftForDialog() {
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	public void returnedFromDialog() {
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
}
