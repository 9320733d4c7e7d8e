package com.galsavo.madquiz.level.templates;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.QuizActivity;
import com.galsavo.madquiz.util.SaveHelper;

/**
 * The {@link LevelDefault} with a question in the upper half of the screen.
 * @see {@link #initializeElementsQuestion(String, boolean)}
 * @see {@link #initializeElementsQuestion(String, int, int, int)}
 * @see {@link #initializeElementsQuestion(int, int, int)}
 * @see {@link #getLevelContentStartY()}
 *
 */
public abstract class LevelWithQuestion extends LevelDefault {
	
	//======= elements =========//
	

	/** The background texture of the question.*/
	protected GL_Texture imgQuestion;
	/** The question of the level. */
	protected GL_Multiline_Text txtQuestion = null;
	/** The picture which accompanies the question. */
	protected GL_Texture picQuestion = null;

	/** The minimum height of the game board.*/
	public static final int LEVEL_CONTENT_MIN_HEIGHT = 441 - 25;
	
	/**
	 * Must match the 1536 used for leftX in LevelDefault so the top bar lines up with this
	 * background.
	 */
	private static final int IMG_QUESTION_WIDTH_LONG = 1536;
	
	//===== constructors ====//
	
	/**
	 * Constructor for {@code LevelWithQuestion}.
	 * <p>Calls {@link #initializeElementsQuestion(int, int, int)}
	 *  and {@link #addElementsToLevelQuestion()}.
	 * @param context the current context
	 * @param levelNumber the level number
	 * @param pictureId the id of the question picture
	 * @param width the width of the question picture
	 * @param height the height of the question picture
	 */
	protected LevelWithQuestion(Context context, int levelNumber, int pictureId, int width, int height) {
		super(context, levelNumber);
		// The super constructor has already added the background and top bar. Listeners are
		// attached after the fields exist and before the question elements are added.
		initializeElementsQuestion(pictureId, width, height);
		addListenersQuestion();
		addElementsToLevelQuestion();
	}

	/**
	 * Constructor for {@code LevelWithQuestion}.
	 * <p>Calls {@link #initializeElementsQuestion(String, int, int, int)}
	 *  and {@link #addElementsToLevelQuestion()}.
	 * @param context the current context
	 * @param levelNumber the level number
	 * @param text the question
	 * @param pictureId the id of the question picture
	 * @param width the width of the question picture
	 * @param height the height of the question picture
	 */
	protected LevelWithQuestion(Context context, int levelNumber, String text, int pictureId, int width, int height) {
		super(context, levelNumber);
		initializeElementsQuestion(text, pictureId, width, height);
		addListenersQuestion();
		addElementsToLevelQuestion();
	}
	

	/**
	 * Constructor for {@code LevelWithQuestion}.
	 * <p>Calls {@link #initializeElementsQuestion(String, boolean)}
	 *  and {@link #addElementsToLevelQuestion()}.
	 * @param context the current context
	 * @param levelNumber the level number
	 * @param text the question without a picture
	 */
	protected LevelWithQuestion(Context context, int levelNumber, String text) {
		super(context, levelNumber);
		initializeElementsQuestion(text, false);
		addListenersQuestion();
		addElementsToLevelQuestion();
	}	


	/**
	 * Constructor for {@code LevelWithQuestion}.
	 * <p>Calls {@link #initializeElementsQuestion_Portrait(String, boolean)} or {@link #initializeElementsQuestion(String, boolean)}
	 *  and {@link #addElementsToLevelQuestion()}.
	 * @param context the current context
	 * @param levelNumber the level number
	 * @param text the question without a picture
	 * @param portrait whether the device is in portrait mode
	 */
	protected LevelWithQuestion(Context context, int levelNumber, String text, boolean portrait) {
		super(context, levelNumber);
		if (portrait)
			initializeElementsQuestion_Portrait(text, false);
		else 
			initializeElementsQuestion(text, false);
		addListenersQuestion();
		addElementsToLevelQuestion();
	}	
	
	//======== methods =========//
	
	/**
	 * @return the y-coordinate, at which the area for individual level content begins.
	 */
	protected int getLevelContentStartY() {
		// Throws if both imgQuestion and picQuestion are null. Example, non-long with bufferY 40:
		// 30 + 423 + 17 + 10 = 480. A portrait resize is reflected, since position and height are
		// read here.
		if (imgQuestion == null) //without imgQuestion the content starts below picQuestion
			return picQuestion.getPosY() + picQuestion.getHeight() + 32 + bufferY/4;
		else if (isLongScreen)
			return imgQuestion.getPosY() + imgQuestion.getHeight() + 32 + bufferY/4;
		else 
			return imgQuestion.getPosY() + imgQuestion.getHeight() + 17 + bufferY/4;
	}
	
