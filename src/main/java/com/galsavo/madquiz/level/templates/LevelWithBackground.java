package com.galsavo.madquiz.level.templates;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.objects.GL_Texture;

/**
 * The base {@link Level}. Has a background, {@link #initializeElementsBackground()} and {@link #addElementsToLevelBackground()}.
 *
 */
public abstract class LevelWithBackground extends Level {

	//======== elements =======//
	
	protected GL_Shape background;

	//=========== constructors =========//
	
	/**
	 * Constructor for {@code LevelWithBackground}.
	 * <p>Initializes and adds the elements from {@link #initializeElementsBackground()},
	 * and adds the elements from {@link #addElementsToLevelBackground()}.
	 * @param context the current context
	 * @param levelNumber the number of this level
	 */
	public LevelWithBackground(Context context, int levelNumber) {
		super(context, levelNumber);
		
		// Runs right after Level's constructor, so the background enters levelElements before any
		// subclass element.
		initializeElementsBackground();
		addElementsToLevelBackground();
	}

	//========== methods =========//
	
	/**
	 * Initializes {@link #background}.
	 */
	protected void initializeElementsBackground() {
		// One pixel larger than the screen in each direction, anchored at 0,0.
		background = new GL_Texture(context, 0, 0, screenWidth+1, screenHeight+1, R.drawable.background_blank);
	}
	
	/**
	 * Adds {@link #background} to {@link #levelElements}.
	 */
	protected void addElementsToLevelBackground() {
		levelElements.add(background);
	}
}
