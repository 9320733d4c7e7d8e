/*
 * Plays the same dots puzzle with bigger circles (radius 56), only three segments and the pin text
 * hidden. The null check in init() is needed because its first call comes before txtLinesLeft
 * exists.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Dots2 extends Level_Dots {

	public Level_Dots2(Context context, int levelNumber) {
		super(context, levelNumber);

		txtPin.setVisible(false);
	}
	
	
	@Override
	protected void init() {
		CIRCLE_RADIUS = 56; //Default ist 48
		
		LINES_MAX = 3;	//Default ist 4
		linesLeft = LINES_MAX;
		
		
		if(txtLinesLeft != null)
			txtLinesLeft.setText(String.valueOf(linesLeft));
	}
	
	
	@Override
	protected String getInstruction() {
		return context.getResources().getString(R.string.level_dots2_info);
	}
}
