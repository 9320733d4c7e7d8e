/*
 * Shows a picture of dots and asks for a count, entered with a NumberSelector and confirmed with
 * an OK button. Pressing OK finishes the level when the selector reads 12 and otherwise costs a
 * life; other action sources are left to the superclass. The question text autofits between
 * margins set by the help button.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_EyeTest2 extends LevelDefault {
	
	protected GL_Texture dots;
	protected GL_Multiline_Text question;
	protected NumberSelector numberSelector;
	protected GL_Button butOk;
	
	private GL_Texture picManschgalGlasses;
	
	public Level_EyeTest2(Context context, int levelNumber) {
		super(context, levelNumber);

		
		initializeElementsDots();
		addListenersDots();
		addElementsToLevelDots();
	}
	
	
	
	protected void initializeElementsDots() {
		// The 820x580 picture is centred horizontally and starts 110 px below half of bufferY.
		dots = new GL_Texture(context, (screenWidth - 820) /2, bufferY /2 + 110, 820, 580, R.drawable.twelve_dots);

		question = new GL_Multiline_Text(context.getResources().getString(R.string.level_eyetest2_question), GL_Font.getDefaultSmallFont(), screenWidth / 2, 25, 2, 0, defaultQuestionColor);
		question.setSmallerFont(GL_Font.savedFont3);
		// The width leaves a margin on each side equal to the help button's right x, e.g. 1280 -
		// 2*150 = 980 when that edge is at 150.
		question.activateAutofit(screenWidth - butHelp.getPosBottomRight().getX()*2, dots.getPosBottomRight().getY() + bufferY / 4 + 30);

		// The selector sits 96 px below the point bufferY/4 + 15 under the picture; the OK button
		// subtracts the same 96 so its top lands on that point, 30 px right of the selector.
		numberSelector = new NumberSelector(context, screenWidth / 2, dots.getPosBottomRight().getY() + bufferY / 4 + 15 + 96, 0,25,10, true);
		butOk = new GL_Button(Color.LTGRAY, 192, 192	 , context.getResources().getString(R.string.dialog_ok), numberSelector.getPosBottomRight().getX()+30, numberSelector.getPosY() - 96);

		
		
		picManschgalGlasses = new GL_Texture(context, txtLives.getPosX() + 15, screenHeight - 250, 134, 128, R.drawable.manschgal_glasses);
	}
	
	
	
	protected void addListenersDots() {
		butOk.addActionListener(this);
	}

	
	
	protected void addElementsToLevelDots() {
		levelElements.add(picManschgalGlasses);
		
		levelElements.add(dots);
		
		levelElements.add(question);
		levelElements.add(numberSelector);
		levelElements.add(butOk);
	}


	
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		super.actionPerformed(e);
		
		if(e.getSource().equals(butOk)) {
			// 12 is the only accepted answer.
			if(numberSelector.getNumber() == 12)
				finishLevel();
			else
				decrementLives();
		}
	}
}
