/*
 * Runs a connect-the-dots puzzle where nine circles in a 3x3 grid must all be crossed by one
 * continuous line made of a limited number of straight segments. Each touch-up adds a vertex to
 * the line. From the second vertex on, every segment uses up one of linesLeft and recolours each
 * circle green if the line collides with it, red otherwise. Once all nine are green,
 * finishLevelIn(300) is called. After the segment limit is reached, or after the repeat button
 * sets forceReset, the next touch-up clears the line and restores the counter instead of adding a
 * point; subclasses change the radius and limit through the init() hook.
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
import com.galsavo.madquiz.objects.GL_Continues_Line;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;

public class Level_Dots extends LevelDefault {

	private GL_Texture		picAgain;

	private GL_Circle[]		circles		= new GL_Circle[9];
	private GL_Rectangle	bgLinesLeft;

	private GL_Continues_Line	line;
	private GL_Button			butInfo, butAgain;
	protected GL_Text			txtLinesLeft, txtPin;   //txtPin: Spezifisch für Level 4

	/**
	 * Null means no vertex exists yet, so the next tap only starts the line instead of drawing a
	 * segment.
	 */
	private CGPoint	lastPointClicked	= null;
	private CGPoint	pointClicked		= null;

	protected int CIRCLE_RADIUS	= 48;
	protected int LINES_MAX		= 4;

	/**
	 * Field initializers run before the constructor body, so linesLeft starts at 4 here and an
	 * init() override may overwrite it before the counter text is created.
	 */
	protected int linesLeft	= LINES_MAX;


	boolean forceReset	= false;



	public Level_Dots(Context context, int levelNumber) {
		super(context, levelNumber);

		initializeElementsDots();
		addListenersDots();
		addElementsToLevelDots();
	}
		
	
	
	protected void initializeElementsDots() {
		// init() runs before the circles are built so an override can change CIRCLE_RADIUS and
		// LINES_MAX first; the second call below runs after txtLinesLeft exists, so an override
		// can also refresh its text.
		init();
		
		int defaultColor = defaultQuestionColor;

		//Raster aus 3x3 Kreisen im Abstand von 200, links vom Infobereich
		
		int x = (screenWidth - 400 - 220 - 50) / 2;
		// The grid spans 400 px between outer centres, and x leaves room for a 220 px side panel
		// plus a 50 px margin. On a 1280x720 screen x = 305 and y = 160, so centres fall at
		// 305/505/705 across and 160/360/560 down.
		int y = (screenHeight - 400) / 2;
		
		circles[0] = new GL_Circle(x, y, CIRCLE_RADIUS, defaultColor);
		circles[1] = new GL_Circle(x+200, y, CIRCLE_RADIUS, defaultColor);
		circles[2] = new GL_Circle(x+400, y, CIRCLE_RADIUS, defaultColor);
		circles[3] = new GL_Circle(x, y+200, CIRCLE_RADIUS, defaultColor);
		circles[4] = new GL_Circle(x+200, y+200, CIRCLE_RADIUS, defaultColor);
		circles[5] = new GL_Circle(x+400, y+200, CIRCLE_RADIUS, defaultColor);
		circles[6] = new GL_Circle(x, y+400, CIRCLE_RADIUS, defaultColor);
		circles[7] = new GL_Circle(x+200, y+400, CIRCLE_RADIUS, defaultColor);
		circles[8] = new GL_Circle(x+400, y+400, CIRCLE_RADIUS, defaultColor);
		
		// The info button starts at x 550 and is screenWidth - 600 wide, so its right edge sits 50
		// px from the screen edge; the counter, its white backdrop and the repeat button below are
		// all right-aligned to that edge.
		butInfo = new GL_Button(550, GL_Font.getDefaultFont().getMaxTextHeight()+2, context.getResources().getString(R.string.instructions), screenWidth - 550 - 50, 50);
		txtLinesLeft = new GL_Text(String.valueOf(linesLeft), GL_Font.getDefaultFont(), butInfo.getPosBottomRight().getX() - 110, butInfo.getPosY() + butInfo.getHeight() + GL_Font.getDefaultFont().getMaxTextHeight(), 2, 2);
		int lightheight = GL_Font.getDefaultFont().getMaxTextHeight() + GL_Font.getDefaultFont().getMaxDescent();
		bgLinesLeft = new GL_Rectangle(butInfo.getPosBottomRight().getX() - 220, txtLinesLeft.getPosY() - lightheight/2, 220, lightheight, Color.WHITE);
		bgLinesLeft.setAlpha(0.8f);

		
		init();
		
		butAgain = new GL_Button(Color.WHITE, 220,220, butInfo.getPosBottomRight().getX() - 220 , bgLinesLeft.getPosY() + lightheight + 20);

		picAgain = new GL_Texture(context, butAgain.getPosX() + 22,butAgain.getPosY() + 14, 175, 192 , R.drawable.repeat );

		line = new GL_Continues_Line(CIRCLE_RADIUS/2);
	

		txtPin = new GL_Text(context.getResources().getString(R.string.level_pin_4), GL_Font.savedFont3, screenWidth - 45, txtLevel.getPosY() - 60, 1, 1);
	}
	
	
	
	
	protected void init() {}
	

	
	protected void addListenersDots() {
		butInfo.addActionListener(this);
		butAgain.addActionListener(this);
	}

	
	
	protected void addElementsToLevelDots() {
		levelElements.add(bgLinesLeft);
		for(int i = 0; i< circles.length; i++) 
			levelElements.add(circles[i]);
		
		levelElements.add(txtLinesLeft);
		
		levelElements.add(butInfo);
		levelElements.add(butAgain);
		levelElements.add(picAgain);
		levelElements.add(line);
		
		levelElements.add(txtPin);
	}


	@Override
	public void handleTouchPress(int x, int y) {
		super.handleTouchPress(x, y);
	}


	/**
	 * Pass true only right after a segment was drawn; false just rewrites the text, as resetLevel
	 * does after restoring the count.
	 */
	private void updateLinesLeft(boolean hasConnectedLastTime) {
		if(hasConnectedLastTime) 
			linesLeft--;

		txtLinesLeft.setText(String.valueOf(linesLeft));
	}


	private void resetLevel() {
		for(GL_Circle circle:circles)
			circle.setColor(defaultQuestionColor);

		line.clearAllPoints();
		lastPointClicked = null;
		linesLeft = LINES_MAX;

		updateLinesLeft(false);
	}


	@Override
	public void draw(float[] argMatrix) {
		super.draw(argMatrix);
	}



	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);

		if(disableInput) return;

		// The reset happens on the touch-up after the last segment, and that tap neither adds a
		// point nor counts as a segment.
		if(line.getLineCount() >= LINES_MAX || forceReset) {
			resetLevel();
			forceReset = false;
			return;
		}

		// Before the first segment, taps on the info button don't start the line; once a segment
		// exists they are treated as vertices.
		if(linesLeft == LINES_MAX && butInfo.collidesWithPoint(x, y)) return;
		if(butHelp.collidesWithPoint(x, y)) return;

		pointClicked = new CGPoint(x,y);

		//erster Punkt ==> einen Punkt der Linie hinzufügen und das wars
		if(lastPointClicked == null) {
			line.addPoint(pointClicked);
			lastPointClicked = new CGPoint(x,y);
			return;
		}

		//weitere Punkte ...
		line.addPoint(pointClicked);
		levelElements.add(levelElements.indexOf(circles[0]  ), line);
		lastPointClicked = pointClicked;
		
		updateLinesLeft(true);
		
		
		//Kollisionen mit Kreisen
		int touched = 0;
		// Every circle is re-checked against the line after each segment, so its colour shows
		// whether collidesWithCircle currently finds the line touching it.
		for(GL_Circle circle:circles) {
			if(line.collidesWithCircle(circle.getPos(), circle.getRadius())) {
				touched++;
				circle.setColor(Color.GREEN);
			}
			else circle.setColor(Color.RED);
		}
		
		
		// 9 equals circles.length, so only a line touching every circle finishes the level.
		if(touched == 9)
			finishLevelIn(300);
	}

	
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		super.actionPerformed(e);

		if(disableInput)
			return;
		
		if(e.getSource().equals(butInfo)) {
			GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.instructions), getInstruction()));
		}
		else if(e.getSource().equals(butAgain)) {
			// The flag only takes effect in the next handleTouchUp that gets past the disableInput
			// check.
			forceReset = true;
		}
	}
	
	
	
	protected String getInstruction() {
		return context.getResources().getString(R.string.level_dots_info);
	}
}
