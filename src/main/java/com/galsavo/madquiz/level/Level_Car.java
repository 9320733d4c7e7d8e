/*
 * Runs a traffic-light puzzle on top of the paint level's picture. Answer buttons 2, 3 and 4 stop
 * the car, drive it slowly or drive it fast, and two black circles cover two of the light's three
 * lamps to show the chosen state. The car starts off the right edge and moves left each frame.
 * Stopping it fully inside the grey parking rectangle finishes the level, while letting it pass
 * the rectangle's left edge costs a life and resets the car.
 */
package com.galsavo.madquiz.level;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.gameelements.GL_Sprite;
import com.galsavo.madquiz.objects.GL_Circle;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.util.QuizActivity;

public class Level_Car extends Level_Paint
{
	protected GL_Rectangle parkingPlace;
	protected GL_Circle blackCircle1;
	protected GL_Circle blackCircle2;
	protected GL_Sprite car;

	/**
	 * Lamp centres are given relative to the picture. initializeElementsCar adds the picture
	 * position once, after which they are absolute.
	 */
	private int circle_x = 193;
	private int circle_y_r = 108;
	private int circle_y_y = 241;
	private int circle_y_g = 375;

	public Level_Car(final Context context, int level)
	{
		super(context, level);
		initializeElementsCar();
		addElementsToLevelCar();
	}

	protected void initializeElementsCar()
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			public void run()
			{
				((QuizActivity) context).getAdManager().getAdView().setVisibility(View.GONE);
			}
		});
		txtQuestion.setText(context.getResources().getString(R.string.level_car_question));

		// Load the 4x ampel pic
		picPicture.loadNewTexture(context, 766 / 2, 898 / 2, R.drawable.ampel4);

		// Update positions
		circle_x += picPicture.getPosX();
		circle_y_r += picPicture.getPosY();
		circle_y_y += picPicture.getPosY();
		circle_y_g += picPicture.getPosY();

		// The black circles
		blackCircle1 = new GL_Circle(circle_x, circle_y_y, 53, Color.BLACK);
		blackCircle2 = new GL_Circle(circle_x, circle_y_g, 53, Color.BLACK);

		car = new GL_Sprite(context, screenWidth + 880, 40, 726 / 2, 288 / 2, R.drawable.car, 3, 10,
			new CGPoint(0, 0));
		parkingPlace = new GL_Rectangle(screenWidth / 2 - 560 / 2, 25, 560, 175, Color.LTGRAY);
	}

	protected void addElementsToLevelCar()
	{
		levelElements.add(blackCircle1);
		levelElements.add(blackCircle2);
		levelElements.add(parkingPlace);
		levelElements.add(car);
	}

	@Override
	protected void buttonAnswer1_clicked()
	{
		// Nothing happens
	}

	@Override
	protected void buttonAnswer2_clicked()
	{
		// Stopping covers green and yellow, leaving red. The level finishes only if both of the
		// car's horizontal edges lie within the parking rectangle's edges.
		car.setSpeed(new CGPoint(0, 0));
		car.setFrameStep(Integer.MAX_VALUE);
		blackCircle1.setPosition(circle_x, circle_y_g);
		blackCircle2.setPosition(circle_x, circle_y_y);

		if (parkingPlace.getPosX() <= car.getPosX() && parkingPlace.getPosBottomRight().getX() >= car.getPosBottomRight().getX())
		{
			finishLevelIn(100);
		}
	}

	@Override
	protected void buttonAnswer3_clicked()
	{
		// Slow driving leaves yellow uncovered; the fast drive in answer 4 leaves green uncovered.
		car.setSpeed(new CGPoint(-9, 0));
		car.setFrameStep(4);
		blackCircle1.setPosition(circle_x, circle_y_g);
		blackCircle2.setPosition(circle_x, circle_y_r);
	}

	@Override
	protected void buttonAnswer4_clicked()
	{
		car.setSpeed(new CGPoint(-21, 0));
		car.setFrameStep(2);
		blackCircle1.setPosition(circle_x, circle_y_y);
		blackCircle2.setPosition(circle_x, circle_y_r);
	}

	@Override
	protected void buttonAnswer5_clicked()
	{
		// Nothing happens
	}

	@Override
	protected void buttonAnswer6_clicked()
	{
		// Nothing happens
	}

	private void checkFail()
	{
		if (parkingPlace.getPosX() > car.getPosX() && !levelFinished)
		{
			// The car is moved back off screen before the stop routine runs. That way the
			// routine's parking test fails and this stop cannot finish the level.
			car.setPosX(screenWidth + 880);
			buttonAnswer2_clicked();
			decrementLives();
		}
	}

	@Override
	public void draw(float[] mvpMatrix)
	{
		super.draw(mvpMatrix);
		checkFail();
	}

}
