/*
 * Lays out eight buttons in two rows of four. Indexes 1, 3 and 4 are green, 0 is yellow, 5 is
 * blue, and 2, 6 and 7 stay red. The player must tap all three green buttons, in any order; every
 * tap on a non-green button costs a life. Each green tap sets its own flag in clicked, and after
 * every event checkFinished ends the level once all three flags are set.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

public class Level_Green extends LevelWithQuestion {

	protected GL_Button[] buttons;
	protected boolean[] clicked;
	
	public Level_Green(Context ctx, int levelID) {
		super(ctx, levelID,	ctx.getResources().getString(R.string.level_green_question));
		buttons = new GL_Button[8];
		clicked = new boolean[3];
		initializeElementsGreen();
		addListenersGreen();
		addElementsToLevelGreen();
	}
	
	protected void initializeElementsGreen()
	{
		int y1 = getLevelContentStartY();
		int x1 = imgQuestion.getPosX();
		int margin = 32;
		// The four buttons and three 32 px margins fill the question image's width. For example, a
		// width of 1000 gives (1000 - 96) / 4 = 226 px per button.
		int size = (imgQuestion.getWidth() - 3*margin)/4;
		//Rows 
		for (int row = 0; row < 2; row++)
			// Cols
			for (int col = 0; col < 4 ; col++)
				buttons[row*4 + col] = new GL_Button(Color.RED, size, 192, "", GL_Font.getDefaultFont(), x1+col*(size+margin),y1+row*(192+margin));
		//Colour green buttons
		buttons[1].setBackgroundColor(Color.GREEN);
		buttons[3].setBackgroundColor(Color.GREEN);
		buttons[4].setBackgroundColor(Color.GREEN);
		//Five incorrect buttons
		buttons[0].setBackgroundColor(Color.YELLOW);
		buttons[5].setBackgroundColor(Color.BLUE);		
		//Button flags
		clicked[0] = false;
		clicked[1] = false;
		clicked[2] = false;
	}
	
	protected void addListenersGreen()
	{
		for (GL_Button curButton : buttons)
			curButton.addActionListener(this);		
	}
	
	protected void addElementsToLevelGreen()
	{
		for (GL_Button curButton : buttons)
			levelElements.add(curButton);
	}

	@Override
	public void actionPerformed(GL_ActionEvent actionEvent) {
		super.actionPerformed(actionEvent);
		
		// While disableInput is set, taps after the superclass handling neither cost lives nor set
		// flags.
		if(disableInput)
			return;
		
		for (int i = 0; i < buttons.length; i++)
		{
			GL_Button curButton = buttons[i];
			if (actionEvent.getSource().equals(curButton))
				switch (i)
				{
					case 0:
						butYellowClicked();
						break;
					case 1:
						butGreen1Clicked();
						break;
					case 3:
						butGreen2Clicked();
						break;
					case 4:
						butGreen3Clicked();
						break;
					case 5:
						butBlueClicked();
						break;
					// The default case covers the red indexes 2, 6 and 7.
					default:
						butRedClicked();
				}
		}
		// Tapping the same green button again only sets its flag again. It neither counts twice
		// nor costs a life.
		if (checkFinished())
			finishLevel();
	}
	
	protected boolean checkFinished()
	{
		return clicked[0] && clicked[1] && clicked[2]; 
	}
	
	protected void butGreen1Clicked()
	{
		clicked[0] = true;
	}
	
	protected void butGreen2Clicked()
	{
		clicked[1] = true;
	}
	
	protected void butGreen3Clicked()
	{
		clicked[2] = true;
	}
	
	protected void butRedClicked()
	{
		decrementLives();
	}
	
	protected void butYellowClicked()
	{
		decrementLives();
	}
	
	protected void butBlueClicked()
	{
		decrementLives();
	}	
}
