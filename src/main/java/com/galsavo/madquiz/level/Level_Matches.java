/*
 * A matchstick picture level: the player sets a count on a number selector and confirms with OK.
 * actionPerformed passes the chosen number to butOkClicked. A right answer swaps the picture to
 * its solution and ends the level after 444; a wrong one costs a life. Subclasses change the
 * puzzle by overriding initializeElementsMatches, changePicToSolution and butOkClicked.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Matches extends LevelDefault {

	protected GL_Texture picQuestion;
	protected GL_Multiline_Text txtQuestion;
	protected NumberSelector numberSelector; 
	protected GL_Button butOK;
	
	/**
	 * One size shared by the question and solution textures, so the swapped picture fills the same
	 * area.
	 */
	protected final int picMatchesWidth = 1344;
	protected final int picMatchesHeight = 636;
	
	public Level_Matches(Context context, int id) {
		super(context, id); 
		
		initializeElementsMatches();
		addListenersMatches();
		addElementsToLevelMatches();
	}

	protected void initializeElementsMatches() {
		txtQuestion = new GL_Multiline_Text(
				context.getResources().getString(
						R.string.level_matches_question), GL_Font
						.getDefaultFont(), screenWidth/2 , 
						(bufferY / 4) + 42, 2, 0);
		txtQuestion.setSmallerFont(GL_Font.getDefaultSmallFont());
		// The text may span the screen minus, on each side, the help button's right edge plus 20
		// pixels. If autofit wraps it to more than one line, it is lifted 10 pixels.
		txtQuestion.activateAutofit(screenWidth-2*(butHelp.getPosX()+butHelp.getWidth()+20), 128);
		if(txtQuestion.getLineCount()>1){
			txtQuestion.setPosY(txtQuestion.getPosY()-10);
		}
		
		// Centred horizontally and placed a quarter of bufferY from the top.
		picQuestion = new GL_Texture(context, (screenWidth-picMatchesWidth)/2, bufferY/4, picMatchesWidth, picMatchesHeight, R.drawable.hoelzer_normal);

		// The selector allows 1 to 18, starting at 1. It sits 32 pixels plus a quarter of bufferY
		// below the picture and is then shifted down by half its height.
		numberSelector = new NumberSelector(context, screenWidth / 3,
				picQuestion.getPosY()+picQuestion.getHeight() + 32 + bufferY/4, 1, 18, 1, true);
		numberSelector.setPosY(numberSelector.getPosY()+numberSelector.getHeight()/2);
		
		// Subtracting the selector's half height puts the OK button's y back at the selector's
		// position before that shift, so both line up.
		butOK = new GL_Button(240, 192, context.getResources().getString(
				R.string.dialog_ok), GL_Font.getDefaultFont(), 2*screenWidth/3-120, numberSelector.getPosY()-numberSelector.getHeight()/2);
	}

	protected void addListenersMatches() {
		butOK.addActionListener(this);
	}

	protected void addElementsToLevelMatches() {
		levelElements.add(picQuestion);
		levelElements.add(txtQuestion);
		levelElements.add(numberSelector);
		levelElements.add(butOK);
	}

	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		if(disableInput){return;}
		
		if (event.getSource().equals(butOK)) {
			// butOkClicked decides the outcome, so subclasses can change the right count without
			// touching this handler.
			if (butOkClicked(numberSelector.getNumber())) {
				// butOK was clicked and the right answer was chosen
				changePicToSolution();
				finishLevelIn(444);
			}else{
				decrementLives();
			}
		}
	}
	
	/**
	 * Changes the texture to the one that shows the solution
	 */
	protected void changePicToSolution(){
		picQuestion.loadNewTexture(context, picMatchesWidth, picMatchesHeight, R.drawable.hoelzer_normal_loesung);
	}
	
	/**
	 * @param answer
	 * @return true, if answer is right.
	 */
	protected boolean butOkClicked(int answer){
		// 16 is the only accepted count for this picture.
		return answer == 16;
	}
}
