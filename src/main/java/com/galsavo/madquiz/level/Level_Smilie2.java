package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.fonts.FontSmilie;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.objects.GL_Rectangle;

/**
 * Besides the six emoticon answers, tapping a hidden spot on the question image finishes the
 * level.
 */
public class Level_Smilie2 extends Level6A {
	
	private GL_Font arialFont;
	private GL_Rectangle rectManschgal;
	
	/**
	 * Constructor of Objects of this class
	 *  
	 * @param c: the default android-context
	 * @param currentLevel: the number of the current level
	 */
	public Level_Smilie2(Context c, int currentLevel) {
		super(c, currentLevel, c.getResources().getString(R.string.level_smilie2_question), ":/",
				":-(", "(X_X)", ":O", "X(",	":[", 0);
		initializeElementsSmilie2();
		addListenersSmilie2();
		addElementsToLevelSmilie2();
	}
	
	protected void initializeElementsSmilie2() {
		arialFont = new FontSmilie(context);
		butAnsw1.setFont(arialFont, arialFont);
		butAnsw2.setFont(arialFont, arialFont);
		butAnsw3.setFont(arialFont, arialFont);
		butAnsw4.setFont(arialFont, arialFont);
		butAnsw5.setFont(arialFont, arialFont);
		butAnsw6.setFont(arialFont, arialFont);
		
		// The spot's offset from the question image differs on long screens; it is always 128 by
		// 128.
		if(isLongScreen) rectManschgal = new GL_Rectangle(imgQuestion.getPosX()+0, imgQuestion.getPosY()+279, 128, 128);
		else rectManschgal = new GL_Rectangle(imgQuestion.getPosX()+11, imgQuestion.getPosY()+296, 128, 128);
		// Alpha 0 keeps the rectangle invisible; it serves only as a touch target.
		rectManschgal.setAlpha(0.0f);
	}
	
	protected void addListenersSmilie2() {
		rectManschgal.addActionListener(this);
	}
	
	protected void addElementsToLevelSmilie2() {
		levelElements.add(rectManschgal);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		if(!disableInput) {
			if(event.getSource().equals(rectManschgal)) finishLevel();
		}
	}
}
