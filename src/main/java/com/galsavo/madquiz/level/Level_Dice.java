/*
 * Shows the question with four die pictures in a row. Pressing the third die finishes the level,
 * and pressing any of the others costs a life. The dice are 256 pixels wide, kept a margin from
 * each screen edge, with equal spaces between them.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Dice extends LevelWithQuestion
{
	private GL_Texture picDie1;
	private GL_Texture picDie2;
	private GL_Texture picDie3;
	private GL_Texture picDie4;
	
	/**
	 * Side margin on long screens; other screens use 80 less, 136.
	 */
	private final static int dieScreenMargin = 216;
	
	public Level_Dice(Context context, int levelID)
	{
		//call constructor of superclass
		super(context, levelID, context.getResources().getString(R.string.level_dice_question));
		
		//initialize elements, add listeners and add elements to the level
		initializeElementsDice();
		addListenersDice();
		addElementsToLevelDice();
	}
	
	protected void initializeElementsDice()
	{
		// The dice sit 15 + bufferY / 4 + 80 pixels below the bottom edge of the question image.
		int heightOfDice = imgQuestion.getPosY() + imgQuestion.getHeight() + 15 + bufferY / 4 + 80;
		
		int margin;
		
		if( !isLongScreen )
			margin = dieScreenMargin - 80;
		else
			margin = dieScreenMargin;
		
		// Splits the width left after both margins and four dice into three equal spaces; with a
		// width of 1920 on a long screen, (1920 - 432 - 1024) / 3 = 154, so the dice start at x
		// 216, 626, 1036 and 1446.
		int space = (screenWidth - ( (margin * 2) + 1024) ) / 3;
		
		picDie1 = new GL_Texture(context, 0 + margin, heightOfDice, 256, 256, R.drawable.wuerfel1);
		picDie2 = new GL_Texture(context, 256 + margin + (space * 1), heightOfDice, 256, 256, R.drawable.wuerfel2);
		picDie3 = new GL_Texture(context, 256 * 2 + margin + (space * 2), heightOfDice, 256, 256, R.drawable.wuerfel3);
		picDie4 = new GL_Texture(context, 256 * 3 + margin + (space * 3), heightOfDice, 256, 256, R.drawable.wuerfel4);
	}
	
	protected void addListenersDice()
	{
		//add listeners to all elements
		picDie1.addActionListener(this);
		picDie2.addActionListener(this);
		picDie3.addActionListener(this);
		picDie4.addActionListener(this);
	}
	
	protected void addElementsToLevelDice()
	{
		//add elements to the level
		levelElements.add(picDie1);
		levelElements.add(picDie2);
		levelElements.add(picDie3);
		levelElements.add(picDie4);
	}
	
	public void actionPerformed( GL_ActionEvent event )
	{
		super.actionPerformed(event);
		
		//level is finished or input is disabled
		if( disableInput )
			return;
		
		//pictures pressed
		if( (event.getSource().equals(picDie1)) )
		{
			decrementLives();
		}
		else if( (event.getSource().equals(picDie2)) )
		{
			decrementLives();
		}
		else if( (event.getSource().equals(picDie3)) )
		{
			// Only the third die is the right answer.
			finishLevel();
		}
		else if( (event.getSource().equals(picDie4)) )
		{
			decrementLives();
		}
	}
}
