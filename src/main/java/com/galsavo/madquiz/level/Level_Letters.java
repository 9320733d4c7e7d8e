/*
 * A picture question level with six number-labelled answer buttons, whose right answer is taken
 * from a string resource.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;

public class Level_Letters extends Level6APict {

	public Level_Letters(Context context, int id) {
		super(context, id, R.drawable.letters, 288, 432, context.getResources().getString(
				R.string.level_letters_question), 
				
				context.getResources().getString(R.string.number1),
				context.getResources().getString(R.string.number2),
				context.getResources().getString(R.string.number3),
				context.getResources().getString(R.string.number4),
				context.getResources().getString(R.string.number5),
				context.getResources().getString(R.string.number6), 6);
		
		initializeElementsLetters();
	}

	/**
	 * The parsed resource value picks the answer. Below 6 it becomes the right answer index
	 * directly. Above 6 the sixth button, passed to the constructor as right, is relabelled with
	 * it; for example "9" makes butAnsw6 show "9". Exactly 6 keeps the constructor's setting. A
	 * non-numeric resource would make parseInt throw.
	 */
	protected void initializeElementsLetters(){
		int rightNumber = Integer.parseInt(context.getResources().getString(
				R.string.level_letters_right));
		if(rightNumber<6){
			rightAnswer = rightNumber;
		}else if(rightNumber > 6){
			butAnsw6.setText(String.valueOf(rightNumber));
		}
	}
	
}
