/*
 * Reuses the four-answer question level with this level's strings, passing 3 as the last argument,
 * and gives the third answer button a distinct background texture.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Different extends Level4A
{
	public Level_Different(Context context, int levelID)
	{
		//call constructor of superclass
		super(context, levelID, context.getResources().getString(R.string.level_different_question), context.getResources().getString(R.string.level_different_answ1), context.getResources().getString(R.string.level_different_answ2), context.getResources().getString(R.string.level_different_answ3), context.getResources().getString(R.string.level_different_answ4), 3 );
	}
	
	/**
	 * After the parent builds the buttons, the third answer gets the diff texture, choosing the
	 * long variant and long pressed texture on long screens.
	 */
	protected void initializeElements4A(String title, String answ1, String answ2, String answ3)
	{
		super.initializeElements4A(title, answ1, answ2, answ3);
		
		if(isLongScreen)
			butAnsw3.setBackgroundTexture(context, R.drawable.button_long_diff, R.drawable.button_long_m_press);
		else
			//button rectangle
			butAnsw3.setBackgroundTexture(context, R.drawable.button_diff, R.drawable.button_m_press);
	}
}
