package com.galsavo.madquiz.level.templates;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.Help;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;

import java.util.Calendar;

/**
 * The {@link LevelWithBackground} with a top bar {@link #txtTime showing the time},
 * {@link #txtLevel the level} and {@link #txtLives lives left} and
 * a help button {@link #butHelp butHelp}.
 *
 */
public abstract class LevelDefault extends LevelWithBackground {

	//========= elements ========//
	
	protected GL_Text txtTime, txtLevel, txtLives;
	protected GL_Button butHelp;
	
	
	protected boolean helpChanged = false;
	private boolean checkedLevelElements = false;
	
	/** <p>Time in milliseconds after which the info button is changed to the help button when {@code helpChanged == false}.
	 */
	protected static int HELP_BUTTON_CHANGE_TIME_MS = 4*1000;
	
	//======= constructors ======//
	
	/**
	 * Constructor for {@code LevelDefault}.
	 * <p>Initializes and adds the elements from {@link #initializeElementsDefault()}, adds listeners from
	 * {@link #addListenersDefault()} and adds the elements from {@link #addElementsToLevelDefault()}.
	 * @param context the current context
	 * @param levelNumber the number of this level
	 */
	public LevelDefault(Context context, int levelNumber) {
		super(context, levelNumber);
		
		// These overridable steps run from the constructor, before any subclass's own field
		// initializers have run.
		initializeElementsDefault();
		addListenersDefault();
		addElementsToLevelDefault();
	}
	
	//======= methods ========//
	/**
	 * Initializes {@link #txtLives}, {@link #txtLevel}, {@link #txtTime} and {@link #butHelp}.
	 * <p>Calls {@link #updateLivesText()} and {@link #updateLivesColor()}!
	 * <p><b>requires super call before everything else!</b>
	 */
	protected void initializeElementsDefault() {
		if (isLongScreen) {
			// Same baseline in both branches. Example: screenHeight 1080, bufferY 40 gives 983 -
			// 10 = 973.
			int pos = ((screenHeight+886)/2 - bufferY/4);
			// Lines up with the 1536 px question background in LevelWithQuestion; screenWidth 2160
			// gives leftX 312 and rightX 1848.
			int leftX = (screenWidth-1536)/2;
			int rightX = screenWidth - leftX;
			int middleX = screenWidth/2;
			
			txtLives = new GL_Text(" lives", GL_Font.savedFont3, leftX, pos, 0, 2);
			// Replaces the placeholder text, so it must follow the txtLives assignment.
			updateLivesText();
			updateLivesColor();
			txtLevel = new GL_Text(context.getResources().getString(R.string.level, levelNumber), GL_Font.savedFont3, rightX, pos, 1, 2, defaultQuestionColor);
			txtTime = new GL_Text(context.getResources().getString(R.string.second_short, getGameTime()), GL_Font.savedFont3, middleX, pos, 2, 2);
			// The first updateTime call also runs the one-time texture check, so it sees only what
			// levelElements holds now; the top bar and question elements added later are never
			// checked.
			updateTime();
			butHelp = new GL_Button(context, R.drawable.info, R.drawable.info, 120, 120, 16, 16);
		} else {
			int pos = ( (screenHeight+886)/2 - bufferY/4);
			// 48 px inside the left edge of the 1440 px question background, which starts at
			// bufferX/2.
			int leftX = bufferX/2 + 48;
			int rightX = screenWidth - leftX;
			int middleX = screenWidth/2;
			
			txtLives = new GL_Text(" lives", GL_Font.savedFont3, leftX, pos, 0, 2);
			updateLivesText();
			updateLivesColor();
			
			txtLevel = new GL_Text(context.getResources().getString(R.string.level, levelNumber), GL_Font.savedFont3, rightX, pos, 1, 2, defaultQuestionColor );
			txtTime = new GL_Text(context.getResources().getString(R.string.second_short, getGameTime()), GL_Font.savedFont3, middleX, pos, 2, 2);
			updateTime();
			butHelp = new GL_Button(context, R.drawable.info, R.drawable.info, 120, 120, 16, 16);
		}
	}
	
