/*
 * Builds a four-answer level whose level label is fixed to a Roman numeral. The first three
 * answers each cost a life and, only when decrementLives returns true, send the player back 30, 16
 * or 3 levels by rewriting levelNumber before calling finishLevel. The answer labels format the
 * same offsets that the click handlers jump to, so the two must be changed together.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Roman extends Level4A {

	public Level_Roman(Context c, int levelNumber) {
		super(c, levelNumber, c.getResources().getString(R.string.level_roman_question),
				c.getResources().getString(R.string.level_roman_answ_all, String.valueOf(levelNumber - 30)), 
				c.getResources().getString(R.string.level_roman_answ_all, String.valueOf(levelNumber - 16)), 
				c.getResources().getString(R.string.level_roman_answ_all, String.valueOf(levelNumber - 3)), 
				c.getResources().getString(R.string.level_roman_answ_all, String.valueOf(levelNumber + 1)), 
				4);
		//Set roman numeral to display
		txtLevel.setText("XCVI");
	}

	@Override
	protected void buttonAnswer1_clicked(){
		if (decrementLives()) goToLevel(levelNumber - 30);
	}
	
	@Override
	protected void buttonAnswer2_clicked(){
		if (decrementLives()) goToLevel(levelNumber - 16);
	}
	
	@Override
	protected void buttonAnswer3_clicked(){
		if (decrementLives()) goToLevel(levelNumber - 3);
	}
	
	protected void goToLevel(int levelToSkipTo){
		//finishLevel advances to the level after levelNumber
		levelNumber = levelToSkipTo - 1;
		// Targets of 1 or less are clamped to 0. For example, levelNumber 10 with answer 1 gives
		// target -20, so levelNumber becomes 0.
		if (levelNumber < 1) levelNumber = 0;
		
		finishLevel();
	}
	
	public static String integerToRomanNumeral(int input) {
		String[] romanNumerals = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
		int[] integerNumerals = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };

		if (input < 1 || input > 3999)
			return "Invalid Roman Number Value: " + input;
		String s = "";
		// Greedy scan from the largest value down: 96 takes XC (90), then V (5), then I (1),
		// giving XCVI.
		for (int i = 0; i < integerNumerals.length; i++) {
			while (input >= integerNumerals[i]) {
				s += romanNumerals[i];
				input -= integerNumerals[i];
			}
		}
		return s;
	}

}
