/*
 * Runs a level where the player must pick the last digit of the seconds elapsed since the game
 * started, using a 0 to 9 number selector, and confirm it with OK. getSecond() computes that digit
 * from Level.gameStartingTime, and both the answer check and the time display use it, so what is
 * shown always matches what is checked.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

import java.util.Calendar;

public class Level_Seconds extends LevelWithQuestion{
	
	protected NumberSelector numberSelector;
	
	protected GL_Button butOK;
	
	public Level_Seconds(Context context, int world) {
		super(context, world, context.getResources().getString(R.string.level_seconds_question));
		
		initializeElementsSeconds();
		addListenersSeconds();
		addElementsToLevelSeconds();
	}
	
	protected void initializeElementsSeconds(){
		// The selector is centred at one third of the width and the OK button at two thirds; the
		// button's top is aligned with the selector's top edge.
		numberSelector=new NumberSelector(context, screenWidth/3, getLevelContentStartY()+192+16, 0, 9, 0, true);		
		butOK=new GL_Button(240, 192, context.getResources().getString(R.string.dialog_ok),GL_Font.getDefaultFont(), (2*screenWidth)/3-240/2, numberSelector.getPosY()-numberSelector.getHeight()/2);
	}
	
	protected void addListenersSeconds(){
		butOK.addActionListener(this);
	}
	
	protected void addElementsToLevelSeconds(){
		levelElements.add(numberSelector);
		levelElements.add(butOK);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent evt) {
		super.actionPerformed(evt);
		
		if(this.disableInput)return;
		
		if(evt.getSource().equals(butOK)){
			// The digit is read at the moment OK is pressed, so a correct choice made earlier
			// fails if the second rolls over first.
			if(getSecond()==numberSelector.getNumber()){
				finishLevel();
			}else{
				decrementLives();
			}
		}
	}
	
	protected long getSecond(){
		// Example: 23,456 ms elapsed gives 23 whole seconds, and 23 % 10 = 3.
		return ((Calendar.getInstance().getTimeInMillis()-Level.gameStartingTime)/1000)%10;
	}
	
	@Override
	protected void updateTime() {
		// txtTime may be null, for example when no time text was created, so the level then shows
		// no time.
		if(txtTime!=null){
			txtTime.setText(context.getResources().getString(R.string.second_short, getSecond()));
		}
	}
}
