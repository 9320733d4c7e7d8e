/*
 * Shows a traffic light picture with six colored answer buttons and expects presses in a fixed
 * order: red, yellow, green, then black. colorState counts correct steps from 0 to 3, and each
 * correct press swaps in the next picture; a press out of turn costs a life and leaves colorState
 * unchanged. The black press at step 3 shows the final picture and ends the level after 445.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;

public class Level_Paint extends Level6APict {

	protected final static int trafficLightWidth = 383;
	protected final static int trafficLightHeight = 449;
	
	/**
	 * Never reset, so after a wrong press the player continues from the same step.
	 */
	protected int colorState = 0;
	
	public Level_Paint(Context context, int id) {
		super(context, id, R.drawable.ampel0, trafficLightWidth, trafficLightHeight,
				context.getResources().getString(R.string.level_paint_question),
				"", "", "", "", "", "", 0);
		initializeElementsPaint();
	}
	
	protected void initializeElementsPaint() {
		butAnsw1.setBackgroundColor(Color.BLACK);
		butAnsw2.setBackgroundColor(Color.RED);
		butAnsw3.setBackgroundColor(Color.YELLOW);
		butAnsw4.setBackgroundColor(Color.GREEN);
		butAnsw5.setBackgroundColor(Color.BLUE);
		butAnsw6.setBackgroundColor(Color.WHITE);
	}
	
	@Override
	protected void buttonAnswer1_clicked() {
		if (colorState == 3) {
			picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel4);
			finishLevelIn(445);
		} else {
			decrementLives();
		}
	}
	
	@Override
	protected void buttonAnswer2_clicked() {
		if (colorState == 0) {
			picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel1);
			++colorState;
		} else {
			decrementLives();
		}
	}

	@Override
	protected void buttonAnswer3_clicked() {
		if (colorState == 1) {
			picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel2);
			++colorState;
		} else {
			decrementLives();
		}
	}

	@Override
	protected void buttonAnswer4_clicked() {
		if (colorState == 2) {
			picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel3);
			++colorState;
		} else {
			decrementLives();
		}
	}
}
