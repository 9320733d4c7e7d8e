/*
 * A harder matchstick puzzle that keeps the parent's flow, using a different picture, a selector
 * maximum of 19 and 7 as the right count.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

/**
 * Harder version of the matches level.
 *
 */
public class Level_Matches2 extends Level_Matches {
	

	public Level_Matches2(Context context, int id) {
		super(context, id);
	}

	@Override
	protected void initializeElementsMatches() {
		// This runs inside the parent constructor. It lets the parent build everything, then
		// replaces the picture and raises the selector limit from 18 to 19.
		super.initializeElementsMatches();
		picQuestion.loadNewTexture(context, picMatchesWidth, picMatchesHeight, R.drawable.hoelzer_schwer);
		numberSelector.setMax(19);
	}

	@Override
	protected void changePicToSolution(){
		picQuestion.loadNewTexture(context, picMatchesWidth, picMatchesHeight, R.drawable.hoelzer_schwer_loesung);
	}
	
	@Override
	protected boolean butOkClicked(int answer){
		// Only 7 is accepted; the parent's 16 no longer counts.
		return answer == 7;
	}
}
