/*
 * Shows an animated car sprite in place of the question picture and tunes its animation step to
 * the measured frame rate. The first 21 draw calls record timestamps. After the 21st, the 20
 * intervals are summed and averaged, and a frame step is computed from the display's physical
 * width and that average, then set on the sprite.
 */
package com.galsavo.madquiz.level;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.gameelements.GL_Sprite;

import java.util.Calendar;

public class Level_Car2 extends Level4A
{
	private GL_Sprite car;
	private int timePointer = 0;
	private long times[] = new long[21];
	/**
	 * Until the measurement ends, the sprite uses Integer.MAX_VALUE as its frame step, the same
	 * value Level_Car uses for a stopped car.
	 */
	private int frames = Integer.MAX_VALUE;

	public Level_Car2(Context context, int level)
	{
		super(context, level, R.drawable.car, 362, 288 / 2, context.getResources().getString(
			R.string.level_car2_question), context.getResources().getString(R.string.level_car2_answ1),
			context.getResources().getString(R.string.level_car2_answ2), context.getResources().getString(
				R.string.level_car2_answ3), context.getResources().getString(R.string.level_car2_answ4), 3);
		initializeElementsCar2();
		addElementsToLevelCar2();
	}

	protected void initializeElementsCar2()
	{
		car = new GL_Sprite(context, picQuestion.getPosX(), picQuestion.getPosY(), picQuestion.getWidth(),
			picQuestion.getHeight(), R.drawable.car, 3, frames, new CGPoint(0, 0));
		picQuestion.setVisible(false);
	}

	protected void addElementsToLevelCar2()
	{
		levelElements.add(car);
	}

	protected void fillTime()
	{
		if (timePointer < 21)
		{
			this.times[timePointer] = Calendar.getInstance().getTimeInMillis();
			timePointer++;
			if (timePointer == 21)
			{
				DisplayMetrics dm = new DisplayMetrics();
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Physical width in inches (pixels over xdpi), squared and scaled by the logical
				// screenWidth.
				float realScreenWidth = (float) (Math.pow(displayPixelWidth / dm.xdpi, 2.0) * 364.425 / screenWidth);
				int diffTime = 0;
				for (int i = 1; i < this.times.length; i++)
				{
					diffTime += this.times[i] - this.times[i - 1];
				}
				// Integer division truncates the average: a 333 ms total gives 16, so the divisor
				// is 16 * 12 * 1.75 = 336.
				frames = (int) (realScreenWidth * 1000f / (diffTime / 20 * 12 * 1.75));
				car.setFrameStep(frames);
			}
		}
	}

	@Override
	public void draw(float[] mvpMatrix)
	{
		super.draw(mvpMatrix);
		fillTime();
	}
}