	/**
	 * Initializes {@link #imgQuestion} and {@link #txtQuestion}.
	 * <p>Calls {@link #showBannerAd()} if the question fits in one line.
	 * @param question the question without a picture
	 * @param noAd if set true, no ad background is used and no banner is shown, otherwise an ad is shown if the question fits in one line
	 */
	protected void initializeElementsQuestion(String question, boolean noAd) {
		if (isLongScreen) {
			int startY = bufferY/4 + 30;
			
			txtQuestion = new GL_Multiline_Text(question, 11, 11, 2, 2, defaultQuestionColor);
			txtQuestion.setNormalFont( GL_Font.getDefaultFont() );
			txtQuestion.setSmallerFont( GL_Font.getDefaultSmallFont() );
			txtQuestion.activateAutofit(1338, 376);
			
			// The line count is read after autofit has wrapped the text. A single line with ads
			// allowed gets the ad background, text 94 px below its middle, and the banner;
			// otherwise the text sits 9 px above the middle.
			if (txtQuestion.getLineCount() <= 1 && !noAd) {
				// Centred horizontally; screens narrower than 1536 give a negative x.
				imgQuestion = new GL_Texture(context, (screenWidth-IMG_QUESTION_WIDTH_LONG)/2, startY, IMG_QUESTION_WIDTH_LONG, 408, R.drawable.hintergrund_long_ads);
				txtQuestion.setPosition(imgQuestion.getMiddleX() + 82, imgQuestion.getMiddleY() +94);
				
				showBannerAd();
			} else {
				imgQuestion = new GL_Texture(context, (screenWidth-IMG_QUESTION_WIDTH_LONG)/2, startY, IMG_QUESTION_WIDTH_LONG, 408, R.drawable.hintergrund_long);
				txtQuestion.setPosition(imgQuestion.getMiddleX() + 82, imgQuestion.getMiddleY() - 9);
			}
		} else {
			int startY = bufferY/4 + 20;

			txtQuestion = new GL_Multiline_Text(question, 11, 11, 2, 2, defaultQuestionColor);
			txtQuestion.setNormalFont( GL_Font.getDefaultFont() );
			txtQuestion.setSmallerFont( GL_Font.getDefaultSmallFont() );
			txtQuestion.activateAutofit(1220, 374);
			
			if (txtQuestion.getLineCount() <= 1 && !noAd) {
				//use imgQuestion with ad
				imgQuestion = new GL_Texture(context, bufferX/2, startY, 1440, 423, R.drawable.hintergrund_ads);
				txtQuestion.setPosition(imgQuestion.getMiddleX() + 82, imgQuestion.getMiddleY() +94);
				
				showBannerAd();
			} else {
				//use normal imgQuestion
				imgQuestion = new GL_Texture(context, bufferX/2, startY, 1440, 423, R.drawable.hintergrund);
				txtQuestion.setPosition(imgQuestion.getMiddleX() + 82, imgQuestion.getMiddleY() -9 );
			}
		}

	}
	
	/**
	 * Shows the banner ad by calling {@link QuizActivity#getAdManager()} and setting it {@link AdManager#getAdView() visible}.
	 */
	private void showBannerAd() {
		//display ad only if ads are enabled
		if (SaveHelper.showAds()) {
			((Activity)context).runOnUiThread(new Runnable() {
	
				// Android views may only be changed on the UI thread. context must be a
				// QuizActivity or the cast throws.
				@Override
				public void run() {
					((QuizActivity)context).getAdManager().getAdView().setVisibility(View.VISIBLE);
				}
			});	
		}
	}
	
	/** Calls {@link #initializeElementsQuestion(String, boolean)}, then scales {@link #imgQuestion imgQuestion} to the screen width
	 * minus 16px and {@link #txtQuestion txtQuestion} by the same factor.
	 */
	protected void initializeElementsQuestion_Portrait(String text, boolean noAd) {
		// After this call imgQuestion still has its unscaled width, which factor must read before
		// resize changes it. Example: screenWidth 1080, width 1440 gives factor ≈ 0.739 and height
		// 1064*423/1440 = 312 by integer division.
		initializeElementsQuestion(text, noAd);
		
		//resize to the screen width
		double factor = (screenWidth-16)/(double)(imgQuestion.getWidth());
		
		imgQuestion.resize(screenWidth-16, (screenWidth-16)*imgQuestion.getHeight()/imgQuestion.getWidth());
		// Leaves an 8 px margin on each side of the screenWidth - 16 wide image.
		imgQuestion.setPosition(8, bufferY/6);
		txtQuestion.setScale((float)factor);
		
		//textposition was imgPosMiddleY() - 9 or +94
		if (isLongScreen) {
			// The 82, -9 and +94 offsets from initializeElementsQuestion, scaled by factor.
			if (txtQuestion.getLineCount() > 1 || noAd)
				txtQuestion.setPosition( (int)(imgQuestion.getMiddleX() + factor*82 ), (int)(imgQuestion.getMiddleY() - factor*9 ) );
			else
				txtQuestion.setPosition( (int)(imgQuestion.getMiddleX() + factor*82), (int)(imgQuestion.getMiddleY() + factor*94 ));
		} else {
			//if lineCount > 1 or noAd use -9, otherwise +94
			if (txtQuestion.getLineCount() > 1 || noAd)
				txtQuestion.setPosition( (int)(imgQuestion.getMiddleX() + factor*82 ), (int)(imgQuestion.getMiddleY() - factor*9 ) );
			else
				txtQuestion.setPosition( (int)(imgQuestion.getMiddleX() + factor*82), (int)(imgQuestion.getMiddleY() + factor*94 ));
		}
		
	}
	
