/*
 * Counts presses on one button, restyling it on each press, and asks the player to confirm a
 * number through a selector and an OK button. Both buttons report to actionPerformed, which raises
 * the press counter and recolors for the click button, or checks the selector for OK. Only the
 * value 14 finishes the level; any other value costs a life. The constructor builds the elements,
 * then registers listeners, then adds them to the element list, since the later steps need the
 * built objects.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelDefault;

public class Level_Often extends LevelDefault {

	protected GL_Button butClick;
	protected NumberSelector numberSelector;
	protected GL_Button butOK;
	
	/**
	 * Starts at 0 and is raised before use, so the first press passes 1 to changeButtonColor.
	 */
	protected int timesButtonCLicked = 0;
	
	public Level_Often(Context context, int id) {
		super(context, id);
		initializeElementsOften();
		addListenersOften();
		addElementsToLevelOften();
	}

	protected void initializeElementsOften() {
		butClick = new GL_Button(screenWidth*3/4, 400, context.getResources().getString(R.string.level_often_button), GL_Font.getDefaultFont(),
				GL_Font.getDefaultSmallFont(), screenWidth/8, bufferY/4+25);
		// Placed below the click button using its position and height, so butClick must be built
		// first.
		numberSelector = new NumberSelector(context, screenWidth/3, butClick.getPosY()+butClick.getHeight()+234+bufferY/4, 1, 15, 1, true);
		// Vertical position comes from the selector, which therefore has to exist before this
		// button.
		butOK = new GL_Button(240, 192, context.getResources().getString(R.string.dialog_ok),
				GL_Font.getDefaultFont(), screenWidth*2/3-240/2, numberSelector.getPosY()-numberSelector.getHeight()/2);
	}

	protected void addListenersOften() {
		butClick.addActionListener(this);
		butOK.addActionListener(this);
	}

	protected void addElementsToLevelOften() {
		levelElements.add(butClick);
		levelElements.add(numberSelector);
		levelElements.add(butOK);
	}

	@Override
	public void actionPerformed(GL_ActionEvent e) {
		// Parent handling runs first for every event, before the click or OK checks.
		super.actionPerformed(e);
		if (e.getSource().equals(butClick)) {
			changeButtonColor(++timesButtonCLicked);
		} else if (e.getSource().equals(butOK)) {
			butOkClicked();
		}
	}
	
	protected void butOkClicked() {
		if (numberSelector.getNumber() == 14) {
			finishLevel();
		} else {
			decrementLives();
		}
	}

	protected void changeButtonColor(int timesButtonCLicked) {
		switch (timesButtonCLicked) {
			case 1: 
				butClick.setBackgroundColor(Color.BLUE);
				butClick.setTextColor(Color.WHITE);
				break;
			case 2: 
				butClick.setBackgroundColor(Color.GREEN);
				butClick.setTextColor(Color.WHITE);
				break;
			case 3: 
				butClick.setBackgroundColor(Color.BLACK);
				butClick.setTextColor(Color.WHITE);
				break;
			case 4: 
				butClick.setBackgroundColor(Color.RED);
				butClick.setTextColor(Color.YELLOW);
				break;
			case 5: 
				butClick.setBackgroundColor(Color.YELLOW);
				butClick.setTextColor(Color.RED);
				break;
			case 6: 
				butClick.setBackgroundColor(Color.WHITE);
				butClick.setTextColor(Color.BLACK);
				break;
			case 7: 
				butClick.setBackgroundColor(Color.BLUE);
				butClick.setTextColor(Color.YELLOW);
				break;
			case 8: 
				butClick.setBackgroundColor(Color.BLACK);
				butClick.setTextColor(Color.YELLOW);
				break;
			case 9: 
				butClick.setBackgroundColor(Color.CYAN);
				butClick.setTextColor(Color.BLACK);
				break;
				
			case 10: 
				butClick.setBackgroundColor(Color.MAGENTA);
				butClick.setTextColor(Color.DKGRAY);
				break;
			case 11: 
				butClick.setBackgroundColor(Color.GRAY);
				butClick.setTextColor(Color.GREEN);
				break;
			case 12: 
				butClick.setBackgroundColor(Color.YELLOW);
				butClick.setTextColor(Color.BLACK);
				break;
			case 13:
				butClick.setBackgroundColor(Color.RED);
				butClick.setTextColor(Color.DKGRAY);
				break;
			// Reached on the 14th press and every later one, so the button settles on white with
			// black text and swaps its label; a count below 1 would also land here.
			default: 
				butClick.setBackgroundColor(Color.WHITE);
				butClick.setTextColor(Color.BLACK);
				butClick.setText(context.getResources().getString(R.string.level_often_question));
				break;
		}
	}
}
