/*
 * Shows an eye of three concentric circles whose pupil follows a dragging finger, and ends the
 * level after enough circling in one direction. Each move places the blue iris and black pupil a
 * fixed distance from the centre towards the touch. It then adds the drag step to count1 and
 * subtracts it from count2, with signs chosen by quadrant, so their sum stays 30000. Dragging
 * clockwise as seen on screen lowers count1, and dragging anticlockwise lowers count2; the level
 * finishes when either reaches zero.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Circle;

public class Level_Eye extends LevelDefault {

	private GL_Circle eyeOut,eyeIn,eyeIn2;
	private int last_x, last_y;
	private int length;
	
	/**
	 * Each starts at half of the constant 30000 total, so about 15000 px of net circling in one
	 * direction is needed.
	 */
	private int count1 = 15000, count2 = 15000;
	
	public Level_Eye(Context context, int levelNumber) {
		super(context, levelNumber);
		
		initializeElementsEye();
		addElementsToLevelEye();
	}
	
	
	protected void initializeElementsEye() {
		last_x = -1;
		last_y = -1;
		
		eyeOut = new GL_Circle(screenWidth / 2,screenHeight /2, screenHeight / 4, Color.WHITE);
		eyeIn = new GL_Circle(screenWidth / 2,screenHeight /2, screenHeight / 9, Color.BLUE);
		eyeIn2 = new GL_Circle(screenWidth / 2,screenHeight /2, screenHeight / 14, Color.BLACK);

		// At a height of 720 the white has radius 180, the iris 80 and length is 72, so the iris
		// edge reaches at most 72 + 80 = 152 px from the centre and stays inside the white.
		length = screenHeight/10;
	}
	
	
	
	protected void addElementsToLevelEye() {
		levelElements.add(eyeOut);
		levelElements.add(eyeIn);
		levelElements.add(eyeIn2);
	}
	
	

	@Override
	public void handlePointerTouchPress(int x, int y) {
		super.handlePointerTouchPress(x, y);
		// Set on press so the first move measures its step from where the finger went down.
		last_x = x;
		last_y = y;
	}
	
	

	@Override
	public void handleTouchMove(int x, int y) {
		super.handleTouchMove(x, y);
		
		int differencex = Math.abs(screenWidth /2 - x  );
		int differencey = Math.abs(screenHeight /2 - y  );
		// max(1, ...) keeps the divisions below from dividing by zero when the touch lands exactly
		// on the centre.
		int hypothenuse = Math.max(1, (int) Math.sqrt(differencex*differencex + differencey*differencey));
				
		// Scales the touch direction to the length. With length 72 and an offset of (30,40), the
		// hypotenuse is 50, giving (43,57). On the centre itself the pupil stays in the middle.
		int x_value = (differencex * length) / hypothenuse;
		int y_value = (differencey * length) / hypothenuse;
		
		//1.Quadrant
		if( x < screenWidth / 2 && y < screenHeight / 2){
			count1 += (last_x - x);
			count2 -= (last_x - x);
			count1 -= (last_y - y);
			count2 += (last_y - y);
			
			eyeIn.setPosition(screenWidth /2 - x_value, screenHeight /2  - y_value );
			eyeIn2.setPosition(screenWidth /2 - x_value, screenHeight /2  - y_value );
		}
		else if(x >= screenWidth / 2 && y < screenHeight / 2) {
			// Example: moving 5 right and 3 down here, which is clockwise, gives count1 -8 and
			// count2 +8.
			count1 += (last_x - x);
			count2 -= (last_x - x);
			count1 += (last_y - y);
			count2 -= (last_y - y);
			
			eyeIn.setPosition(screenWidth /2 + x_value, screenHeight /2  - y_value );
			eyeIn2.setPosition(screenWidth /2 + x_value, screenHeight /2  - y_value );
		}
		else if(x < screenWidth / 2 && y >= screenHeight / 2) {
			count1 -= (last_x - x);
			count2 += (last_x - x);
			count1 -= (last_y - y);
			count2 += (last_y - y);
			
			eyeIn.setPosition(screenWidth /2 - x_value, screenHeight /2  + y_value );
			eyeIn2.setPosition(screenWidth /2 - x_value, screenHeight /2  + y_value );
		}
		else {
			count1 -= (last_x - x);
			count2 += (last_x - x);
			count1 += (last_y - y);
			count2 -= (last_y - y);
			
			eyeIn.setPosition(screenWidth /2 + x_value, screenHeight /2  + y_value );
			eyeIn2.setPosition(screenWidth /2 + x_value, screenHeight /2  + y_value );
		}
		
		last_x = x;
		last_y = y;
		
		if(count1 <= 0 || count2 <= 0)
			finishLevel();
	}
}