	/**
	 * Adds this to {@link #butHelp}.
	 * <p><b>requires super call before everything else!</b>
	 */
	protected void addListenersDefault() {
		butHelp.addActionListener(this);
	}
	
	/**
	 * Adds {@link #txtLevel}, {@link #txtTime}, {@link #txtLives} and {@link #butHelp} to {@link #levelElements}.
	 * <p><b>requires super call before everything else!</b>
	 */
	protected void addElementsToLevelDefault() {
		levelElements.add(txtLevel);
		levelElements.add(txtTime);
		levelElements.add(txtLives);
		levelElements.add(butHelp);
	}
		
	@Override
	public void draw(float[] mvpMatrix) {
		updateTime();
		
		if (!helpChanged) {
			//switch to the help button after HELP_BUTTON_CHANGE_TIME_MS
			long timeDiff = Calendar.getInstance().getTimeInMillis() - levelStartingTime;
			if (timeDiff > HELP_BUTTON_CHANGE_TIME_MS)
				changeToHelpButton();
		}
		
		super.draw(mvpMatrix);
	}
	
	/**
	 * Removes {@link #butHelp} from {@link #levelElements} and replaces it with another.
	 * <p>Sets {@link #helpChanged} to true.
	 */
	protected void changeToHelpButton() {
		// The new button copies the old one's size and position. actionPerformed only reacts to
		// the current butHelp, so the new button needs its own listener.
		levelElements.remove(butHelp);
		
		butHelp = new GL_Button(context, R.drawable.help, R.drawable.help,
				butHelp.getWidth(), butHelp.getHeight(), butHelp.getPosX(), butHelp.getPosY());
		
		butHelp.addActionListener(this);
		
		levelElements.add(butHelp);
		
		// Stops draw from swapping again; Help also receives this flag.
		helpChanged = true;
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		if (e.getSource().equals(butHelp))
			butHelpClicked();
	}
	
	/**
	 * The general action performed on {@link #butHelp butHelp}: shows the {@link Help} dialog.
	 */
	protected void butHelpClicked() {
		Help help = new Help(context, levelNumber, helpChanged);
		GameManager.getInstance().showDialog(help);
	}
	
	/** Updates {@link #txtTime txtTime} to the current amount of {@link #getGameTime() seconds} played this level.
	 */
	protected void updateTime() {
		if (txtTime != null)
			txtTime.setText(context.getResources().getString(R.string.second_short, getGameTime() ));
		// Runs once per level. A texture id of 0 or less, or one GL does not report as a texture,
		// makes GameManager move on from this level; only the first case leaves the loop.
		if (!checkedLevelElements) {
			checkedLevelElements = true;
			//check if textures went wrong
			for (GL_Shape shape : levelElements) {
				if (shape instanceof GL_Texture) {
					GL_Texture tex = (GL_Texture)shape;
					if (tex.getTexture() <= 0) {
						GameManager.getInstance().nextLevel(levelNumber);
						break;
					} else if (!GLES20.glIsTexture(tex.getTexture())) {
						GameManager.getInstance().nextLevel(levelNumber);
					}
				}
			}
		}
	}
	
	@Override
	protected boolean decrementLives() {
		boolean livesLeft = super.decrementLives();
		if (livesLeft) {
			updateLivesText();
			updateLivesColor();
		}
		return livesLeft;	
	}
	
	/** Updates {@link #txtLives} to the current {@link #lives}
	 */
	protected void updateLivesText() {
		// Singular only for exactly one; zero uses the plural string.
		if (lives == 1)
			txtLives.setText(context.getResources().getString(R.string.life_SG, lives));
		else
			txtLives.setText(context.getResources().getString(R.string.lives_PL, lives));
	}
	
	/**
	 * Updates the color of {@link #txtLives}.
	 */
	protected void updateLivesColor() {
		int color;
		// 0 red, 1 orange, 2 yellow; 3 or more, and any negative count, dark green.
		switch(lives) {
		case 0:
			color = Color.rgb(255, 64, 64);
			break;
		case 1:
			color = Color.rgb(255, 128, 0);
			break;
		case 2:
			color = Color.rgb(255, 255, 0);
			break;
		default:
			color = Color.rgb(0, 64, 0);
	}
		txtLives.setColor(color);
	}
}
