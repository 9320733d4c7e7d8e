package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Temperature extends Level6A {

	/**
	 * Constructor of Objects of this class
	 *  
	 * @param c: the default android-context
	 * @param currentLevel: the number of the current level
	 */
	public Level_Temperature(Context c, int currentLevel) {
		super(c, currentLevel, c.getResources().getString(R.string.level_temperature_question), c.getResources().getString(R.string.level_temperature_answ1),
				c.getResources().getString(R.string.level_temperature_answ2), c.getResources().getString(R.string.level_temperature_answ3), c.getResources().getString(R.string.level_temperature_answ4),
				"", c.getResources().getString(R.string.level_temperature_answ5), 6);
		initializeElementsTemperature();
	}
	
	
	protected void initializeElementsTemperature() {
		// The fifth answer is empty, so its button is hidden and loses its listeners. Buttons 4
		// and 6 each move a third of its width toward each other to close the gap.
		butAnsw5.setVisible(false);
		butAnsw5.removeAllActionListeners();
		butAnsw4.setPosX(butAnsw4.getPosX()+butAnsw5.getWidth()/3);
		butAnsw6.setPosX(butAnsw6.getPosX()-butAnsw5.getWidth()/3);
	}
}
