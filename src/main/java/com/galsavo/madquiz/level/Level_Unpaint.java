/*
 * Implements a level that clears a traffic-light picture in ordered steps, with colorState
 * counting down from 4 to 1 and the picture swapped at each step. Answer button 1 and then button
 * 4 each advance one step, and a wrong press costs a life. Next, tapping the lives text or the
 * hidden box around it advances only when exactly two lives remain. Finally, tapping a hidden
 * square over a spot in the question image gives back the starting lives and finishes the level.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.objects.GL_Rectangle;

public class Level_Unpaint extends Level6APict {
	
	protected static final int trafficLightWidth = 383;
	protected static final int trafficLightHeight = 449;
	
	/**
	 * Current step of the picture: 4 at the start, lowered by each correct action; 1 enables the
	 * final tap.
	 */
	protected int colorState = 4;
	/**
	 * Lives after the constructor raises them to at least three, restored on finishing so the
	 * lives spent to reach two are returned.
	 */
	protected int originalLives;
	
	private GL_Rectangle recLives;		// rectangle around lives text
	private GL_Rectangle recManschgal;

	
	
	public Level_Unpaint(Context c, int number) {
		super(c, number, R.drawable.ampel4, trafficLightWidth, trafficLightHeight, c.getResources().getString(R.string.level_unpaint_question), "", "", "", "", "", "", 0);
		
		if (lives < 3)
			lives = 3;
		
		originalLives = lives;
		
		updateLivesText();
		updateLivesColor();
		
		initializeElementsUnpaint();
		addListenersUnpaint();
		addElementsToLevelUnpaint();
	}
	
	
	protected GL_Rectangle createRectAroundText(GL_Text text) {
		
		int w = text.getWidth();
		int h = text.getHeight();
		
		// Pads the box by a third of the text size: 90x30 text gives a 120x50 box starting 15
		// pixels left of the text and 10 pixels above it.
		int diffW = w / 3;
		int diffH = h / 3;
		
		GL_Rectangle rec = new GL_Rectangle(text.getXleft() - diffW / 2, text.getYtop() - diffH, w + diffW, h + 2 * diffH, Color.BLACK);
		// Kept hidden and fully transparent; it is still registered as a listener and used as a
		// tap target.
		rec.setVisible(false);
		rec.setAlpha(0.0f);
		return rec;
	}
	
	
	
	protected void initializeElementsUnpaint() {
		// Of these colours, only button 1 (black) and button 4 (green) advance the light.
		butAnsw1.setBackgroundColor(Color.BLACK);
		butAnsw2.setBackgroundColor(Color.rgb(102, 0, 102));
		butAnsw3.setBackgroundColor(Color.rgb(102, 51, 0));
		butAnsw4.setBackgroundColor(Color.GREEN);
		butAnsw5.setBackgroundColor(Color.BLUE);
		butAnsw6.setBackgroundColor(Color.GRAY);
		
		recLives = createRectAroundText(txtLives);
		
		// Where the hidden square sits inside the question image depends on the screen shape.
		if (isLongScreen)
			recManschgal = new GL_Rectangle(imgQuestion.getPosX()+0, imgQuestion.getPosY()+279, 128, 128, Color.RED);
		else
			recManschgal = new GL_Rectangle(imgQuestion.getPosX()+11, imgQuestion.getPosY()+296, 128, 128, Color.RED);
		recManschgal.setVisible(false);
		recManschgal.setAlpha(0.0f);
	}
	
	
	

	protected void addListenersUnpaint() {
		recLives.addActionListener(this);
		txtLives.addActionListener(this);
		recManschgal.addActionListener(this);
	}
	
	

	protected void addElementsToLevelUnpaint() {
		levelElements.add(recLives);
		levelElements.add(recManschgal);
	}
	
	
	
	
	
	
	@Override
	protected void buttonAnswer1_clicked() {
		if (colorState==4) {
			picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel3);
			colorState--;
		}
		else 
			decrementLives();
		
	}
	
	
	@Override
	protected void buttonAnswer4_clicked() {
		if (colorState==3) {
			picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel2);
			colorState--;
		}
		else 
			decrementLives();
		
	}
	
	
	

	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		
		if (disableInput)
			return;
		
		if (event.getSource().equals(txtLives) || event.getSource().equals(recLives)) {
			// Needs step 2 and exactly two lives, so the player must first lose lives down to two.
			if (colorState==2 && lives==2) {
				picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel1);
				colorState--;
			}
		}
		else if (event.getSource().equals(recManschgal)) {
			if (colorState==1) {
				picPicture.loadNewTexture(context, trafficLightWidth, trafficLightHeight, R.drawable.ampel0);
				// Gives back the lives the player spent before the finish is scheduled.
				lives = originalLives;
				finishLevelIn(445);
			}
		}
	}
	
	

}
