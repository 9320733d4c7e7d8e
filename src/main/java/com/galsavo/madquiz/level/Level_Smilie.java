package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.fonts.FontSmilie;
import com.galsavo.madquiz.gameelements.GL_Font;

public class Level_Smilie extends Level6A {

	private GL_Font arialFont;
	
	/**
	 * Constructor of Objects of this class
	 *  
	 * @param c: the default android-context
	 * @param currentLevel: the number of the current level
	 */
	public Level_Smilie(Context c, int currentLevel) {
		super(c, currentLevel, c.getResources().getString(R.string.level_smilie_question), ":D",
				"X(", ":P", ":O", ":S",	":[", 5);
		initializeElementsSmilie();
	}
	
	protected void initializeElementsSmilie() {
		// Both font slots of all six answer buttons use one FontSmilie, so the emoticon strings
		// draw in that font.
		arialFont = new FontSmilie(context);
		butAnsw1.setFont(arialFont, arialFont);
		butAnsw2.setFont(arialFont, arialFont);
		butAnsw3.setFont(arialFont, arialFont);
		butAnsw4.setFont(arialFont, arialFont);
		butAnsw5.setFont(arialFont, arialFont);
		butAnsw6.setFont(arialFont, arialFont);
	}
}
