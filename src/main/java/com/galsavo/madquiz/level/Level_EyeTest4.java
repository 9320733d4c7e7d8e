/*
 * Shows a two-by-three grid of pictures with separator lines, plus a glasses picture placed
 * relative to the question image. Five pictures use one drawable and the bottom-left one uses a
 * different drawable. The constructor builds every element, then registers the level as listener
 * on the six pictures, then adds everything to levelElements; the last two steps read the fields
 * set by the first. Tapping any of the five matching pictures costs a life, and tapping the
 * different one finishes the level.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_EyeTest4 extends LevelWithQuestion {
	protected GL_Texture picWrong1,picWrong2,picWrong3,picWrong4,picWrong5,picRight;
	private GL_Texture picManschgalGlasses;
	protected GL_Line line1,line2,line3;
	
	public Level_EyeTest4(Context ctx, int levelID) {
		super(ctx, levelID,	ctx.getResources().getString(R.string.level_eyetest4_question));
		initializeElementsEyeTest4();
		addListenersEyeTest4();
		addElementsToLevelEyeTest4();
	}
	
	protected void initializeElementsEyeTest4()
	{
		// On long screens the glasses sit 11 px further left and 17 px higher relative to the
		// question image than on other screens.
		if (isLongScreen)
			picManschgalGlasses = new GL_Texture(context, imgQuestion.getPosX() + 0 -3, imgQuestion.getPosY() + 279, 134, 128, R.drawable.manschgal_glasses);
		else
			picManschgalGlasses = new GL_Texture(context, imgQuestion.getPosX() + 11 -3, imgQuestion.getPosY() + 296, 134, 128, R.drawable.manschgal_glasses);		
		int diamondWidth = 152;
		int diamondHeight = 184;
		int diamondsRow1y = getLevelContentStartY() -5;
		int diamondsRowDistance = 50;
		// Row 2 starts 234 px below row 1: the 184 px picture height plus the 50 px row gap.
		int diamondsRow2y = diamondsRow1y + diamondHeight + diamondsRowDistance;
		int diamondsColDist = 200;
		int diamondsColDist2 = 100;
		int sumDiamondsWidth = 3*diamondWidth;
		// The 200 px in diamondsColDist is the two 100 px gaps together, which centres the 656 px
		// wide block. For example, on a 1280 px screen col1x = (1280 - 456 - 200) / 2 = 312, col2x
		// = 312 + 152 + 100 = 564 and col3x = 312 + 304 + 200 = 816, leaving 100 px between each
		// pair of columns.
		int diamondsCol1x = (screenWidth - sumDiamondsWidth -diamondsColDist) / 2;
		int diamondsCol2x = diamondsCol1x + diamondWidth + diamondsColDist2;
		int diamondsCol3x = diamondsCol1x + 2*diamondWidth + diamondsColDist;
		//Rows
		picWrong1 = new GL_Texture(context, diamondsCol1x, diamondsRow1y, diamondWidth, diamondHeight, R.drawable.mad_orange);
		picWrong2 = new GL_Texture(context, diamondsCol2x, diamondsRow1y, diamondWidth, diamondHeight, R.drawable.mad_orange);
		picWrong3 = new GL_Texture(context, diamondsCol3x, diamondsRow1y, diamondWidth, diamondHeight, R.drawable.mad_orange);
		picRight = new GL_Texture(context, diamondsCol1x, diamondsRow2y, diamondWidth, diamondHeight, R.drawable.mad_orange_diff);
		picWrong4 = new GL_Texture(context, diamondsCol2x, diamondsRow2y, diamondWidth, diamondHeight, R.drawable.mad_orange);
		picWrong5 = new GL_Texture(context, diamondsCol3x, diamondsRow2y, diamondWidth, diamondHeight, R.drawable.mad_orange);
		//Separator lines
		line1 = new GL_Line(picWrong1.getPos().getX(), picWrong1.getPosBottomRight().getY() + 25,
				picWrong3.getPosBottomRight().getX() , picWrong1.getPosBottomRight().getY() + 25, (float)6);
		// The horizontal line1 is drawn 25 px below row 1, halfway into the 50 px row gap, from
		// the first column's left edge to the third column's right edge. line2 and line3 are
		// vertical lines in the middle of each 100 px column gap, running from the top of row 1 to
		// the bottom of row 2.
		line2 = new GL_Line(picWrong1.getPosBottomRight().getX() + diamondsColDist2/2, picWrong1.getPosY(),
				picWrong1.getPosBottomRight().getX() + diamondsColDist2/2, picRight.getPosBottomRight().getY() , (float)6);
		line3 = new GL_Line(picWrong2.getPosBottomRight().getX() + diamondsColDist2/2, picWrong1.getPosY(),
				picWrong2.getPosBottomRight().getX() + diamondsColDist2/2, picRight.getPosBottomRight().getY() , (float)6);
	}
	
	protected void addListenersEyeTest4()
	{
		picWrong1.addActionListener(this);
		picWrong2.addActionListener(this);
		picWrong3.addActionListener(this);
		picWrong4.addActionListener(this);
		picWrong5.addActionListener(this);
		picRight.addActionListener(this);		
	}
	
	protected void addElementsToLevelEyeTest4()
	{
		levelElements.add(picManschgalGlasses);
		levelElements.add(line1);
		levelElements.add(line2);
		levelElements.add(line3);
		levelElements.add(picWrong1);
		levelElements.add(picWrong2);
		levelElements.add(picWrong3);
		levelElements.add(picWrong4);
		levelElements.add(picWrong5);
		levelElements.add(picRight);
	}

	@Override
	public void actionPerformed(GL_ActionEvent actionEvent) {
		super.actionPerformed(actionEvent);
		
		// The six pictures are distinct objects, so an event matches at most one of them and runs
		// at most one of the two branches below.
		if (actionEvent.getSource().equals(picWrong1) ||
			actionEvent.getSource().equals(picWrong2) ||
			actionEvent.getSource().equals(picWrong3) ||
			actionEvent.getSource().equals(picWrong4) ||
			actionEvent.getSource().equals(picWrong5))
		{
			decrementLives();
		}
		if(actionEvent.getSource().equals(picRight))
		{
			finishLevel();
		}
	}
}
