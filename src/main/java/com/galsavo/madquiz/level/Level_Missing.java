/*
 * A four-answer question level that depends on the device's accelerometer. Without one, the level
 * is set up to be skipped with a not-available message. With one, the screen follows the sensor's
 * orientation, and only the first and fourth answers stay active. The overrides return the screen
 * to landscape on finish, game over and dialogs, and restore sensor orientation after a dialog.
 */
package com.galsavo.madquiz.level;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.util.GameManager;

public class Level_Missing extends Level4A {

	public Level_Missing(Context context, int id) {
		super(context, id, context.getResources().getString(
				R.string.level_missing_question), context
				.getResources().getString(R.string.level_missing_answ1), context
				.getResources().getString(R.string.level_missing_answ2), context
				.getResources().getString(R.string.level_missing_answ3), context
				.getResources().getString(R.string.level_missing_answ4), 0);
		
		// The accelerometer check is made once, in the constructor.
		if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) { 
			// device does not contain an accelerometer: skip level
			initSkip();
			// The skip animation lasts 1500 ms here, and the skip label shows the not-available
			// text.
			SKIP_ANIMATION_DURATION_MS = 1500;
			txtSkip
					.setText(context.getResources().getString(
							R.string.level_default_not_available));
		}else{
		
			initializeElementsMissing();

		}
	}
	
	/**
	 * Runs only when an accelerometer is present.
	 */
	protected void initializeElementsMissing(){
		// Calls onPause on the shared GameManager, then lets the activity rotate with the device.
		// The context must be an Activity, or the cast fails.
		GameManager.getInstance().onPause(); 
		((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		// Answers 2 and 3 are hidden and lose their listeners, so only buttons 1 and 4 can answer.
		butAnsw2.setVisible(false);
		butAnsw2.removeAllActionListeners();
		butAnsw3.setVisible(false);
		butAnsw3.removeAllActionListeners();
	}

	/**
	 * Orientation goes back to landscape when the level is left, also after a skip, and while a
	 * dialog is open. Sensor orientation returns after the dialog.
	 */
	@Override
	protected void finishLevel(boolean setSkippedLevelNextTimeOnThisLevel){
		// The base class finishes the level first, and then the orientation is requested.
		super.finishLevel(setSkippedLevelNextTimeOnThisLevel);
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	/**
	 * Game over also leaves the sensor orientation behind by requesting landscape after the base
	 * handling.
	 */
	@Override
	protected void gameOver(){
		super.gameOver();
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	public void leftForDialog() {
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	public void returnedFromDialog() {
		(( Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}


}
