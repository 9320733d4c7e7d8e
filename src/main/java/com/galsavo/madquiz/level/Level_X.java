/*
 * Asks for a number, which the player picks with a selector running from 0 to 99 and starting at
 * levelNumber - 3. The OK button checks the pick against levelNumber + 2: a match finishes the
 * level and anything else costs a life. The level label shows "x" instead of the number.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

public class Level_X extends LevelWithQuestion {

	protected NumberSelector	numberSelector;
	protected GL_Button			butOK;




	public Level_X(Context c, int number) {
		super(c, number, c.getResources().getString(R.string.level_x_question));

		initializeElementsX();
		addListenersX();
		addElementsToLevelX();
	}


	protected void initializeElementsX() {

		// Placed at a third of the screen width, 208 pixels below the content start.
		numberSelector = new NumberSelector(
				context, 
				screenWidth / 3, 
				getLevelContentStartY() +  192 + 16, 
				0, 
				99, 
				levelNumber - 3, 
				true);

		// The 240-wide button is centred at two thirds of the screen width, level with the
		// selector.
		butOK = new GL_Button(240, 192, context.getResources().getString(R.string.dialog_ok), GL_Font.getDefaultFont(), screenWidth * 2 / 3 - 120, numberSelector.getPosY() - numberSelector.getHeight()/2);

		txtLevel.setText("x");
	}



	protected void addListenersX() {

		butOK.addActionListener(this);
	}




	protected void addElementsToLevelX() {

		levelElements.add(numberSelector);
		levelElements.add(butOK);
	}


	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);

		if (disableInput)
			return;

		if(event.getSource().equals(butOK)) {
			// For level 10, the selector starts at 7 and the expected answer is 12.
			if (levelNumber+2 == numberSelector.getNumber())
				finishLevel();
			else 
				decrementLives();
		}
	}
}
