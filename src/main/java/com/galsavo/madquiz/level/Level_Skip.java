package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;
import com.galsavo.madquiz.util.SaveHelper;

/**
 * Lets the player pick a later level number; pressing OK records it as skipped and finishes this
 * level.
 */
public class Level_Skip extends LevelWithQuestion {

	protected NumberSelector numberSelector;
	protected GL_Button butOK;
	
	/**
	 * Constructor of Objects of this class
	 *  
	 * @param c: the default android-context
	 * @param currentLevel: the number of the current level
	 */
	public Level_Skip(Context c, int currentLevel) {
		super(c, currentLevel, c.getResources().getString(R.string.level_skip_question));
		initializeElementsSkip();
		addListenersSkip();
		addElementsToLevelSkip();
	}
	
	
	protected void initializeElementsSkip() {
		numberSelector = new NumberSelector(context, screenWidth/3, getLevelContentStartY()+192+16, levelNumber+1, 99, 85, true);

		// The button's y is the selector's posY minus half its height, so it moves with the
		// selector.
		butOK = new GL_Button(screenWidth/3, 192, context.getResources().getString(R.string.level_skip_but), GL_Font.getDefaultFont(), GL_Font.getDefaultSmallFont(), screenWidth*2/3-120, numberSelector.getPosY()-numberSelector.getHeight()/2);
	}
	
	protected void addListenersSkip() {
		butOK.addActionListener(this);
	}
	
	protected void addElementsToLevelSkip() {
		levelElements.add(numberSelector);
		levelElements.add(butOK);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		if(!disableInput) {
			if(event.getSource().equals(butOK)) {
				// The number goes both into this run's skipped levels and into saved state, and
				// both happen before finishLevel.
				addLevelToSkippedLevels(numberSelector.getNumber());
				SaveHelper.setSkippedLevel(context, numberSelector.getNumber());
				finishLevel();
			}
		}
	}
}
