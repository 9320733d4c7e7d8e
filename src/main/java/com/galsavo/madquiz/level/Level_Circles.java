/*
 * Asks how many circles are on screen while nine circles bounce around it. The player picks a
 * number with the selector and confirms with OK. Each draw moves every circle by its own step and
 * reverses a step when the circle crosses a screen edge. OK with 9 selected finishes the level,
 * any other number costs a life, and OK is ignored while input is disabled.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;
import com.galsavo.madquiz.objects.GL_Circle;

public class Level_Circles extends LevelWithQuestion
{
	protected NumberSelector numberSelector;
	protected GL_Button butOK;
	protected GL_Circle circles[] = new GL_Circle[9];
	/**
	 * Step sizes per circle. moveCircles adds or subtracts them circle by circle, so the starting
	 * direction is fixed there, and the sign here only records bounces.
	 */
	protected int[] moveX = new int[9];
	protected int[] moveY = new int[9];

	public Level_Circles(Context context, int level)
	{
		super(context, level, context.getResources().getString(R.string.level_circles_question));
		initializeElementsCircles();
		addListenersCircles();
		addElementsToLevelCircles();
	}

	protected void initializeElementsCircles()
	{
		numberSelector = new NumberSelector(context, screenWidth / 3, getLevelContentStartY() + 192 + 32 / 2, 1, 12,
			5, true);
		butOK = new GL_Button(240, 192, context.getResources().getString(R.string.dialog_ok),
			GL_Font.getDefaultFont(), screenWidth * 2 / 3 - 240 / 2, numberSelector.getPosY()
				- numberSelector.getHeight() / 2);

		circles[0] = new GL_Circle(100, 100, 50, defaultQuestionColor);
		circles[1] = new GL_Circle(screenWidth - 500, 200, 100, Color.BLUE);
		circles[2] = new GL_Circle(screenWidth - 170, screenHeight - 162, 75, Color.MAGENTA);
		circles[3] = new GL_Circle(1000, 500, 20, Color.YELLOW);
		circles[4] = new GL_Circle(150, 450, 40, Color.LTGRAY);
		circles[5] = new GL_Circle(450, 150, 60, Color.WHITE);
		circles[6] = new GL_Circle(screenWidth - 1000, screenHeight - 300, 70, Color.BLACK);
		circles[7] = new GL_Circle(500, 50, 25, Color.RED);
		circles[8] = new GL_Circle(500, 50, 30, Color.CYAN);

		moveX[0] = 1;
		moveX[1] = 4;
		moveX[2] = 4;
		moveX[3] = 1;
		moveX[4] = 5;
		moveX[5] = 2;
		moveX[6] = 4;
		moveX[7] = 3;
		moveX[8] = 9;
		moveY[0] = 2;
		moveY[1] = 5;
		moveY[2] = 3;
		moveY[3] = 3;
		moveY[4] = 10;
		moveY[5] = 8;
		moveY[6] = 2;
		moveY[7] = 6;
		moveY[8] = 8;
	}

	protected void addListenersCircles()
	{
		butOK.addActionListener(this);
	}

	protected void addElementsToLevelCircles()
	{
		// Each circle is inserted at index 1, so later circles come before earlier ones, and all
		// come before the selector and OK button appended next.
		for (GL_Circle circle : circles)
		{
			levelElements.add(1, circle);
		}
		levelElements.add(numberSelector);
		levelElements.add(butOK);
	}

	@Override
	public void actionPerformed(GL_ActionEvent e)
	{
		super.actionPerformed(e);
		if (!disableInput && e.getSource().equals(butOK))
		{
			// 9 matches the length of the circles array.
			if (numberSelector.getNumber() == 9)
			{
				finishLevel();
			}
			else
			{
				decrementLives();
			}
		}
	}

	protected void moveCircles()
	{
		circles[0].setPosition(circles[0].getPosX() + moveX[0], circles[0].getPosY() + moveY[0]);
		circles[1].setPosition(circles[1].getPosX() - moveX[1], circles[1].getPosY() + moveY[1]);
		circles[2].setPosition(circles[2].getPosX() + moveX[2], circles[2].getPosY() - moveY[2]);
		circles[3].setPosition(circles[3].getPosX() - moveX[3], circles[3].getPosY() - moveY[3]);
		circles[4].setPosition(circles[4].getPosX() - moveX[4], circles[4].getPosY() - moveY[4]);
		circles[5].setPosition(circles[5].getPosX() - moveX[5], circles[5].getPosY() + moveY[5]);
		circles[6].setPosition(circles[6].getPosX() + moveX[6], circles[6].getPosY() + moveY[6]);
		circles[7].setPosition(circles[7].getPosX() + moveX[7], circles[7].getPosY() - moveY[7]);
		circles[8].setPosition(circles[8].getPosX() - moveX[8], circles[8].getPosY() + moveY[8]);

		for (int i = 0; i < circles.length; i++)
		{
			GL_Circle circle = circles[i];
			// A bounce flips the sign, so the next move goes the other way. Circle 0 at x 100 with
			// radius 50 moves right by 1 until x + 50 exceeds screenWidth, then moveX[0] becomes
			// -1.
			if (circle.getPosX() + circle.getRadius() > screenWidth || circle.getPosX() - circle.getRadius() < 0)
			{
				moveX[i] *= -1;
			}
			if (circle.getPosY() + circle.getRadius() > screenHeight || circle.getPosY() - circle.getRadius() < 0)
			{
				moveY[i] *= -1;
			}
		}
	}

	@Override
	public void draw(float[] mvpMatrix)
	{
		super.draw(mvpMatrix);
		moveCircles();
	}
}
