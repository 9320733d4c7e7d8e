/*
 * Moves a green button to a new place on each of its first eight clicks and finishes on the ninth
 * click. On the seventh click, a second button labelled with the game-over title appears in green
 * and becomes clickable, while the real button turns white with grey text. On the eighth click the
 * colours swap, so the real button is green again and the decoy is white. Tapping the decoy ends
 * the game.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.templates.LevelDefault;

public class Level_Green2 extends LevelDefault {

	private GL_Button butClick,  butNotClick;
	private int clicked = 0;
	
	
	public Level_Green2(Context ctx, int levelID) {
		super(ctx, levelID);
		initializeElementsGreen2();
		addListenersGreen2();
		addElementsToLevelGreen2();
	}
	
	protected void initializeElementsGreen2()
	{
		butClick = new GL_Button(Color.GREEN, screenWidth/7,screenHeight/7,context.getResources().getString(R.string.level_green2_answ1), 150,100);
		butNotClick = new GL_Button(Color.GREEN, screenWidth/7,screenHeight/7,context.getResources().getString(R.string.game_over_title), 150,100);
		butNotClick.setFont(GL_Font.getDefaultSmallFont(), GL_Font.savedFont3);
		// The decoy stays hidden and has no listener until the seventh click.
		butNotClick.setVisible(false);
	}
	
	protected void addListenersGreen2()
	{
		butClick.addActionListener(this);	
	}
	
	protected void addElementsToLevelGreen2()
	{
		levelElements.add(butClick);
		levelElements.add(butNotClick);
	}

	@Override
	public void actionPerformed(GL_ActionEvent actionEvent) {
		super.actionPerformed(actionEvent);
		if (actionEvent.getSource().equals(butClick))
		{
			// The counter is incremented before the switch, so case 1 handles the first click.
			// Some target positions are offsets from the screen edges and others are fixed pixel
			// values.
			clicked++;
			switch (clicked)
			{
				case 1:
					butClick.setPosition(screenWidth-500, screenHeight-200);
					break;
				case 2:
					butClick.setPosition(screenWidth-700, screenHeight-400);
					break;
				case 3:
					butClick.setPosition(600, 400);
					break;
				case 4:
					butClick.setPosition(screenWidth-300, 105);
					break;
				case 5:
					butClick.setPosition(screenWidth-400, screenHeight-200);
					break;
				case 6:
					butClick.setPosition(300, 200);
					break;
				case 7:
					butClick.setPosition(screenWidth-300, screenHeight-200);
					butClick.setBackgroundColor(Color.WHITE);
					butClick.setTextColor(Color.GRAY);
					// The counter only grows, so case 7 runs once and the listener is registered
					// only once.
					butNotClick.addActionListener(this);
					butNotClick.setPosition(200, 100);
					butNotClick.setVisible(true);
					break;
				case 8:
					butClick.setPosition(400, 200);
					butClick.setBackgroundColor(Color.GREEN);
					butClick.setTextColor(Color.BLACK);
					butNotClick.setBackgroundColor(Color.WHITE);
					butNotClick.setTextColor(Color.GRAY);
					butNotClick.setPosition(screenWidth-450, screenHeight-350);
					break;
				case 9:
					// Clicks after the ninth match no case and do nothing here.
					finishLevel();
			}
		}
		else if (actionEvent.getSource().equals(butNotClick))
		{
			gameOver();
		}
	}
}