	/**
	 * Initializes {@link #imgQuestion} and {@link #picQuestion}.
	 * <p>The picture is centered in the content area of {@link #imgQuestion imgQuestion}.
	 * @param questionImgId the id of the picture resource
	 * @param imgWidth the width of the picture
	 * @param imgHeight the height of the picture
	 */
	protected void initializeElementsQuestion(int questionImgId, int imgWidth, int imgHeight) {
		if (isLongScreen) {
			int startX = (screenWidth-IMG_QUESTION_WIDTH_LONG)/2;
			int startY = bufferY/4 + 30;
			
			// The picture is centred in a divX by divY area that starts 169 px right of the
			// background and pdg/2 below its top. Example: imgWidth 363 gives x = startX + 169 +
			// 500. A picture larger than the area gets a negative offset.
			int pdg = 15;
			int divX = 1363;
			int divY = 379;

			picQuestion = new GL_Texture(context, startX+169 + (divX-imgWidth)/2, startY + pdg/2 + (divY - imgHeight)/2, imgWidth, imgHeight, questionImgId);
			imgQuestion = new GL_Texture(context, (screenWidth-IMG_QUESTION_WIDTH_LONG)/2, bufferY/4 + 30, IMG_QUESTION_WIDTH_LONG, 408, R.drawable.hintergrund_long);
		} else {
			int startX = bufferX/2;
			int startY = bufferY/4 + 20;
			
			// pdg/2 is 25 here, against 7 on long screens, by integer division.
			int pdg = 50;
			int divX = 1241;
			int divY = 377;
			
			picQuestion = new GL_Texture(context, startX+171 + (divX-imgWidth)/2, startY+pdg/2 + (divY - imgHeight)/2, imgWidth, imgHeight, questionImgId);
			imgQuestion = new GL_Texture(context, bufferX/2, bufferY/4 + 20, 1440, 423, R.drawable.hintergrund);
		}
	}

	/**
	 * Initializes {@link #imgQuestion}, {@link #txtQuestion} and {@link #picQuestion}.
	 * <p>Calls {@link #initializeElementsQuestion(String, boolean)}.
	 * <p>The picture is placed next to {@link #txtQuestion txtQuestion}, which is moved and shrunk so that they do not overlap.
	 * @param text the question
	 * @param imgId the id of the picture resource
	 * @param imgWidth the width of the picture
	 * @param imgHeight the height of the picture
	 */
	protected void initializeElementsQuestion(String text, int imgId, int imgWidth, int imgHeight) {
		// With noAd true the plain background is always used and no banner is shown. The picture's
		// right edge sits 30 px inside the right of the text bounds. Its position is taken before
		// the text shifts left by imgWidth/2 + 30, and the bounds then shrink by imgWidth + 60.
		// Example, long screen with imgWidth 300: width 1338 becomes 978 and the shift is 180.
		initializeElementsQuestion(text, true);
		
		//place picQuestion inside the text area of txtQuestion
		picQuestion = new GL_Texture(context, txtQuestion.getPosX() + txtQuestion.getAutoBoundsWidth()/2 - imgWidth - 30, txtQuestion.getPosY() - imgHeight/2, imgWidth, imgHeight, imgId);
		//move txtQuestion textures
		txtQuestion.setPosX(txtQuestion.getPosX()- (imgWidth/2 + 30)); //~centers text+img
		//resize texture area for txtQuestion
		txtQuestion.activateAutofit(txtQuestion.getAutoBoundsWidth() - imgWidth - 60, txtQuestion.getAutoBoundsHeight());
	}
	
	/** 
	 * Adds {@linkplain #imgQuestion imgQuestion}, {@linkplain #picQuestion picQuestion}
	 * and {@linkplain #txtQuestion txtQuestion} to the {@link #levelElements}.
	 * */
	protected void addElementsToLevelQuestion() {
		// Each initializer sets only some of the three fields. The order is always background,
		// picture, text.
		if (imgQuestion != null)
			levelElements.add(imgQuestion);
		if (picQuestion != null)
			levelElements.add(picQuestion);
		if (txtQuestion != null)
			levelElements.add(txtQuestion);		
	}
	
	/**
	 * Adds listeners to e.g. {@linkplain #picQuestion picQuestion}.
	 * <p><b>Has to be overridden if there are such listeners!</b>
	 * <p><b>Requires super call before everything else!</b>
	 */
	protected void addListenersQuestion () {}	
	
}
