/*
 * Holds the one game-wide object that owns the virtual screen, the current level, the stack of
 * open dialogs, the fonts, the texture cache and the ad and sound hooks. The activity first sets
 * the static context. It then calls preloader to load saved progress, surfaceChanged to size a
 * virtual canvas built around a 1440 by 960 safe zone, and initGameElements to free old textures,
 * load fonts and build the first level. After that, touch, back, menu, configuration and lifecycle
 * calls go to the topmost open dialog if there is one, otherwise to the current level, and
 * drawFrame paints the level with that dialog over it. getLevelObject turns a level number into a
 * level plus its hint, solution and explanation texts, and nextLevel makes the result current.
 */
package com.galsavo.madquiz.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galsavo.madquiz.R;
import com.galsavo.madquiz.fonts.FontPlayTime108;
import com.galsavo.madquiz.fonts.FontPlayTime148;
import com.galsavo.madquiz.fonts.FontPlayTime56;
import com.galsavo.madquiz.fonts.FontPlayTime84;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.level.Level4A;
import com.galsavo.madquiz.level.Level_Ad;
import com.galsavo.madquiz.level.Level_Answer;
import com.galsavo.madquiz.level.Level_Asl;
import com.galsavo.madquiz.level.Level_Car;
import com.galsavo.madquiz.level.Level_Car2;
import com.galsavo.madquiz.level.Level_Chance;
import com.galsavo.madquiz.level.Level_Circles;
import com.galsavo.madquiz.level.Level_Click;
import com.galsavo.madquiz.level.Level_Click2;
import com.galsavo.madquiz.level.Level_Dark;
import com.galsavo.madquiz.level.Level_Dice;
import com.galsavo.madquiz.level.Level_Different;
import com.galsavo.madquiz.level.Level_Dots;
import com.galsavo.madquiz.level.Level_Dots2;
import com.galsavo.madquiz.level.Level_Eye;
import com.galsavo.madquiz.level.Level_EyeTest1;
import com.galsavo.madquiz.level.Level_EyeTest2;
import com.galsavo.madquiz.level.Level_EyeTest3;
import com.galsavo.madquiz.level.Level_EyeTest4;
import com.galsavo.madquiz.level.Level_EyeTest5;
import com.galsavo.madquiz.level.Level_Fast;
import com.galsavo.madquiz.level.Level_Fast2;
import com.galsavo.madquiz.level.Level_Green;
import com.galsavo.madquiz.level.Level_Green2;
import com.galsavo.madquiz.level.Level_H2O;
import com.galsavo.madquiz.level.Level_Haus;
import com.galsavo.madquiz.level.Level_Homer;
import com.galsavo.madquiz.level.Level_Impossible;
import com.galsavo.madquiz.level.Level_Lab;
import com.galsavo.madquiz.level.Level_Lamp;
import com.galsavo.madquiz.level.Level_Letters;
import com.galsavo.madquiz.level.Level_Matches;
import com.galsavo.madquiz.level.Level_Matches2;
import com.galsavo.madquiz.level.Level_Minus;
import com.galsavo.madquiz.level.Level_Minus2;
import com.galsavo.madquiz.level.Level_Missing;
import com.galsavo.madquiz.level.Level_Missing2;
import com.galsavo.madquiz.level.Level_NotGreen;
import com.galsavo.madquiz.level.Level_Often;
import com.galsavo.madquiz.level.Level_Often2;
import com.galsavo.madquiz.level.Level_Orange;
import com.galsavo.madquiz.level.Level_Paint;
import com.galsavo.madquiz.level.Level_Pass;
import com.galsavo.madquiz.level.Level_Pin;
import com.galsavo.madquiz.level.Level_Plant;
import com.galsavo.madquiz.level.Level_Pokemon;
import com.galsavo.madquiz.level.Level_Question;
import com.galsavo.madquiz.level.Level_Rock;
import com.galsavo.madquiz.level.Level_Rock2;
import com.galsavo.madquiz.level.Level_Roman;
import com.galsavo.madquiz.level.Level_Scanner;
import com.galsavo.madquiz.level.Level_School;
import com.galsavo.madquiz.level.Level_Scroll;
import com.galsavo.madquiz.level.Level_Scroll2;
import com.galsavo.madquiz.level.Level_Search;
import com.galsavo.madquiz.level.Level_Seconds;
import com.galsavo.madquiz.level.Level_Seen;
import com.galsavo.madquiz.level.Level_Skip;
import com.galsavo.madquiz.level.Level_Skyscraper;
import com.galsavo.madquiz.level.Level_Smilie;
import com.galsavo.madquiz.level.Level_Smilie2;
import com.galsavo.madquiz.level.Level_Swipe;
import com.galsavo.madquiz.level.Level_Swipe2;
import com.galsavo.madquiz.level.Level_Temperature;
import com.galsavo.madquiz.level.Level_Tree;
import com.galsavo.madquiz.level.Level_Type;
import com.galsavo.madquiz.level.Level_Uni;
import com.galsavo.madquiz.level.Level_Uno;
import com.galsavo.madquiz.level.Level_Unpaint;
import com.galsavo.madquiz.level.Level_Vibrate;
import com.galsavo.madquiz.level.Level_X;
import com.galsavo.madquiz.level.Level_Yes;
import com.galsavo.madquiz.level.others.GameOver;
import com.galsavo.madquiz.level.others.MainMenu;
import com.galsavo.madquiz.level.others.Win;
import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.programs.ProgramManager;
import com.unity3d.services.ads.UnityAdsImplementation;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GameManager {
	private static final String TAG = "GameManager";
	
	/**
	 * Extra virtual width, beyond SAFE_ZONE_WIDTH, at which surfaceChanged marks the screen as
	 * long. The virtual width must reach 1440 + 160 = 1600, so 16:9 (1706) and 2:1 (1920) count as
	 * long, while 16:10 (1536) does not.
	 */
	public static final int NORMAL_LONG_SCREEN_DIFFERENCE  = 160;
	/**
	 * The safe zone is a 3:2 area of 1440 by 960 virtual units. surfaceChanged keeps one side of
	 * the virtual screen at its safe-zone size and stretches the other side to the display's
	 * aspect ratio.
	 */
	public static final int SAFE_ZONE_WIDTH = 1440;
	public static final int SAFE_ZONE_HEIGHT = 960;
	
    /**
     * Column-major 4x4 orthographic projection that every draw uses. surfaceChanged fills it in
     * place, and getProjectionMatrix and drawFrame hand out this same array, so holders of it see
     * later changes.
     */
    private static final float[] projectionMatrix = new float[16]; 

    /**
     * The single instance, made on the first getInstance call and kept for the life of the
     * process.
     */
    static GameManager gameManager;
    /**
     * The caller must assign this before preloader or any method that reads resources. Several
     * methods cast it to Activity, and the ad methods cast it to QuizActivity, so it has to be
     * that activity.
     */
    public static Context context;
    /**
     * Cache of loaded textures keyed by integer. getTextureDictionary creates it on demand, and
     * clearGLMemory deletes its GL textures and drops it.
     */
    static Hashtable<Integer, PowOfTwoTex> textureDictionary;
    
    /**
     * Created in preloader from the saved music setting. The lifecycle methods check it for null,
     * so they also work before preloader has run.
     */
    private BackgroundSound mBackgroundSound;
	
    /**
     * Real display size in pixels from the last surfaceChanged. Level.initLevels receives it
     * together with the virtual size.
     */
    private int displayPixelWidth;
	private int displayPixelHeight;
    
    /**
     * Level now shown, together with its help texts; only nextLevel assigns it. drawFrame reads it
     * without a null check, so a level must be loaded before the first frame.
     */
    private LevelObject currentLevel;
    
    /**
     * Starts false, and surfaceChanged only ever sets it to true.
     */
    private boolean isLongScreen = false;
    /**
     * Virtual screen size. It holds the safe-zone size until surfaceChanged computes it from the
     * display.
     */
    private int screenWidth = SAFE_ZONE_WIDTH;
    private int screenHeight = SAFE_ZONE_HEIGHT;
    /**
     * Virtual units by which the screen exceeds the safe zone on each axis. bufferX turns negative
     * on a landscape display narrower than 3:2: for 4:3 the width is 960 * 4 / 3 = 1280, which
     * gives -160.
     */
    private int bufferX = 0;
	private int bufferY = 0;
    
    /**
     * Number of the level being played or last played. preloader and onResume overwrite it from
     * saved state, and getLevelObject overwrites it when it builds a level. GameOver is built with
     * this value, so it still has to hold the played level when -1 is requested.
     */
    private int levelNumber = -153;
    /**
     * Stack of open dialogs. The last element is on top, receives all routed input and is the only
     * dialog drawn.
     */
    private ArrayList<Dialog> visibleDialogs = new ArrayList<Dialog>(1);
    
    /**
     * Four sizes of the same font family, loaded in initGameElements and registered with GL_Font.
     */
    private GL_Font fontPlayTime148;
    private GL_Font fontPlayTime108;
    private GL_Font fontPlayTime84;
    private GL_Font fontPlayTime56;
    
    /**
     * Level numbers that loadNewLevel will not resume on; it steps back past them. preloader fills
     * the list.
     */
    private List<Integer> levelNoLoose = new ArrayList<Integer>();
    
    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private GameManager() {}
    
    /**
     * Returns the shared instance and creates it on first use. The creation is logged at warning
     * level.
     */
    public static GameManager getInstance() {
    	if (gameManager == null) {
    		gameManager = new GameManager();
    		Log.w(TAG, "gameManager Singleton created!");
    	}
    	return gameManager;
    }
    
    /**
     * Returns the texture cache, first making an empty one if none exists. That is the case at
     * start and after every clearGLMemory.
     */
    public static Hashtable<Integer, PowOfTwoTex> getTextureDictionary() {
    	if (textureDictionary == null) {
        	textureDictionary = new Hashtable<Integer, PowOfTwoTex>();
        	Log.w(TAG, "textureDictionary created!");
        }
    	return textureDictionary;
    }
    
	/**
	 * Builds a virtual screen that keeps one safe-zone side fixed and scales the other side by the
	 * display ratio. Landscape 1920x1080 gives height 960, width 960*1920/1080 = 1706.67 cast to
	 * 1706, bufferX 266, bufferY 0, and a long screen since 1706 >= 1600. Portrait 1080x1920 gives
	 * width 1440, height 2560, bufferY 1600 and no long screen. A square display takes the
	 * landscape branch: 960 by 960, bufferX -480.
	 */
	public void surfaceChanged(int width, int height) {
    	displayPixelWidth = width;
		displayPixelHeight = height;
		
    	int virtualScreenWidth;
		int virtualScreenHeight;
    	
    	if (displayPixelWidth >= displayPixelHeight) {
    		virtualScreenHeight = SAFE_ZONE_HEIGHT;
    		// The float cast makes the multiply and divide happen in float, so the ratio is not
    		// lost to integer division. The int cast then truncates toward zero.
    		virtualScreenWidth = (int) ((float) SAFE_ZONE_HEIGHT*displayPixelWidth/displayPixelHeight);
    	}
    	else {
    		virtualScreenWidth = SAFE_ZONE_WIDTH;
    		// Portrait height is always above 1440 here because height exceeds width, so bufferY
    		// is positive in this branch.
    		virtualScreenHeight = (int) ((float) SAFE_ZONE_WIDTH*displayPixelHeight/displayPixelWidth);
    	}
    	
    	screenWidth = virtualScreenWidth;
    	screenHeight = virtualScreenHeight;
    	
    	bufferX = virtualScreenWidth - SAFE_ZONE_WIDTH;
    	bufferY = virtualScreenHeight - SAFE_ZONE_HEIGHT;
    	
    	// Only the width is compared, so a tall portrait screen never counts as long.
    	if (screenWidth >= SAFE_ZONE_WIDTH + NORMAL_LONG_SCREEN_DIFFERENCE)
        	isLongScreen = true;
    	
        // Left 0, right width, bottom height, top 0. Virtual (0,0) is therefore the top-left
        // corner, y grows downward, and depth spans 0 to 1.
        Matrix.orthoM(projectionMatrix, 0, 0f, virtualScreenWidth,
        		virtualScreenHeight, 0f, 0, 1f);
    }
	
	/**
	 * Sets up the state that does not need GL: it initialises ProgramManager, fills the no-resume
	 * list, creates the sound player and restores the saved game, then reads the saved level into
	 * levelNumber. Calling it twice adds the eight numbers a second time; contains still gives the
	 * same answers.
	 */
	public void preloader() {
		ProgramManager.init(context);
		
		// The eight level numbers that loadNewLevel steps back past.
		levelNoLoose.add(77);
		levelNoLoose.add(79);
		levelNoLoose.add(80);
		levelNoLoose.add(82);
		levelNoLoose.add(83);
		levelNoLoose.add(90);
		levelNoLoose.add(95);
		levelNoLoose.add(98);
		
		// The music setting is read only here. onPause and onResume later pause and resume the
		// same player.
		mBackgroundSound = new BackgroundSound(SaveHelper.isMusicOn());
		// The restore runs before the saved level is read, the same order that onResume uses.
		SaveHelper.restoreCurrentGameState(context);
		levelNumber = SaveHelper.getCurrentLevel(context);
	}
	
	/**
	 * Rebuilds everything tied to the GL context. It frees textures left from any earlier context,
	 * loads the four fonts and registers them, passes the sizes from surfaceChanged to
	 * Level.initLevels, then builds the level to show. It has to run after surfaceChanged, which
	 * supplies those sizes, and after preloader, which supplies levelNumber.
	 */
	public void initGameElements() {
		// Freeing first empties the cache, so no texture ids from an earlier surface remain in it.
		clearGLMemory();
		
		fontPlayTime148 = new FontPlayTime148(context);
		fontPlayTime108 = new FontPlayTime108(context);
		fontPlayTime84 = new FontPlayTime84(context);
		fontPlayTime56 = new FontPlayTime56(context);
		// The 108 font is the default and the 84 font the default small one; the 56 and 148 fonts
		// go to the two extra saved slots.
		GL_Font.setDefaultFont(fontPlayTime108);
		GL_Font.setDefaultSmallFont(fontPlayTime84);
		GL_Font.savedFont3 = fontPlayTime56;
		GL_Font.savedFont1 = fontPlayTime148;
		
		// Gives the level classes the virtual size, the pixel size, the long-screen flag and both
		// buffers before any level is built.
		Level.initLevels(screenWidth, screenHeight, displayPixelWidth, displayPixelHeight, isLongScreen, bufferX, bufferY);
		
		// Builds from levelNumber as last set by preloader, onResume or getLevelObject.
		loadNewLevel();
	}
	
	/**
	 * Chooses the level to show at start or after the GL context is rebuilt. A non-negative number
	 * steps back while it is in levelNoLoose or equals the skipped level, so a saved 83 with
	 * nothing skipped goes 83, 82, 81 and loads 81. Any negative number, including the -2 the main
	 * menu stores, loads the main menu.
	 */
	private void loadNewLevel() {
		if (levelNumber >= 0) {
			new Level4A(context, -1, "", "", "", "", "", 0).getLevelNumber();
			// step back past levels that cannot be lost and the skipped level
			while (levelNoLoose.contains(levelNumber)
					|| levelNumber == SaveHelper.getSkippedLevel())
				levelNumber--;
			// A stored 0 passes through here and reaches the default case of getLevelObject, which
			// shows the main menu.
			nextLevel(levelNumber);
		}
		else
			nextLevel(-2);
	}
	
	/**
	 * While any dialog is open only the topmost one receives the press, and the level sees nothing
	 * until the stack is empty.
	 */
	public void handleTouchPress(int x, int y) {
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null)
				currentLevel.getLevel().handleTouchPress(x, y);
		}
		else
			visibleDialogs.get(visibleDialogs.size() - 1).handleTouchPress(x, y);
	}

	/**
	 * Routes the release the same way as handleTouchPress, then removes a dialog that reports
	 * finished. When that removal empties the stack the level receives returnedFromDialog; while
	 * other dialogs remain the level is not told.
	 */
	public void handleTouchUp(int x, int y) {
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null)
				currentLevel.getLevel().handleTouchUp(x, y);
		}
		else {
			Dialog dialog = visibleDialogs.get(visibleDialogs.size() - 1);
			dialog.handleTouchUp(x, y);
			// Checked after handleTouchUp, since the release is what may finish the dialog.
			if (dialog.isFinished()) {
				visibleDialogs.remove(dialog);
				// Both the level object and its level are null-checked before the level is told.
				if (visibleDialogs.isEmpty() && currentLevel != null) {
					if (currentLevel.getLevel() != null)
						currentLevel.getLevel().returnedFromDialog();
				}
			}
		}
	}
	
	public void handleTouchMove(int x, int y) {
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null)
				currentLevel.getLevel().handleTouchMove(x, y);
		}
		else
			visibleDialogs.get(visibleDialogs.size() - 1).handleTouchMove(x, y);
	}

	/**
	 * Secondary-pointer events reach the level only. While a dialog is open they are dropped and
	 * not passed to the dialog.
	 */
	public void handlePointerTouchPress(int x, int y) {
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null)
				currentLevel.getLevel().handlePointerTouchPress(x, y);
		}
	}

	/**
	 * Same rule as handlePointerTouchPress: dropped while a dialog is open.
	 */
	public void handlePointerTouchUp(int x, int y) {
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null)
				currentLevel.getLevel().handlePointerTouchUp(x, y);
		}
	}
	
	/**
	 * Same rule as handlePointerTouchPress: dropped while a dialog is open.
	 */
	public void handlePointerTouchMove(int x, int y) {
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null)
				currentLevel.getLevel().handlePointerTouchMove(x, y);
		}
	}

	/**
	 * Returns true when no dialog is open, leaving the back press to the caller. Otherwise it pops
	 * the topmost dialog, consumes the press and returns false. As with a button, the level hears
	 * returnedFromDialog once the last open dialog is gone.
	 */
	public boolean onBackPressed() {
		if (visibleDialogs.isEmpty())
			return true;
		else {
			Dialog dialog = visibleDialogs.get(visibleDialogs.size() - 1);
			// The dialog is discarded without being asked, unlike handleTouchUp, which waits for
			// the dialog to report finished.
			visibleDialogs.remove(dialog);
			if (visibleDialogs.isEmpty() && currentLevel != null && currentLevel.getLevel() != null)
				currentLevel.getLevel().returnedFromDialog();
			return false;
		}
	}
	
	/**
	 * Reads the saved level rather than the live one, so it can be asked before any instance
	 * exists. It returns false only when the saved level is 60, the one case in getLevelObject
	 * that builds a different level depending on orientation.
	 */
	public static boolean landscape_only(Context context) {
		return SaveHelper.getCurrentLevel(context) != 60;
	}
	
	/**
	 * Forwarded to the top dialog if there is one, otherwise to the level, so a level covered by a
	 * dialog does not see the change.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null)
				currentLevel.getLevel().onConfigurationChanged(newConfig);
		}
		else
			visibleDialogs.get(visibleDialogs.size() - 1).onConfigurationChanged(newConfig);
	}

	/**
	 * Adds three items with ids 1 to 3 in that order. onOptionsItemSelected dispatches on the same
	 * ids, so the two must change together. Returning true makes Android show the menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0,
				context.getResources().getString(R.string.game_over_but4));
		menu.add(0, 2, 1,
				context.getResources().getString(R.string.dialog_resume));
		menu.add(0, 3, 2,
				context.getResources().getString(R.string.dialog_quit));
		
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Item 1 forces landscape first, then on the UI thread makes the main menu current and
		// recreates the activity.
		if (item.getItemId() == 1) {
			((Activity)GameManager.context).setRequestedOrientation(ActivityInfo.
					SCREEN_ORIENTATION_LANDSCAPE);
			((Activity)GameManager.context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Sets the main menu as current, which also stores -2 in levelNumber, before
					// the activity is recreated.
					nextLevel(-2);
					((Activity)GameManager.context).recreate();
				}
			});
		} else if (item.getItemId() == 2) {
			
		} else if (item.getItemId() == 3) {
			((Activity)context).finish();
		}

		// Returns false for every item, including handled ones, which lets normal menu processing
		// continue.
		return false;
	}
	
	/**
	 * Saves the game state on every pause, then pauses the music if a player exists.
	 */
	public void onPause() {
		SaveHelper.saveCurrentGameState(context);
    	
    	if (mBackgroundSound != null)
    		mBackgroundSound.onPause();
	}
	
	/**
	 * Mirrors preloader's restore and saved-level read, then resumes the music. The level's
	 * onResume runs only when no dialog is open; with a dialog up, the level hears of the return
	 * only when the last dialog closes.
	 */
	public void onResume() {
		SaveHelper.restoreCurrentGameState(context);
    	levelNumber = SaveHelper.getCurrentLevel(context);
    	
    	if (mBackgroundSound != null)
    		mBackgroundSound.onResume();
    	
		if (visibleDialogs.isEmpty()) {
			if (currentLevel != null) {
				if (currentLevel.getLevel() != null)
					currentLevel.getLevel().onResume();
			}
		}
	}
	
	/**
	 * Draws the level, then only the topmost dialog over it, both with the same projection.
	 * currentLevel and its level must already be set, which initGameElements does through
	 * loadNewLevel.
	 */
	public void drawFrame() {
        currentLevel.getLevel().draw(projectionMatrix);
        if (!visibleDialogs.isEmpty())
        	visibleDialogs.get(visibleDialogs.size() - 1).draw(projectionMatrix);
	}
	
	/**
	 * Builds the level for the number with its texts and makes it current at once. When a level is
	 * built, getLevelObject also updates levelNumber.
	 */
	public void nextLevel(int pLevelNumber) {
		currentLevel = getLevelObject(pLevelNumber, true);
	}
	
	/**
	 * Maps a level number to a LevelObject. -1 gives GameOver for the level in levelNumber, -2 the
	 * main menu, and -3 and 101 the win screen. Numbers above 101 wrap to level 1, 1 to 100 are
	 * the quiz levels, and 0 or anything below -3 falls to the default case. With createLevel
	 * false the level stays null and only the three texts are filled, so a caller can read a
	 * level's help without building that level.
	 */
	public LevelObject getLevelObject(int pLevelNumber, boolean createLevel) {
		String textHint = null;
		String textSolution = null;
		String textExplanation = null;
		
		// No assignment to levelNumber has happened yet on this path, so GameOver receives the
		// level that was being played.
		if (pLevelNumber == -1) //GameOver
			return new LevelObject(new GameOver(context, levelNumber));
		else if (pLevelNumber == -2) { //MainMenu
			// Set even when createLevel is false, unlike the numbered levels below.
			levelNumber = pLevelNumber;
			return new LevelObject(new MainMenu(context, pLevelNumber));
		}
		else if (pLevelNumber == -3)
			return new LevelObject(new Win(context));
		else if (pLevelNumber == 101)
			return new LevelObject(new Win(context));
		
		// For example, 150 becomes 1 here; 101 never arrives because it already returned above.
		if (pLevelNumber > 100)
			pLevelNumber = 1;
		
		// Stays null when createLevel is false, and the returned LevelObject then carries only
		// texts.
		LevelDefault level = null;

		// Set before the switch, so numbers that fall to default, such as 0 or -4, are recorded as
		// the current level too. Only a built level counts: Help reads the texts of the level
		// before, and GameOver must still get the level that was played.
		if (createLevel)
			levelNumber = pLevelNumber;
		
		// Every case builds its level only when createLevel is set, but fills the three texts
		// either way. In the Level4A, Level_School and Level_Uni cases whose solution uses
		// level_default_solution, the quoted answer is the one at the position the last
		// constructor argument gives, counted from 1. Wherever level_default_hint is used, it
		// quotes two other answers. Case 29, for example, passes 1, quotes answ1 in the solution
		// and answ3 and answ4 in the hint, so changing that argument means changing these texts
		// too.
		switch (pLevelNumber) {
		// Entering level 1 also restores lives through SaveHelper and sets the level start time to
		// now, but only when the level is built, not when only its texts are read.
		case 1:
			if (createLevel) {
				SaveHelper.restoreLives();
				level = new Level4A(
						context,
						pLevelNumber,
						context.getResources().getString(R.string.level_level1_question),
						context.getResources().getString(R.string.level_level1_answ1),
						context.getResources().getString(R.string.level_level1_answ2),
						context.getResources().getString(R.string.level_level1_answ3),
						context.getResources().getString(R.string.level_level1_answ4), 2);
				// Runs after the constructor, so the start time is taken once the level has been
				// built.
				Level.setStartTimeNow();
			}
			// level_default_hint is a format string filled with two answer texts.
			textHint = context.getResources().getString(
					R.string.level_default_hint,
					context.getResources().getString(R.string.level_level1_answ3),
					context.getResources().getString(R.string.level_level1_answ4));
			textSolution = context.getResources().getString(R.string.level_level1_solution);
			textExplanation = context.getResources()
					.getString(R.string.level_level1_explanation);
			break;
		case 2:
			if (createLevel) {
				level = new Level4A(
						context,
						pLevelNumber,
						context.getResources().getString(R.string.level_abc_question),
						context.getResources().getString(R.string.level_abc_answ1),
						context.getResources().getString(R.string.level_abc_answ2),
						context.getResources().getString(R.string.level_abc_answ3),
						context.getResources().getString(R.string.level_abc_answ4), 1);
			}
			// This level has its own hint string, while its solution still quotes the answer at
			// position 1.
			textHint = context.getResources().getString(R.string.level_abc_hint);
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_abc_answ1));
			textExplanation = context.getResources().getString(R.string.level_abc_explanation);
			break;
		case 3:
			if (createLevel) {
				level = new Level_Answer(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_answer_hint);
			textSolution = context.getResources().getString(R.string.level_answer_solution);
			textExplanation = context.getResources().getString(R.string.level_answer_explanation);
			break;
		case 4:
			if (createLevel) {
				level = new Level_Paint(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_paint_hint);
			textSolution = context.getResources().getString(R.string.level_paint_solution);
			textExplanation = context.getResources().getString(R.string.level_paint_explanation);
			break;
		case 5:
			if (createLevel) {
				// This Level4A overload takes a drawable and two numbers before the question text.
				level = new Level4A(context, pLevelNumber, R.drawable.nonagon, 256, 256,
						context.getResources().getString(R.string.level_nonagon_question),
						context.getResources().getString(R.string.level_nonagon_answ1),
						context.getResources().getString(R.string.level_nonagon_answ2),
						context.getResources().getString(R.string.level_nonagon_answ3),
						context.getResources().getString(R.string.level_nonagon_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_nonagon_answ1),
					context.getResources().getString(R.string.level_nonagon_answ3));
			textSolution = context.getResources().getString(R.string.level_nonagon_solution);
			textExplanation = context.getResources().getString(R.string.level_nonagon_explanation);
			break;
		case 6:
			if (createLevel) {
				level = new Level_Dice(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_dice_hint);
			textSolution = context.getResources().getString(R.string.level_dice_solution);
			textExplanation = context.getResources().getString(R.string.level_dice_explanation);
			break;
		case 7:
			if (createLevel) {
				level = new Level_Search(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_search_hint);
			textSolution = context.getResources().getString(R.string.level_search_solution);
			textExplanation = context.getResources().getString(R.string.level_search_explanation);
			break;
		case 8:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_swap_question),
						context.getResources().getString(R.string.level_swap_answ1),
						context.getResources().getString(R.string.level_swap_answ2),
						context.getResources().getString(R.string.level_swap_answ3),
						context.getResources().getString(R.string.level_swap_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_swap_hint);
			textSolution = context.getResources().getString(R.string.level_swap_solution);
			textExplanation = context.getResources().getString(R.string.level_swap_explanation);
			break;
		case 9:
			if (createLevel) {
				level = new Level_Asl(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_asl_hint);
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_asl_answ2));
			textExplanation = context.getResources().getString(R.string.level_asl_explanation);
			break;
		case 10:
			if (createLevel) {
				level = new Level_Minus(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_minus_hint);
			textSolution = context.getResources().getString(R.string.level_minus_solution);
			textExplanation = context.getResources().getString(R.string.level_minus_explanation);
			break;
		case 11:
			if (createLevel) {
				level = new Level_Uno(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_uno_hint);
			textSolution = context.getResources().getString(R.string.level_uno_solution);
			textExplanation = context.getResources().getString(R.string.level_uno_explanation);
			break;
		case 12:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_food_question),
						context.getResources().getString(R.string.level_food_answ1),
						context.getResources().getString(R.string.level_food_answ2),
						context.getResources().getString(R.string.level_food_answ3),
						context.getResources().getString(R.string.level_food_answ4), 4);
			}
			textHint = context.getResources().getString(R.string.level_food_hint);
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_food_answ4));
			textExplanation = context.getResources().getString(R.string.level_food_explanation);
			break;
		case 13:
			if (createLevel) {
				level = new Level_Vibrate(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_vibrate_hint);
			textSolution = context.getResources().getString(R.string.level_vibrate_solution);
			textExplanation = context.getResources().getString(R.string.level_vibrate_explanation);
			break;
		case 14:
			if (createLevel) {
				level = new Level_Scanner(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_scanner_hint);
			textSolution = context.getResources().getString(R.string.level_scanner_solution);
			textExplanation = context.getResources().getString(R.string.level_scanner_explanation);
			break;
		case 15:
			if (createLevel) {
				level = new Level_Swipe(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_swipe_hint);
			textSolution = context.getResources().getString(R.string.level_swipe_solution);
			textExplanation = context.getResources().getString(R.string.level_swipe_explanation);
			break;
		case 16:
			if (createLevel) {
				level = new Level_Lab(context, pLevelNumber);
			}
			// The hint is filled with the literal strings 1 and 3 rather than answer resources.
			textHint = context.getResources().getString(R.string.level_default_hint,
					"1", "3");
			// The solution quotes the level_lab_none string.
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_lab_none));
			textExplanation = context.getResources().getString(R.string.level_lab_explanation);
			break;
		case 17:
			if (createLevel) {
				level = new Level_Often(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_often_hint);
			textSolution = context.getResources().getString(R.string.level_often_solution);
			textExplanation = context.getResources().getString(R.string.level_often_explanation);
			break;
		case 18:
			if (createLevel) {
				level = new Level_Circles(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_circles_hint);
			textSolution = context.getResources().getString(R.string.level_circles_solution);
			// Falls back to the shared default explanation, as several other levels do.
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 19:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_swap2_question),
						context.getResources().getString(R.string.level_swap2_answ1),
						context.getResources().getString(R.string.level_swap2_answ2),
						context.getResources().getString(R.string.level_swap2_answ3),
						context.getResources().getString(R.string.level_swap2_answ4), 4);
			}
			textHint = context.getResources().getString(R.string.level_swap2_hint);
			textSolution = context.getResources().getString(R.string.level_swap2_solution);
			textExplanation = context.getResources().getString(R.string.level_swap2_explanation);
			break;
		case 20:
			if (createLevel) {
				level = new Level_Ad(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_ad_hint);
			textSolution = context.getResources().getString(R.string.level_ad_solution);
			textExplanation = context.getResources().getString(R.string.level_ad_explanation);
			break;
		case 21:
			if (createLevel) {
				level = new Level_Rock(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_rock_hint);
			textSolution = context.getResources().getString(R.string.level_rock_solution);
			textExplanation = context.getResources().getString(R.string.level_rock_explanation);
			break;
		case 22:
			if (createLevel) {
				level = new Level_Temperature(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_temperature_hint);
			textSolution = context.getResources().getString(R.string.level_temperature_solution);
			textExplanation = context.getResources().getString(R.string.level_temperature_explanation);
			break;
		case 23:
			if (createLevel) {
				level = new Level_Letters(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_letters_hint);
			textSolution = context.getResources().getString(R.string.level_letters_solution);
			textExplanation = context.getResources().getString(R.string.level_letters_explanation);
			break;
		case 24:
			if (createLevel) {
				level = new Level_Pokemon(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_pokemon_hint);
			textSolution = context.getResources().getString(R.string.level_pokemon_solution);
			textExplanation = context.getResources().getString(R.string.level_pokemon_explanation);
			break;
		case 25:
			if (createLevel) {
				level = new Level_Scroll(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_scroll_hint);
			textSolution = context.getResources().getString(R.string.level_scroll_solution);
			textExplanation = context.getResources().getString(R.string.level_scroll_explanation);
			break;
		case 26:
			if (createLevel) {
				// Same arguments as Level4A, ending with the answer position 3 that the solution
				// quotes.
				level = new Level_School(context, pLevelNumber,
						context.getResources().getString(R.string.level_school1_question),
						context.getResources().getString(R.string.level_school1_answ1),
						context.getResources().getString(R.string.level_school1_answ2),
						context.getResources().getString(R.string.level_school1_answ3),
						context.getResources().getString(R.string.level_school1_answ4), 3);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_school1_answ1),
					context.getResources().getString(R.string.level_school1_answ2));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_school1_answ3));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 27:
			if (createLevel) {
				// A drawable and two numbers take the place of a question string, followed by four
				// answers.
				level = new Level_School(context, pLevelNumber, R.drawable.triangle, 1121, 352,
						context.getResources().getString(R.string.level_school2_answ1),
						context.getResources().getString(R.string.level_school2_answ2),
						context.getResources().getString(R.string.level_school2_answ3),
						context.getResources().getString(R.string.level_school2_answ4), 3);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_school2_answ1),
					context.getResources().getString(R.string.level_school2_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_school2_answ3));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 28:
			if (createLevel) {
				level = new Level_School(context, pLevelNumber,
						context.getResources().getString(R.string.level_school3_question),
						context.getResources().getString(R.string.level_school3_answ1),
						context.getResources().getString(R.string.level_school3_answ2),
						context.getResources().getString(R.string.level_school3_answ3),
						context.getResources().getString(R.string.level_school3_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_school3_answ1),
					context.getResources().getString(R.string.level_school3_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_school3_answ2));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 29:
			if (createLevel) {
				level = new Level_School(context, pLevelNumber,
						context.getResources().getString(R.string.level_school4_question),
						context.getResources().getString(R.string.level_school4_answ1),
						context.getResources().getString(R.string.level_school4_answ2),
						context.getResources().getString(R.string.level_school4_answ3),
						context.getResources().getString(R.string.level_school4_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_school4_answ3),
					context.getResources().getString(R.string.level_school4_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_school4_answ1));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 30:
			if (createLevel) {
				level = new Level_School(context, pLevelNumber,
						context.getResources().getString(R.string.level_school5_question),
						context.getResources().getString(R.string.level_school5_answ1),
						context.getResources().getString(R.string.level_school5_answ2),
						context.getResources().getString(R.string.level_school5_answ3),
						context.getResources().getString(R.string.level_school5_answ4), 4);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_school5_answ2),
					context.getResources().getString(R.string.level_school5_answ3));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_school5_answ4));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 31:
			if (createLevel) {
				// The fourth answer slot holds the shared dialog_ok text, and the final 4 marks
				// that slot.
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_remember_question),
						context.getResources().getString(R.string.level_remember_answ1),
						context.getResources().getString(R.string.level_remember_answ2),
						context.getResources().getString(R.string.level_remember_answ3),
						context.getResources().getString(R.string.dialog_ok), 4);
			}
			textHint = context.getResources().getString(R.string.level_remember_hint);
			textSolution = context.getResources().getString(R.string.level_remember_solution);
			textExplanation = context.getResources().getString(R.string.level_remember_explanation);
			break;
		case 32:
			if (createLevel) {
				level = new Level_Different(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_different_hint);
			textSolution = context.getResources().getString(R.string.level_different_solution);
			textExplanation = context.getResources().getString(R.string.level_different_explanation);
			break;
		case 33:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_like_question),
						context.getResources().getString(R.string.level_like_answ1),
						context.getResources().getString(R.string.level_like_answ2),
						context.getResources().getString(R.string.level_like_answ3),
						context.getResources().getString(R.string.level_like_answ4), 3);
			}
			textHint = context.getResources().getString(R.string.level_like_hint);
			textSolution = context.getResources().getString(R.string.level_like_solution);
			textExplanation = context.getResources().getString(R.string.level_like_explanation);
			break;
		case 34:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_manschgal_question),
						context.getResources().getString(R.string.level_manschgal_answ1),
						context.getResources().getString(R.string.level_manschgal_answ2),
						context.getResources().getString(R.string.level_manschgal_answ3),
						context.getResources().getString(R.string.level_manschgal_answ4), 3);
			}
			textHint = context.getResources().getString(R.string.level_manschgal_hint);
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_manschgal_answ3));
			textExplanation = context.getResources().getString(R.string.level_manschgal_explanation);
			break;
		case 35:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_next_question),
						context.getResources().getString(R.string.level_next_answ1),
						context.getResources().getString(R.string.level_next_answ2),
						context.getResources().getString(R.string.level_next_answ3),
						context.getResources().getString(R.string.dialog_ok), 4);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_next_answ2),
					context.getResources().getString(R.string.level_next_answ3));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.dialog_ok));
			textExplanation = context.getResources().getString(R.string.level_next_explanation);
			break;
		case 36:
			if (createLevel) {
				// dialog_ok sits in slot 2 here, matching the final 2 and the solution text.
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_next2_question),
						context.getResources().getString(R.string.level_next2_answ1),
						context.getResources().getString(R.string.dialog_ok),
						context.getResources().getString(R.string.level_next2_answ3),
						context.getResources().getString(R.string.level_next2_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_next2_answ1),
					context.getResources().getString(R.string.level_next2_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.dialog_ok));
			textExplanation = context.getResources().getString(R.string.level_next2_explanation);
			break;
		case 37:
			if (createLevel) {
				level = new Level_Pass(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_pass_hint);
			textSolution = context.getResources().getString(R.string.level_pass_solution);
			textExplanation = context.getResources().getString(R.string.level_pass_explanation);
			break;
		case 38:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_remember2_question),
						context.getResources().getString(R.string.level_remember2_answ1),
						context.getResources().getString(R.string.level_remember2_answ2),
						context.getResources().getString(R.string.level_remember2_answ3),
						context.getResources().getString(R.string.level_remember2_answ4), 3);
			}
			textHint = context.getResources().getString(R.string.level_remember2_hint);
			textSolution = context.getResources().getString(R.string.level_remember2_solution);
			textExplanation = context.getResources().getString(R.string.level_remember2_explanation);
			break;
		case 39:
			if (createLevel) {
				level = new Level_Seconds(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_seconds_hint);
			textSolution = context.getResources().getString(R.string.level_seconds_solution);
			textExplanation = context.getResources().getString(R.string.level_seconds_explanation);
			break;
		case 40:
			if (createLevel) {
				level = new Level_Rock2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_rock2_hint);
			textSolution = context.getResources().getString(R.string.level_rock2_solution);
			textExplanation = context.getResources().getString(R.string.level_rock2_explanation);
			break;
		case 41:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_stars_question),
						context.getResources().getString(R.string.level_stars_answ1),
						context.getResources().getString(R.string.level_stars_answ2),
						context.getResources().getString(R.string.level_stars_answ3),
						context.getResources().getString(R.string.level_stars_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_stars_answ1),
					context.getResources().getString(R.string.level_stars_answ3));
			textSolution = context.getResources().getString(R.string.level_stars_solution);
			textExplanation = context.getResources().getString(R.string.level_stars_explanation);
			break;
		case 42:
			if (createLevel) {
				level = new Level_H2O(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_h2o_hint);
			textSolution = context.getResources().getString(R.string.level_h2o_solution);
			textExplanation = context.getResources().getString(R.string.level_h2o_explanation);
			break;
		case 43:
			if (createLevel) {
				level = new Level_Click(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_click_hint);
			textSolution = context.getResources().getString(R.string.level_click_solution);
			textExplanation = context.getResources().getString(R.string.level_click_explanation);
			break;
		case 44:
			if (createLevel) {
				level = new Level_Green(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_green_hint);
			textSolution = context.getResources().getString(R.string.level_green_solution);
			textExplanation = context.getResources().getString(R.string.level_green_explanation);
			break;
		case 45:
			if (createLevel) {
				level = new Level_NotGreen(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_notgreen_hint);
			textSolution = context.getResources().getString(R.string.level_notgreen_solution);
			textExplanation = context.getResources().getString(R.string.level_notgreen_explanation);
			break;
		case 46:
			if (createLevel) {
				level = new Level_EyeTest1(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_eyetest1_hint);
			textSolution = context.getResources().getString(R.string.level_eyetest1_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 47:
			if (createLevel) {
				level = new Level_EyeTest2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_eyetest2_hint);
			textSolution = context.getResources().getString(R.string.level_eyetest2_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 48:
			if (createLevel) {
				level = new Level_EyeTest3(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_eyetest3_hint);
			textSolution = context.getResources().getString(R.string.level_eyetest3_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 49:
			if (createLevel) {
				level = new Level_EyeTest4(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_eyetest4_hint);
			textSolution = context.getResources().getString(R.string.level_eyetest4_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 50:
			if (createLevel) {
				level = new Level_EyeTest5(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_eyetest5_hint);
			textSolution = context.getResources().getString(R.string.level_eyetest5_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 51:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_male_question),
						context.getResources().getString(R.string.level_male_answ1),
						context.getResources().getString(R.string.level_male_answ2),
						context.getResources().getString(R.string.level_male_answ3),
						context.getResources().getString(R.string.level_male_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_male_answ1),
					context.getResources().getString(R.string.level_male_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_male_answ2));
			textExplanation = context.getResources().getString(R.string.level_male_explanation);
			break;
		case 52:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_tomato_question),
						context.getResources().getString(R.string.level_tomato_answ1),
						context.getResources().getString(R.string.level_tomato_answ2),
						context.getResources().getString(R.string.level_tomato_answ3),
						context.getResources().getString(R.string.level_tomato_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_tomato_answ2),
					context.getResources().getString(R.string.level_tomato_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_tomato_answ1));
			textExplanation = context.getResources().getString(R.string.level_tomato_explanation);
			break;
		case 53:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_dev_question),
						context.getResources().getString(R.string.level_dev_answ1),
						context.getResources().getString(R.string.level_dev_answ2),
						context.getResources().getString(R.string.level_dev_answ3),
						context.getResources().getString(R.string.level_dev_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_dev_hint);
			textSolution = context.getResources().getString(R.string.level_dev_solution);
			textExplanation = context.getResources().getString(R.string.level_dev_explanation);
			break;
		case 54:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_what_question),
						context.getResources().getString(R.string.level_what_answ1),
						context.getResources().getString(R.string.level_what_answ2),
						context.getResources().getString(R.string.level_what_answ3),
						context.getResources().getString(R.string.level_what_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_what_answ1),
					context.getResources().getString(R.string.level_what_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_what_answ2));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 55:
			if (createLevel) {
				level = new Level_Yes(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_yes_hint);
			textSolution = context.getResources().getString(R.string.level_yes_solution);
			textExplanation = context.getResources().getString(R.string.level_yes_explanation);
			break;
		case 56:
			if (createLevel) {
				level = new Level_Green2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_green2_hint);
			textSolution = context.getResources().getString(R.string.level_green2_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 57:
			if (createLevel) {
				level = new Level_Seen(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_seen_hint);
			textSolution = context.getResources().getString(R.string.level_seen_solution);
			textExplanation = context.getResources().getString(R.string.level_seen_explanation);
			break;
		case 58:
			if (createLevel) {
				level = new Level_Scroll2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_scroll2_hint);
			textSolution = context.getResources().getString(R.string.level_scroll2_solution);
			textExplanation = context.getResources().getString(R.string.level_scroll2_explanation);
			break;
		case 59:
			if (createLevel) {
				level = new Level_Unpaint(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_unpaint_hint);
			textSolution = context.getResources().getString(R.string.level_unpaint_solution);
			textExplanation = context.getResources().getString(R.string.level_unpaint_explanation);
			break;
		// Builds one of two levels according to the orientation at the moment of creation:
		// Level_Missing2 in portrait, Level_Missing otherwise. Both receive levelNumber, which
		// already equals pLevelNumber because createLevel was set.
		case 60:
			if (createLevel) {
				if ((context.getResources().getConfiguration().orientation == Configuration.
						ORIENTATION_PORTRAIT) || (context.getResources().getConfiguration().orientation == ActivityInfo.
								SCREEN_ORIENTATION_REVERSE_PORTRAIT))
					level = new Level_Missing2(context, levelNumber);
				else
					level = new Level_Missing(context, levelNumber);
			}
			textHint = context.getResources().getString(R.string.level_missing_hint);
			textSolution = context.getResources().getString(R.string.level_missing_solution);
			textExplanation = context.getResources().getString(R.string.level_missing_explanation);
			break;
		case 61:
			if (createLevel) {
				level = new Level_Smilie(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_smilie_hint);
			textSolution = context.getResources().getString(R.string.level_smilie_solution);
			textExplanation = context.getResources().getString(R.string.level_smilie_explanation);
			break;
		case 62:
			if (createLevel) {
				level = new Level_Smilie2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_smilie2_hint);
			textSolution = context.getResources().getString(R.string.level_smilie2_solution);
			textExplanation = context.getResources().getString(R.string.level_smilie2_explanation);
			break;
		case 63:
			if (createLevel) {
				level = new Level_Fast(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_fast_hint);
			textSolution = context.getResources().getString(R.string.level_fast_solution);
			textExplanation = context.getResources().getString(R.string.level_fast_explanation);
			break;
		case 64:
			if (createLevel) {
				level = new Level_Question(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_question_hint);
			textSolution = context.getResources().getString(R.string.level_question_solution);
			textExplanation = context.getResources().getString(R.string.level_question_explanation);
			break;
		case 65:
			if (createLevel) {
				level = new Level_Dark(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_dark_hint);
			textSolution = context.getResources().getString(R.string.level_dark_solution);
			textExplanation = context.getResources().getString(R.string.level_dark_explanation);
			break;
		case 66:
			if (createLevel) {
				// Same drawable-first overload as Level_School, with four answers and position 4.
				level = new Level_Uni(context, pLevelNumber, R.drawable.uri, 672, 352,
						context.getResources().getString(R.string.level_uni1_answ1),
						context.getResources().getString(R.string.level_uni1_answ2),
						context.getResources().getString(R.string.level_uni1_answ3),
						context.getResources().getString(R.string.level_uni1_answ4), 4);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_uni1_answ1),
					context.getResources().getString(R.string.level_uni1_answ2));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_uni1_answ4));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 67:
			if (createLevel) {
				level = new Level_Uni(context, pLevelNumber,
						context.getResources().getString(R.string.level_uni2_question),
						context.getResources().getString(R.string.level_uni2_answ1),
						context.getResources().getString(R.string.level_uni2_answ2),
						context.getResources().getString(R.string.level_uni2_answ3),
						context.getResources().getString(R.string.level_uni2_answ4), 2);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_uni2_answ3),
					context.getResources().getString(R.string.level_uni2_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_uni2_answ2));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 68:
			if (createLevel) {
				level = new Level_Uni(context, pLevelNumber, R.drawable.integral, 716, 352,
						context.getResources().getString(R.string.level_uni3_answ1),
						context.getResources().getString(R.string.level_uni3_answ2),
						context.getResources().getString(R.string.level_uni3_answ3),
						context.getResources().getString(R.string.level_uni3_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_uni3_answ3),
					context.getResources().getString(R.string.level_uni3_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_uni3_answ1));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 69:
			if (createLevel) {
				level = new Level_Uni(context, pLevelNumber,
						context.getResources().getString(R.string.level_uni4_question),
						context.getResources().getString(R.string.level_uni4_answ1),
						context.getResources().getString(R.string.level_uni4_answ2),
						context.getResources().getString(R.string.level_uni4_answ3),
						context.getResources().getString(R.string.level_uni4_answ4), 4);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_uni4_answ1),
					context.getResources().getString(R.string.level_uni4_answ3));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_uni4_answ4));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 70:
			if (createLevel) {
				level = new Level_Uni(context, pLevelNumber,
						context.getResources().getString(R.string.level_uni5_question),
						context.getResources().getString(R.string.level_uni5_answ1),
						context.getResources().getString(R.string.level_uni5_answ2),
						context.getResources().getString(R.string.level_uni5_answ3),
						context.getResources().getString(R.string.level_uni5_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_uni5_answ3),
					context.getResources().getString(R.string.level_uni5_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_uni5_answ1));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 71:
			if (createLevel) {
				level = new Level_Type(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_type_hint);
			textSolution = context.getResources().getString(R.string.level_type_solution);
			textExplanation = context.getResources().getString(R.string.level_type_explanation);
			break;
		case 72:
			if (createLevel) {
				level = new Level_Chance(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_chance_hint);
			textSolution = context.getResources().getString(R.string.level_chance_solution);
			textExplanation = context.getResources().getString(R.string.level_chance_explanation);
			break;
		case 73:
			if (createLevel) {
				level = new Level_Car(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_car_hint);
			textSolution = context.getResources().getString(R.string.level_car_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 74:
			if (createLevel) {
				level = new Level_Homer(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_homer_hint);
			// The solution quotes answ2 of the level's own strings, though the level is built
			// without any answer texts here.
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_homer_answ2));
			textExplanation = context.getResources().getString(R.string.level_homer_explanation);
			break;
		case 75:
			if (createLevel) {
				level = new Level_Skyscraper(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_skyscraper_hint);
			textSolution = context.getResources().getString(R.string.level_skyscraper_solution);
			textExplanation = context.getResources().getString(R.string.level_skyscraper_explanation);
			break;
		case 76:
			if (createLevel) {
				level = new Level_X(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_x_hint);
			textSolution = context.getResources().getString(R.string.level_x_solution);
			textExplanation = context.getResources().getString(R.string.level_x_explanation);
			break;
		case 77:
			if (createLevel) {
				level = new Level_Eye(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_eye_hint);
			textSolution = context.getResources().getString(R.string.level_eye_solution);
			textExplanation = context.getResources().getString(R.string.level_eye_explanation);
			break;
		case 78:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_date_question),
						context.getResources().getString(R.string.level_date_answ1),
						context.getResources().getString(R.string.level_date_answ2),
						context.getResources().getString(R.string.level_date_answ3),
						context.getResources().getString(R.string.level_date_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_date_answ2),
					context.getResources().getString(R.string.level_date_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_date_answ1));
			textExplanation = context.getResources().getString(R.string.level_date_explanation);
			break;
		case 79:
			if (createLevel) {
				level = new Level_Fast2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_fast2_hint);
			textSolution = context.getResources().getString(R.string.level_fast2_solution);
			textExplanation = context.getResources().getString(R.string.level_fast2_explanation);
			break;
		case 80:
			if (createLevel) {
				level = new Level_Skip(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_skip_hint);
			textSolution = context.getResources().getString(R.string.level_skip_solution);
			textExplanation = context.getResources().getString(R.string.level_skip_explanation);
			break;
		case 81:
			if (createLevel) {
				level = new Level_Matches(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_matches_hint);
			textSolution = context.getResources().getString(R.string.level_matches_solution);
			textExplanation = context.getResources().getString(R.string.level_matches_explanation);
			break;
		case 82:
			if (createLevel) {
				level = new Level_Lamp(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_lamp_hint);
			// The solution is a format string filled with the level_lamp_instruction text.
			textSolution = context.getResources().getString(R.string.level_lamp_solution,
					context.getResources().getString(R.string.level_lamp_instruction));
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 83:
			if (createLevel) {
				level = new Level_Plant(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_plant_hint);
			textSolution = context.getResources().getString(R.string.level_plant_solution);
			textExplanation = context.getResources().getString(R.string.level_plant_explanation);
			break;
		case 84:
			if (createLevel) {
				level = new Level_Often2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_often2_hint);
			textSolution = context.getResources().getString(R.string.level_often2_solution);
			textExplanation = context.getResources().getString(R.string.level_often2_explanation);
			break;
		case 85:
			if (createLevel) {
				level = new Level_Swipe2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_swipe2_hint);
			textSolution = context.getResources().getString(R.string.level_swipe2_solution);
			textExplanation = context.getResources().getString(R.string.level_swipe2_explanation);
			break;
		case 86:
			if (createLevel) {
				level = new Level_Tree(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_tree_hint);
			textSolution = context.getResources().getString(R.string.level_tree_solution);
			textExplanation = context.getResources().getString(R.string.level_tree_explanation);
			break;
		case 87:
			if (createLevel) {
				level = new Level_Car2(context, pLevelNumber);
			}
			// The hint and solution quote answer strings that this case does not pass to
			// Level_Car2.
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_car2_answ1),
					context.getResources().getString(R.string.level_car2_answ2));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_car2_answ3));
			textExplanation = context.getResources().getString(R.string.level_car2_explanation);
			break;
		case 88:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_long_question),
						context.getResources().getString(R.string.level_long_answ1),
						context.getResources().getString(R.string.level_long_answ2),
						context.getResources().getString(R.string.level_long_answ3),
						context.getResources().getString(R.string.level_long_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_long_answ3),
					context.getResources().getString(R.string.level_long_answ4));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_long_answ1));
			textExplanation = context.getResources().getString(R.string.level_long_explanation);
			break;
		case 89:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_often3_question),
						context.getResources().getString(R.string.level_often3_answ1),
						context.getResources().getString(R.string.level_often3_answ2),
						context.getResources().getString(R.string.level_often3_answ3),
						context.getResources().getString(R.string.level_often3_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_often3_hint);
			textSolution = context.getResources().getString(R.string.level_often3_solution);
			textExplanation = context.getResources().getString(R.string.level_often3_explanation);
			break;
		case 90:
			if (createLevel) {
				level = new Level_Impossible(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_impossible_hint);
			textSolution = context.getResources().getString(R.string.level_impossible_solution);
			textExplanation = context.getResources().getString(R.string.level_impossible_explanation);
			break;
		case 91:
			if (createLevel) {
				level = new Level_Matches2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_matches2_hint);
			textSolution = context.getResources().getString(R.string.level_matches2_solution);
			textExplanation = context.getResources().getString(R.string.level_matches2_explanation);
			break;
		case 92:
			if (createLevel) {
				// Receives levelNumber, which equals pLevelNumber here because createLevel set it
				// above.
				level = new Level_Haus(context, levelNumber);
			}
			textHint = context.getResources().getString(R.string.level_haus_hint);
			textSolution = context.getResources().getString(R.string.level_haus_solution);
			textExplanation = context.getResources().getString(R.string.level_haus_explanation);
			break;
		case 93:
			if (createLevel) {
				level = new Level4A(context, pLevelNumber,
						context.getResources().getString(R.string.level_moses_question),
						context.getResources().getString(R.string.level_moses_answ1),
						context.getResources().getString(R.string.level_moses_answ2),
						context.getResources().getString(R.string.level_moses_answ3),
						context.getResources().getString(R.string.level_moses_answ4), 1);
			}
			textHint = context.getResources().getString(R.string.level_default_hint,
					context.getResources().getString(R.string.level_moses_answ2),
					context.getResources().getString(R.string.level_moses_answ3));
			textSolution = context.getResources().getString(R.string.level_default_solution,
					context.getResources().getString(R.string.level_moses_answ1));
			textExplanation = context.getResources().getString(R.string.level_moses_explanation);
			break;
		case 94:
			if (createLevel) {
				level = new Level_Minus2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_minus2_hint);
			textSolution = context.getResources().getString(R.string.level_minus2_solution);
			textExplanation = context.getResources().getString(R.string.level_minus2_explanation);
			break;
		case 95:
			if (createLevel) {
				level = new Level_Dots(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_dots_hint);
			textSolution = context.getResources().getString(R.string.level_dots_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 96:
			if (createLevel) {
				level = new Level_Roman(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_roman_hint);
			textSolution = context.getResources().getString(R.string.level_roman_solution);
			textExplanation = context.getResources().getString(R.string.level_roman_explanation);
			break;
		case 97:
			if (createLevel) {
				level = new Level_Pin(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_pin_hint);
			textSolution = context.getResources().getString(R.string.level_pin_solution);
			textExplanation = context.getResources().getString(R.string.level_pin_explanation);
			break;
		case 98:
			if (createLevel) {
				level = new Level_Dots2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_dots2_hint);
			textSolution = context.getResources().getString(R.string.level_dots2_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 99:
			if (createLevel) {
				level = new Level_Orange(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_orange_hint);
			textSolution = context.getResources().getString(R.string.level_orange_solution);
			textExplanation = context.getResources().getString(R.string.level_default_explanation);
			break;
		case 100:
			if (createLevel) {
				level = new Level_Click2(context, pLevelNumber);
			}
			textHint = context.getResources().getString(R.string.level_click2_hint);
			textSolution = context.getResources().getString(R.string.level_click2_solution);
			textExplanation = context.getResources().getString(R.string.level_click2_explanation);
			break;
		// 0 and numbers below -3 arrive here. When building, the result is the main menu given
		// that number; when only texts are wanted, the result has a null level and three null
		// texts.
		default:
			if (createLevel)
				return new LevelObject(new MainMenu(context,
					pLevelNumber));
			break;
		}
        // Reached by every numbered case, carrying the level, which may be null, together with its
        // hint, solution and explanation.
        return new LevelObject(level, textHint, textSolution, textExplanation);
	}
	
	/**
	 * Tells the level it is being left, then pushes the dialog on top. The level is told on every
	 * push, even when a dialog is already open, while returnedFromDialog fires only when the last
	 * dialog goes.
	 */
	public void showDialog(Dialog dialog) {
		if (currentLevel != null)
			if (currentLevel.getLevel() != null)
				currentLevel.getLevel().leftForDialog();
		
		visibleDialogs.add(dialog);
	}
	
	/**
	 * Applies a locale to the given context's resources and to the JVM default. Strings already
	 * fetched from resources keep the language they were read in.
	 */
	public static void changeToLanguage(Context pContext, String pCountryCode) {
		// The one-argument Locale constructor takes the whole code as the language, with no
		// country.
		Locale locale = new Locale(pCountryCode);
		// Matched exactly, so only this one resource-style code is mapped to Locale.US.
		if (pCountryCode.equals("en_rUS"))
			locale = Locale.US;
			
		// log the properties of the US locale
		Log.e("Country", Locale.US.getCountry());
		// These log lines always describe Locale.US at error level, whatever locale was chosen.
		Log.e("Country", Locale.US.getDisplayLanguage());
		Log.e("Country", Locale.US.getDisplayCountry());
		Log.e("Country", Locale.US.getDisplayName());
		Log.e("Country", Locale.US.getVariant());
		Log.e("Country", Locale.US.getISO3Country());
		Log.e("Country", Locale.US.toString());
		
		// The configuration object is changed in place and written back through
		// updateConfiguration below.
		Configuration config = pContext.getResources().getConfiguration();
		// Changes the process-wide default as well, which affects locale-dependent formatting
		// outside resources.
		Locale.setDefault(locale);
		// setLocale exists from API 17; older versions set the public locale field instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			config.setLocale(locale);
		else
			config.locale = locale;
		// Resources read from this context after this call resolve against the new locale.
		pContext.getResources().updateConfiguration(config, pContext.getResources()
				.getDisplayMetrics());
	}

	/**
	 * Removes every open dialog whose class equals pClass exactly; subclasses stay open. Unlike
	 * back presses and finished dialogs, this can remove dialogs below the top.
	 */
	public void closeAllDialogsOf(Class pClass) {
		for (Iterator<Dialog> it = visibleDialogs.iterator(); it.hasNext(); ) {
			Dialog dialog = it.next();
			if (dialog.getClass().equals(pClass)) {
				// Iterator.remove deletes during the loop without a
				// ConcurrentModificationException.
				it.remove();
				
				// This holds only at the removal that empties the stack, so the level hears
				// returnedFromDialog at most once per call, and not at all if other dialogs
				// remain.
				if (visibleDialogs.isEmpty() && (currentLevel != null)) {
					if (currentLevel.getLevel() != null)
						currentLevel.getLevel().returnedFromDialog();
				}
			}
		}
	}

	/**
	 * Passes the rewarded-video completion to the current level only; open dialogs are not told.
	 */
	public void rewardedVideoFinished() {
		if (currentLevel != null)
			if (currentLevel.getLevel() != null)
				currentLevel.getLevel().rewardedVideoFinished();
	}
	
	/**
	 * Deletes the GL texture of each cached entry one at a time, then clears and drops the cache,
	 * so the next getTextureDictionary starts empty. GLES20 calls act on the context current on
	 * the calling thread, so this belongs on the render thread. Returns at once if the cache was
	 * never made or is already freed.
	 */
	public void clearGLMemory() {
		if (textureDictionary == null)
	    	return;
	    
	    for (PowOfTwoTex powOfTwoTex: textureDictionary.values()) {
	    	GLES20.glDeleteTextures(1, new int[] {powOfTwoTex.getId()}, 0);
	    }
	    textureDictionary.clear();
		textureDictionary = null;
	}

	/**
	 * Tries the Chartboost interstitial at the Game Over location first. If none is cached, it
	 * falls back to the interstitial held by the activity's ad manager, which is shown on the UI
	 * thread and skipped when it is null.
	 */
	public void showInterstitialAd() {
		if (Chartboost.hasInterstitial("Game Over")) {
			Chartboost.showInterstitial("Game Over");
		} else {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Fetched inside the Runnable, so it is whatever ad the manager holds when the
					// UI thread runs this.
					InterstitialAd mInterstitialAd = ((QuizActivity)context).getAdManager()
							.getmInterstitialAd();
					if (mInterstitialAd != null)
						mInterstitialAd.show((Activity)context);
				}
			});
		}
	}
	
	/**
	 * Tries the Unity Ads rewardedVideo placement, then the Chartboost rewarded video at Game
	 * Over. Returns false only when neither is ready, and true once one has been asked to show.
	 * The activity's ad manager is the third argument to the Unity call.
	 */
	public boolean showRewardedVideoAd() {
		if (UnityAdsImplementation.isReady("rewardedVideo")) {
			UnityAdsImplementation.show((QuizActivity)GameManager.context,
					"rewardedVideo",
					((QuizActivity)GameManager.context).getAdManager());
		} else if (Chartboost.hasRewardedVideo("Game Over")) {
			Chartboost.showRewardedVideo("Game Over");
		} else {
			return false;
		}
		
		return true;
	}

	public Context getContext() {
		return context;
	}
	
	/**
	 * Returns the shared array itself, so a write to it changes the projection that drawFrame
	 * uses.
	 */
	public float[] getProjectionMatrix() {
		return projectionMatrix;
	}
	
	/**
	 * May be null before the first nextLevel.
	 */
	public LevelObject getCurrentLevel() {
		return currentLevel;
	}

	public boolean isLongScreen() {
		return isLongScreen;
	}
	
	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
	
	/**
	 * Maps -1..1 onto 0..screenWidth, truncating the product to int before the integer halving.
	 * With width 1706, 0 gives 1706 / 2 = 853, and 0.5 gives (int) 2559.0 / 2 = 1279.
	 */
	public int convertToVirtualCoordinateX(float pCoordinate) {
		return ((int) ((pCoordinate + 1.0f)*screenWidth))/2;
	}
	
	/**
	 * Same mapping for height. Because the projection has y growing downward, -1 maps to the top
	 * row 0 and 1 maps to the bottom edge.
	 */
	public int convertToVirtualCoordinateY(float pCoordinate) {
		return ((int) ((pCoordinate + 1.0f)*screenHeight))/2;
	}
	
	/**
	 * Needs the ACCESS_NETWORK_STATE permission. Returns false when there is no active network or
	 * the active one is not connected.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * May be null before preloader has run.
	 */
	public BackgroundSound getSound() {
		return mBackgroundSound;
	}
}
