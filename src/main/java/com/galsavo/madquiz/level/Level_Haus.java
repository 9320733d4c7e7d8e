/*
 * Runs a draw-the-outline puzzle in which five circles form a square with a roof apex, joined by
 * eight half-transparent target lines. Tapping circles one after another traces a path.
 * actionPerformed records the tapped circle and sets addLine. handleTouchUp then turns that
 * pending segment into a black user line, hides any target line with the same two endpoints, and
 * finishes the level once every target is hidden. At most eight user lines fit, counted down in
 * txtLinesLeft. After that, or after the again button, the next touch-up goes to resetLevel, which
 * costs a life.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Circle;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;

import java.util.ArrayList;

public class Level_Haus extends LevelDefault {
	private static final int CIRCLE_RADIUS = 64;
	private static final int COLOR_CIRCLE_LAST = Color.rgb(0, 0, 64);

	/**
	 * Indices 0 and 1 are the bottom corners, 2 and 3 the middle corners and 4 the roof apex;
	 * clickBuffers uses the same indices.
	 */
	private GL_Circle[] circles = new GL_Circle[5];
	private GL_Rectangle[] clickBuffers = new GL_Rectangle[5];
	/**
	 * Target edges; all eight must be hidden for the level to finish.
	 */
	private GL_Line[] lines = new GL_Line[8];
	
	private ArrayList<GL_Line> userLines = new ArrayList<GL_Line>();	
	/**
	 * Start of the next user segment; null until the first circle is tapped and again after a
	 * reset.
	 */
	private CGPoint lastPointClicked = null;
	private CGPoint pointClicked = null;
	
	private boolean addLine = false;

	private GL_Button butInfo;
	private GL_Text txtLinesLeft;
	private GL_Rectangle bgLinesLeft;
	private GL_Button butAgain;
	private GL_Texture picAgain;
	private GL_Text txtPin;
	
	private int linesLeft = 8;
	
	public Level_Haus(Context c, int level) {
		super(c, level);
		initializeElementsHaus();
		addListenersHaus();
		addElementsToLevelHaus();
	}

	protected void initializeElementsHaus() {
		int questionColor = defaultQuestionColor;
		
		// Columns sit at base, base + 400 and base + 200, where base = (screenWidth - 400)/2 -
		// 220; e.g. screenWidth 1080 gives x = 120, 520 and 320.
		circles[0] = new GL_Circle((screenWidth - 400)/2 - 220, bufferY/2 + 800, CIRCLE_RADIUS, questionColor);
		circles[1] = new GL_Circle((screenWidth - 400)/2 + 400 - 220, bufferY/2 + 800, CIRCLE_RADIUS, questionColor);
		circles[2] = new GL_Circle((screenWidth - 400)/2 - 220, bufferY/2 + 400, CIRCLE_RADIUS, questionColor);
		circles[3] = new GL_Circle((screenWidth - 400)/2 + 400 - 220, bufferY/2 + 400, CIRCLE_RADIUS, questionColor);
		circles[4] = new GL_Circle((screenWidth - 400)/2 + 200 - 220, bufferY/2 + 133, CIRCLE_RADIUS, questionColor);
		for (int i = 0; i < circles.length; i++) {
			// An invisible 192 by 192 square (3 * 64) reaching 96 px either side of the circle
			// position, so a tap near a circle is handled in actionPerformed like a tap on the
			// circle itself.
			clickBuffers[i] = new GL_Rectangle(circles[i].getPosX() - 3 * CIRCLE_RADIUS / 2, circles[i].getPosY() - 3 * CIRCLE_RADIUS / 2, 3 * CIRCLE_RADIUS, 3 * CIRCLE_RADIUS);
			clickBuffers[i].setAlpha(0.0f);
			clickBuffers[i].setVisible(false);
		}
		
		lines[0] = new GL_Line(circles[0].getPos(), circles[1].getPos(), -1);
		lines[1] = new GL_Line(circles[0].getPos(), circles[2].getPos(), -1);
		lines[2] = new GL_Line(circles[0].getPos(), circles[3].getPos(), -1);
		lines[3] = new GL_Line(circles[1].getPos(), circles[2].getPos(), -1);
		lines[4] = new GL_Line(circles[1].getPos(), circles[3].getPos(), -1);
		lines[5] = new GL_Line(circles[2].getPos(), circles[3].getPos(), -1);
		lines[6] = new GL_Line(circles[2].getPos(), circles[4].getPos(), -1);
		lines[7] = new GL_Line(circles[3].getPos(), circles[4].getPos(), -1);
		for (int i = 0; i < lines.length; i++) {
			lines[i].setStrokeWidth(CIRCLE_RADIUS);
			lines[i].setAlpha(0.5f);
		}		

		butInfo = new GL_Button(500 + 50, GL_Font.getDefaultFont().getMaxTextHeight() + 2, context.getResources().getString(R.string.instructions), screenWidth - 500 - 100, 50);
		txtLinesLeft = new GL_Text(String.valueOf(linesLeft), GL_Font.getDefaultFont(), butInfo.getPosX() + butInfo.getWidth()/2, butInfo.getPosY() + butInfo.getHeight() + GL_Font.getDefaultFont().getMaxTextHeight(), 2, 2);
		bgLinesLeft = new GL_Rectangle(txtLinesLeft.getPosX() - 75 - 62, txtLinesLeft.getPosY() - (GL_Font.getDefaultFont().getMaxTextHeight() + GL_Font.getDefaultFont().getMaxDescent()) / 2, 275, GL_Font.getDefaultFont().getMaxTextHeight() + GL_Font.getDefaultFont().getMaxDescent(), Color.WHITE);
		bgLinesLeft.setAlpha(0.8f);
		
		// Its right edge lines up with bgLinesLeft (that x plus 275, minus the 220 width), and it
		// sits 20 px below it.
		butAgain = new GL_Button(Color.WHITE, 220, 220, bgLinesLeft.getPosX() + 275 - 220, bgLinesLeft.getPosY() + GL_Font.getDefaultFont().getMaxTextHeight() + GL_Font.getDefaultFont().getMaxDescent() + 20);
		picAgain = new GL_Texture(context, butAgain.getPosX() + 22, butAgain.getPosY() + 14, 175, 192, com.galsavo.madquiz.R.drawable.repeat);
		
		txtPin = new GL_Text(context.getResources().getString(R.string.level_pin_3), GL_Font.savedFont3, screenWidth - 45, txtLevel.getPosY() - 60, 1, 1);
	}
	
	protected void addListenersHaus() {
		for (int i = 0; i < circles.length; i++) {
			circles[i].addActionListener(this);
			clickBuffers[i].addActionListener(this);
		}
		butInfo.addActionListener(this);
		butAgain.addActionListener(this);
	}
	
	protected void addElementsToLevelHaus() {
		levelElements.add(bgLinesLeft);
		
		for (int i = 0; i < lines.length; i++) {
			levelElements.add(lines[i]);
		}
		for (int i = 0; i < circles.length; i++) {
			levelElements.add(clickBuffers[i]);
			levelElements.add(circles[i]);
		}
		levelElements.add(txtLinesLeft);

		levelElements.add(butInfo);
		
		levelElements.add(butAgain);
		levelElements.add(picAgain);
		
		levelElements.add(txtPin);
	}
	
	@Override
	public void handleTouchPress(int x, int y) {
		super.handleTouchPress(x, y);
	}
	
	/**
	 * Set by the again button; the reset itself waits for the next touch-up.
	 */
	boolean forceReset = false;
	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);
		
		if (disableInput)
			return;
		
		// Once eight user lines exist, or a reset was requested, a touch-up that gets past
		// disableInput resets instead of drawing.
		if (userLines.size() < 8 && !forceReset) {
			if (addLine) {
				GL_Line line = new GL_Line(lastPointClicked, pointClicked, Color.BLACK, CIRCLE_RADIUS);
				userLines.add(line);
				// Inserting at the index of circles[0] puts the new line after every target line
				// and ahead of every circle in levelElements.
				levelElements.add(levelElements.indexOf(circles[0]), line);
				
				// The path continues from the circle just reached, so the next tap draws from
				// here.
				lastPointClicked = pointClicked;
				addLine = false;
				updateLinesLeft(true);
				markLastPoint();
				
				// Counts all hidden targets, including those hidden earlier; a repeated segment or
				// one that matches no target hides nothing new but still uses up one of the eight
				// lines.
				int count = 0;
				for (int i = 0; i < lines.length; i++) {
					if (hasLineSamePoints(line, lines[i])) {
						lines[i].setVisible(false);
					}
					if (!lines[i].isVisible())
						count++;
				}
				if (count >= lines.length)
					finishLevelIn(300);
			}
		} else {
			resetLevel();
			// Cleared even when resetLevel changes nothing because decrementLives returned false.
			forceReset = false;
		}
	}
	
	/**
	 * Compares endpoints in both directions, so a segment from circle 2 to circle 0 matches
	 * lines[1], which runs from 0 to 2.
	 */
	private boolean hasLineSamePoints(GL_Line line1, GL_Line line2) {
		if (line1.getPos().equalToPoint(line2.getPos()) && line1.getPos2().equalToPoint(line2.getPos2())) {
			return true;
		}
		if (line1.getPos().equalToPoint(line2.getPos2()) && line1.getPos2().equalToPoint(line2.getPos())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Gives the circle at lastPointClicked COLOR_CIRCLE_LAST and returns the others to the default
	 * colour; with null, every circle goes back to the default.
	 */
	private void markLastPoint() {
		for (int i = 0; i < circles.length; i++) {
			if (lastPointClicked != null && lastPointClicked.equalToPoint(circles[i].getPos())) {
				circles[i].setColor(COLOR_CIRCLE_LAST);
			} else {
				if (circles[i].getColor() != defaultQuestionColor) {
					circles[i].setColor(defaultQuestionColor);
				}
			}
		}
	}
	
	private void resetLevel() {
		// The user lines are removed, the targets shown again and the counter set back to 8 only
		// when decrementLives() returns true.
		if (decrementLives()) {
			levelElements.removeAll(userLines);
			userLines.clear();
			for (int i = 0; i < lines.length; i++) {
				lines[i].setVisible(true);
			}
			lastPointClicked = null;
			linesLeft = 8;
			updateLinesLeft(false);
			markLastPoint();
			
			addLine = false;
		}
	}
	
	private void updateLinesLeft(boolean decrement) {
		if (decrement) {
			linesLeft--;
		}
		txtLinesLeft.setText(String.valueOf(linesLeft));
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent action) {
		super.actionPerformed(action);
		if (!disableInput) {
			if (action.getSource().equals(butInfo)) {
				GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.instructions), context.getResources().getString(R.string.level_haus_instruction)));
			} else {
				if (action.getSource().equals(butAgain)) {
					// Only flags the reset; handleTouchUp carries it out.
					forceReset = true;
				} else if (userLines.size() < 8){
					for (int i = 0; i < circles.length; i++) {
						if (action.getSource().equals(circles[i]) || action.getSource().equals(clickBuffers[i])) {
							GL_Circle circle = circles[i];
							// The first tap only fixes the start point. A tap on the circle
							// already at the path end is ignored, and any other circle queues a
							// segment for handleTouchUp.
							if (lastPointClicked != null) {
								if (!lastPointClicked.equalToPoint(circle.getPos())) {
									pointClicked = circle.getPos();
									addLine = true;
								}
							} else {
								lastPointClicked = circle.getPos();
								markLastPoint();
							}
							break;
						}
					}				
				}
			}
		}
	}

}
