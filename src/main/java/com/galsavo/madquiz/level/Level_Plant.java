/*
 * Shows the level's question above four evenly spaced pots, each with a hidden plant texture
 * placed over it. The constructor builds the textures, registers this level as listener on the
 * pots only, and adds everything to levelElements, in that order, since listeners and the element
 * list need the textures to exist. Tapping a pot reveals its plant, stores the pot's index 1 to 4
 * through SaveHelper.setTreePosition and schedules the level to finish.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.SaveHelper;

public class Level_Plant extends LevelWithQuestion {

	private final static int potScreenMargin = 216;
	
	private GL_Texture pot1;
	private GL_Texture pot2;
	private GL_Texture pot3;
	private GL_Texture pot4;
	private GL_Texture plant1;
	private GL_Texture plant2;
	private GL_Texture plant3;
	private GL_Texture plant4;
	
	public Level_Plant(Context context, int levelNum){
		super(context, levelNum, context.getResources().getString(R.string.level_plant_question));
		
		//initialize all elements
		initializeElementsPlant();
		
		//add listeners
		addListenersPlant();
				
		//add all elements to levelElements
		addElementsToLevelPlant();
	}
	
	protected void initializeElementsPlant(){
		
		// Pots sit a fixed distance below the bottom of the question image, plus a quarter of the
		// inherited bufferY.
		int potY = imgQuestion.getPosY() + imgQuestion.getHeight() + 70 + bufferY/4 + 112;
		// Gap between the four 192-wide pots once both 216 margins are removed; for a width of
		// 1920, (1920 - 432 - 768) / 3 = 240, putting pots at x 216, 648, 1080 and 1512, so the
		// last ends at 1704, 216 from the edge. Widths under 1200 make the gap negative.
		int potSpacing = (screenWidth - potScreenMargin*2 - 4*192) / 3;
		
		pot1 = new GL_Texture(context, potScreenMargin, potY, 192, 156, R.drawable.topf);
		pot2 = new GL_Texture(context, potScreenMargin + potSpacing + 192, potY, 192, 156, R.drawable.topf);
		pot3 = new GL_Texture(context, potScreenMargin + 2*potSpacing + 2*192, potY, 192, 156, R.drawable.topf);
		pot4 = new GL_Texture(context, potScreenMargin + 3*potSpacing + 3*192, potY, 192, 156, R.drawable.topf);
		// The offset 36 = (192 - 120) / 2 centres each plant horizontally on its pot.
		plant1 = new GL_Texture(context, pot1.getPosX() + 36, pot1.getPosY() - 63, 120, 84, R.drawable.pflanze);
		plant2 = new GL_Texture(context, pot2.getPosX() + 36, pot2.getPosY() - 63, 120, 84, R.drawable.pflanze);
		plant3 = new GL_Texture(context, pot3.getPosX() + 36, pot3.getPosY() - 63, 120, 84, R.drawable.pflanze);
		plant4 = new GL_Texture(context, pot4.getPosX() + 36, pot4.getPosY() - 63, 120, 84, R.drawable.pflanze);
		
		plant1.setVisible(false);
		plant2.setVisible(false);
		plant3.setVisible(false);
		plant4.setVisible(false);
	}
	
	protected void addListenersPlant(){
		pot1.addActionListener(this);
		pot2.addActionListener(this);
		pot3.addActionListener(this);
		pot4.addActionListener(this);
	}
	
	protected void addElementsToLevelPlant(){
		levelElements.add(pot1);
		levelElements.add(pot2);
		levelElements.add(pot3);
		levelElements.add(pot4);
		levelElements.add(plant1);
		levelElements.add(plant2);
		levelElements.add(plant3);
		levelElements.add(plant4);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		super.actionPerformed(e);
		// Checked after super.actionPerformed, so the parent still receives the event while input
		// is disabled.
		if(disableInput) return;
		if(e.getSource().equals(pot1)){
			plant1.setVisible(true);
			SaveHelper.setTreePosition(context, 1);
			finishLevelIn(400);
		}else if(e.getSource().equals(pot2)){
			plant2.setVisible(true);
			SaveHelper.setTreePosition(context, 2);
			finishLevelIn(400);
		}else if(e.getSource().equals(pot3)){
			plant3.setVisible(true);
			SaveHelper.setTreePosition(context, 3);
			finishLevelIn(400);
		}else if(e.getSource().equals(pot4)){
			plant4.setVisible(true);
			SaveHelper.setTreePosition(context, 4);
			finishLevelIn(400);
		}
	}
}
