/*
 * Requires answer buttons 1 to 4 to be tapped in order, up to a letter count read from a string
 * resource. Each tap in sequence raises rightLetters, and any other tap costs a life. After every
 * touch release, checkChange swaps in the help button once all letters are right. Tapping help
 * then finishes the level instead of running its default action.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Yes extends Level4A {

	final private int letterCount;
	private int rightLetters = 0;
	
	
	public Level_Yes(Context c, int number) {
		super(c, number,  
				c.getResources().getString(R.string.level_yes_question), 
				c.getResources().getString(R.string.level_yes_answ1),
				c.getResources().getString(R.string.level_yes_answ2), 
				c.getResources().getString(R.string.level_yes_answ3), 
				c.getResources().getString(R.string.level_yes_answ4), 
				0);
		
		
		// Buttons beyond the count never advance: with a count of 3, button 4 always costs a life.
		letterCount = Integer.parseInt(c.getResources().getString(R.string.level_yes_letters));
	}

	
	
	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);
		
		if (disableInput)
			return;
		
		checkChange();
	}



	@Override
	protected void buttonAnswer1_clicked() {
		if (rightLetters==0)
			rightLetters++;
		else
			decrementLives();
		
	}

	
	@Override
	protected void buttonAnswer2_clicked() {
		// Advances only right after button 1 and only if the word has at least two letters.
		if (rightLetters==1 && letterCount>=2)
			rightLetters++;
		else
			decrementLives();
		
	}


	@Override
	protected void buttonAnswer3_clicked() {
		if (rightLetters==2 && letterCount>=3)
			rightLetters++;
		else
			decrementLives();
		
	}


	@Override
	protected void buttonAnswer4_clicked() {
		if (rightLetters==3 && letterCount>=4)
			rightLetters++;
		else
			decrementLives();
		
	}


	// Switch to the help button once all letters are right
	private void checkChange() {
		// helpChanged keeps the swap from repeating on later touches.
		if (rightLetters==letterCount && !helpChanged)
			changeToHelpButton();
	}


	@Override
	protected void butHelpClicked() {
		// Help finishes the level only when every letter is right; otherwise it falls back to the
		// superclass action.
		if (rightLetters==letterCount)
			finishLevel();
		else
			super.butHelpClicked();
	}





}
