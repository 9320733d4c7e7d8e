/*
 * Shows a four-answer question that comes with timed vibrations. The constructor checks for a
 * vibrator, switches to the skip notice if there is none, and resets the level start time. Each
 * draw call runs checkVibrate, which fires an 800 ms vibration once more than 5 s have passed and
 * a second one after 8.5 s. The two flags keep each vibration to a single run.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.galsavo.madquiz.R;

import java.util.Calendar;

public class Level_Vibrate extends Level4A {


	boolean vibrated1 = false;
	boolean vibrated2 = false;


	public Level_Vibrate(Context c, int lvl) {
		super(c, lvl, c.getResources().getString(R.string.level_vibrate_question),
				c.getResources().getString(R.string.level_vibrate_answ1),
				c.getResources().getString(R.string.level_vibrate_answ2),
				c.getResources().getString(R.string.level_vibrate_answ3),
				c.getResources().getString(R.string.level_vibrate_answ4),
				3);

		initializeElementsVibrate();
	}
	

	protected void initializeElementsVibrate() {
		
		boolean hasVibrator = true;
		
		// From API 11 the service can report a vibrator; on older versions a non-null service
		// counts as one.
		if(Build.VERSION.SDK_INT >= 11)
			hasVibrator = ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).hasVibrator();
		else
			hasVibrator = ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)) != null;
		
		if (!hasVibrator)
			skipThisLevel();
        	
		// Start time is set here, after the superclass constructor, so the delays count from this
		// point.
		levelStartingTime = Calendar.getInstance().getTimeInMillis();
	}

	
	private void skipThisLevel() {
		initSkip();
		
		// Set after initSkip, overriding whatever duration initSkip may set.
		SKIP_ANIMATION_DURATION_MS = 800;
		txtSkip.setText(context.getResources().getString(R.string.level_default_not_available));
	}


	private void checkVibrate() {

		// check mSec since start of level if it is time to vibrate
		if (!vibrated1 && Calendar.getInstance().getTimeInMillis() - levelStartingTime > 5000) {
			vibrated1 = true;
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (v!=null)
				v.vibrate(800);
			else
				skipThisLevel();
		}
		else if (!vibrated2 && Calendar.getInstance().getTimeInMillis() - levelStartingTime > 8500) {
			vibrated2 = true;
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (v!=null)
				v.vibrate(800);
			else
				skipThisLevel();
		}
	}
	
	
	
	
	@Override
	public void draw(float[] mvpMatrix) {
		super.draw(mvpMatrix);
		
		// Runs on every frame, which is what makes the time checks work.
		checkVibrate();
	}
}
