/*
 * Adds a picture to the six-answer level by reusing Level6A's construction order. The overridden
 * initializeElements6A, called from Level6A's constructor, shifts the three button columns one
 * column right and uses narrower button types. After super returns, initializeElements6APict
 * places the picture from the already positioned butAnsw1, and addElementsToLevel6APict adds it
 * last. The picture step depends on the buttons existing, which this order guarantees.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.adapted_gameelemts.Button_XA;
import com.galsavo.madquiz.objects.GL_Texture;

/**
 * The {@link Level6A} with a picture {@link #picPicture} left of the answers. The content block is split into four
 * "very short" columns 64 px apart: the picture is centred in the first, the six buttons fill the other three.
 */
public class Level6APict extends Level6A {

	//========= elements ========//

	/** The picture beside the answers. Its position is its top-left corner and stays as constructed. */
	protected GL_Texture picPicture;

	//======= constructors ======//

	/**
	 * Constructor for {@code Level6APict}.
	 * @param context the current context
	 * @param levelNumber the number of this level
	 * @param pictureId the id of the picture beside the answers
	 * @param pictureWidth the width of the picture
	 * @param pictureHeight the height of the picture
	 * @param question the question
	 * @param answ1 the text of button 1 (upper left); answ2 to answ6 likewise, row by row
	 * @param rightAnswer the 1-based index of the right button, 0 for none
	 */
	protected Level6APict(Context context, int levelNumber, int pictureId, int pictureWidth, int pictureHeight,
			String question, String answ1, String answ2, String answ3, String answ4, String answ5, String answ6,
			int rightAnswer) {
		// Level6A's constructor calls the override, so the buttons already sit in columns 2 to 4
		// when it returns; on a 1920 wide normal screen column 2 starts at 288 + 288 + 64 = 640.
		super(context, levelNumber, question, answ1, answ2, answ3, answ4, answ5, answ6, rightAnswer);
		initializeElements6APict(pictureId, pictureWidth, pictureHeight);
		addElementsToLevel6APict();
	}

	//======== methods =========//

	/**
	 * Initializes the answer buttons in columns 2 to 4.
	 */
	@Override
	protected void initializeElements6A(String answ1, String answ2, String answ3, String answ4, String answ5,
			String answ6) {
		// 4*288 + 3*64 = 1344, or 4*336 + 3*64 = 1536 on long screens: the same block as Level6A.
		if (isLongScreen)
			initializeButtons6A((screenWidth - 1536) / 2 + 336 + 64, 64, Button_XA.BUTTON_TYPE_VERY_SHORT_LONG_LEFT,
					Button_XA.BUTTON_TYPE_VERY_SHORT_LONG_MIDDLE, Button_XA.BUTTON_TYPE_VERY_SHORT_LONG_RIGHT,
					answ1, answ2, answ3, answ4, answ5, answ6);
		else
			initializeButtons6A((screenWidth - 1344) / 2 + 288 + 64, 64, Button_XA.BUTTON_TYPE_VERY_SHORT_LEFT,
					Button_XA.BUTTON_TYPE_VERY_SHORT_MIDDLE, Button_XA.BUTTON_TYPE_VERY_SHORT_RIGHT,
					answ1, answ2, answ3, answ4, answ5, answ6);
	}

	/**
	 * Initializes {@link #picPicture}, centred in the first column and on the two button rows.
	 */
	protected void initializeElements6APict(int pictureId, int pictureWidth, int pictureHeight) {
		// The pictures are wider than the column (383 px) and taller than the two rows (449 px);
		// centring keeps them clear of the buttons.
		int middleX = butAnsw1.getPosX() - 64 - butAnsw1.getWidth() / 2;
		// Centred on the content block's minimum height, which the two button rows fill.
		int middleY = getLevelContentStartY() + LEVEL_CONTENT_MIN_HEIGHT / 2;
		// The position is the top-left corner, so half the size is subtracted with integer
		// halving: 383 wide around 432 starts at 432 - 191 = 241.
		picPicture = new GL_Texture(context, middleX - pictureWidth / 2, middleY - pictureHeight / 2,
				pictureWidth, pictureHeight, pictureId);
	}

	/**
	 * Adds {@link #picPicture} to {@link #levelElements}.
	 */
	protected void addElementsToLevel6APict() {
		// Added after the answer buttons, so the picture comes last in levelElements.
		levelElements.add(picPicture);
	}
}
