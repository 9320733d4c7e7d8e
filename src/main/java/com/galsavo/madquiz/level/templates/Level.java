/*
 * Base for game screens and dialogs. It holds the ordered list of shapes to draw and hit-test,
 * screen geometry shared through static fields, and static progress: lives, highest level reached,
 * bought hints and solutions, and skipped levels. The constructor records the start time, hides
 * the ad view, loads the saved lists once, and may start the skip overlay or show an intro dialog.
 * draw runs each frame: it paints the elements, then either the fail overlay or the skip overlay,
 * or else checks a timed finish. finishLevel stores checkpoint statistics and passes control to
 * GameManager.nextLevel.
 */
package com.galsavo.madquiz.level.templates;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionListener;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_MotionEvent;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_TouchListener;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.QuizActivity;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

public abstract class Level implements GL_ActionListener, GL_TouchListener {

    /**
     * The overlay durations are in milliseconds and are measured from failAnimationStart and
     * skipAnimationStart respectively.
     */
    protected static final int FAIL_ANIMATION_DURATION_MS = 1150;
    protected static int SKIP_ANIMATION_DURATION_MS = 800;

    /**
     * Elements are drawn in list order and receive touches in reverse order, so later entries
     * appear on top and get first chance at a touch.
     */
    protected ArrayList<GL_Shape> levelElements = new ArrayList<>();
    /**
     * This is the absolute clock time in milliseconds at which checkFinishTime calls finishLevel.
     * It is set by finishLevelIn.
     */
    protected long endLevelAtTime_MS = 0;
    protected boolean levelFinished = false;
    protected int levelNumber;
    protected Context context;
    /**
     * These statics are filled by initLevels and shared by all levels. initLevels must run before
     * any Level is constructed, since constructors lay out elements from them.
     */
    protected static int screenWidth, screenHeight, bufferY, bufferX, displayPixelWidth, displayPixelHeight;
    protected boolean disableInput = false;
    /**
     * maxLevelReached starts at 1 and is only ever raised, never lowered, in the constructor.
     */
    public static int maxLevelReached = 1, lives;
    public static long gameStartingTime;
    protected static boolean isLongScreen;
    protected GL_Texture imgFail = null;
    protected GL_Multiline_Text txtFail = null;
    protected GL_Rectangle rectFail = null;
    protected boolean isShowingFailAnimation = false;
    protected long failAnimationStart = 0, levelStartingTime, skipAnimationStart = 0;
    protected GL_Texture imgSkip = null;
    protected GL_Multiline_Text txtSkip = null;
    protected GL_Rectangle rectSkip = null;
    protected boolean isShowingSkipAnimation = false;
    /**
     * These lists are null until the first Level constructor loads them from SaveHelper, and every
     * level then shares the same instances.
     */
    public static List<Integer> hintsBought, solutionsBought, skippedLevels;
    protected final int defaultQuestionColor;

    protected Level(Context context, int levelNumber) {
        this.context = context;
        this.levelNumber = levelNumber;

        levelStartingTime = Calendar.getInstance().getTimeInMillis();

        defaultQuestionColor = getColor(R.color.colorQuestionText);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((QuizActivity) context).getAdManager().getAdView().setVisibility(View.GONE);
            }
        });

        // Dialogs pass Integer.MIN_VALUE, so they never raise the stored maximum.
        if (Level.maxLevelReached < levelNumber) {
            Level.maxLevelReached = levelNumber;
        }

        // Each list is loaded only while null, so the saved files are read once per process and
        // reused afterwards.
        if (Level.skippedLevels == null) {
            Level.skippedLevels = SaveHelper.loadSkippedList(context);
        }
        if (Level.hintsBought == null) {
            Level.hintsBought = SaveHelper.getAllNumbersFromFile(context, SaveHelper.BOUGHT_HINTS_FILENAME);
        }
        if (Level.solutionsBought == null) {
            Level.solutionsBought = SaveHelper.getAllNumbersFromFile(context, SaveHelper.BOUGHT_SOLUTIONS_FILENAME);
        }

        // If this level equals the saved skipped level, the skip overlay starts at once and later
        // ends the level through finishLevel(true).
        if (levelNumber == SaveHelper.getSkippedLevel()) {
            initSkip();
        }

        // At most one branch runs per level. Each intro dialog's shown flag is saved right after
        // it is queued, so the dialog appears only once.
        if (levelNumber == 26 && !SaveHelper.isSchoolDialogShown()) {
            GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.back_to_school)
                    , context.getResources().getString(R.string.back_to_school_intro)));
            SaveHelper.setSchoolDialogShown(context);
        } else if(levelNumber == 46 && !SaveHelper.isEyeTestDialogShown()) {
            GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.eye_test)
                    , context.getResources().getString(R.string.eye_test_intro)));
            SaveHelper.setEyeTestDialogShown(context);
        } else if(levelNumber == 66 && !SaveHelper.isUniDialogShown()) {
            GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.going_to_uni)
                    , context.getResources().getString(R.string.going_to_uni_intro)));
            SaveHelper.setUniDialogShown(context);
        }

    }

    public static void initLevels(int screenWidth, int screenHeight, int pixelWidth, int pixelHeight
            , boolean isLongScreen, int bufferX, int bufferY) {

        Level.screenWidth = screenWidth;
        Level.screenHeight = screenHeight;
        Level.displayPixelWidth = pixelWidth;
        Level.displayPixelHeight = pixelHeight;

        Level.isLongScreen = isLongScreen;
        Level.bufferX = bufferX;
        Level.bufferY = bufferY;

    }

    protected void initSkip() {
        // Input stays blocked for the whole overlay, and the level ends from checkSkipAnimation
        // without any touch.
        disableInput = true;

        rectSkip = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.BLACK);
        rectSkip.setAlpha(0.66f);

        // The 1259 by 683 image is centred, so a width of 1920 gives x = (1920 - 1259) / 2 = 330
        // after integer division.
        imgSkip = new GL_Texture(context, (screenWidth - 1259) / 2, (screenHeight - 683) / 2, 1259, 683, R.drawable.skipped);

        txtSkip = new GL_Multiline_Text(context.getResources().getString(R.string.level_skipped), GL_Font.getDefaultFont()
                , screenWidth / 2, imgSkip.getPosY() + 170, 2, 3, getColor(R.color.colorDialog));
        txtSkip.setSmallerFont(GL_Font.getDefaultSmallFont());
        txtSkip.activateAutofit(1179, 341);


        isShowingSkipAnimation = true;
        // The overlay is scheduled 450 ms in the future. draw shows nothing until then, and the
        // 800 ms limit is counted from this delayed start, so the level ends about 1250 ms after
        // construction.
        skipAnimationStart = Calendar.getInstance().getTimeInMillis() + 450;
    }


    protected void initFail() {
        // The fail overlay is built lazily by decrementLives on the first lost life and reused for
        // later losses in the same level.
        rectFail = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.BLACK);
        rectFail.setAlpha(0.66f);

        imgFail = new GL_Texture(context, (screenWidth - 1259) / 2, (screenHeight - 683) / 2, 1259, 683, R.drawable.fail);

        // The text is placed relative to the image's corner (894 right, 341 down), so it moves
        // with the centred image.
        txtFail = new GL_Multiline_Text(context.getResources().getString(R.string.wrong), GL_Font.getDefaultFont()
                , imgFail.getPosX() + 894, imgFail.getPosY() + 341, 2, 3, Color.YELLOW);
        txtFail.setSmallerFont(GL_Font.getDefaultSmallFont());
        txtFail.activateAutofit(650, 600);
    }


    public static void setStartTimeNow() {
        gameStartingTime = Calendar.getInstance().getTimeInMillis();
    }


    public void handleTouchPress(int xPixel, int yPixel) {
        // While an overlay runs or after the level finishes, every touch is dropped.
        if(disableInput) return;

        // The list is walked from the last element to the first, which matches the reverse of draw
        // order.
        ListIterator it = levelElements.listIterator(levelElements.size());
        while(it.hasPrevious()){
            ((GL_Shape) it.previous()).checkTouchDown(xPixel, yPixel);
        }
    }

    public void handleTouchUp(int xPixel, int yPixel) {
        if(disableInput) return;

        ListIterator it = levelElements.listIterator(levelElements.size());
        while(it.hasPrevious()){
            ((GL_Shape) it.previous()).checkTouchUp(xPixel, yPixel);
        }
    }

    public void handleTouchMove(int xPixel, int yPixel) {
        if(disableInput) return;

        ListIterator it = levelElements.listIterator(levelElements.size());
        while(it.hasPrevious()){
            ((GL_Shape) it.previous()).checkTouchMove(xPixel, yPixel);
        }
    }

    /**
     * The secondary-pointer handlers are empty by default, so subclasses that need a second finger
     * override them.
     */
    public void handlePointerTouchPress(int xPixel, int yPixel) {
    }


    public void handlePointerTouchUp(int xPixel, int yPixel) {
    }


    public void handlePointerTouchMove(int xPixel, int yPixel) {
    }


    protected void checkFinishTime(){
        // The level advances only when it is finished and lives remain. A game over leaves lives
        // at 0, so this never calls finishLevel after gameOver.
        if(levelFinished && lives > 0 && Calendar.getInstance().getTimeInMillis() >= endLevelAtTime_MS){
            finishLevel();
        }
    }

    protected void checkSkipAnimation() {
        // This is only reached from draw once skipAnimationStart has passed. Passing true keeps
        // the level in the skipped list.
        if (Calendar.getInstance().getTimeInMillis() - skipAnimationStart > SKIP_ANIMATION_DURATION_MS) {
            isShowingSkipAnimation = false;
            finishLevel(true);
        }
    }

    protected void checkFailAnimation() {
        if (Calendar.getInstance().getTimeInMillis() - failAnimationStart > FAIL_ANIMATION_DURATION_MS) {
            isShowingFailAnimation = false;
            // Input is re-enabled only if the level did not finish during the overlay, so a
            // finishing level stays locked.
            if(!levelFinished) {
                disableInput = false;
            }
            failAnimationFinish();
        }
    }

    /**
     * Elements are drawn first so any overlay covers them.
     */
    public void draw(float[] mvpMatrix) {
        ListIterator it = levelElements.listIterator();
        while(it.hasNext()){
            ((GL_Shape) it.next()).draw(mvpMatrix);
        }

        // Exactly one branch runs per frame. While either overlay is showing, the timed finish is
        // not checked, so a finishLevelIn deadline waits until the overlay ends.
        if (isShowingFailAnimation) {
            rectFail.draw(mvpMatrix);
            imgFail.draw(mvpMatrix);
            txtFail.draw(mvpMatrix);
            checkFailAnimation();
        } else if (isShowingSkipAnimation) {
            // Before the delayed start time, neither the overlay nor its timeout check runs.
            if (skipAnimationStart <= Calendar.getInstance().getTimeInMillis()) {
                rectSkip.draw(mvpMatrix);
                imgSkip.draw(mvpMatrix);
                txtSkip.draw(mvpMatrix);
                checkSkipAnimation();
            }
        }
        else{
            checkFinishTime();
        }
    }

    /**
     * This hook runs once when the fail overlay times out. Subclasses override it to react after a
     * wrong answer.
     */
    protected void failAnimationFinish() {}


    public int getLevelNumber(){
        return levelNumber;
    }


    public static long getGameTime() {

        // The result is in whole seconds since setStartTimeNow, truncated, so 125900 ms gives 125.
        return (Calendar.getInstance().getTimeInMillis() - Level.gameStartingTime) / 1000;
    }


    protected void finishLevelIn(int millis){
        // Input is locked immediately, and draw calls finishLevel on the first frame at or after
        // the deadline, unless an overlay is showing.
        levelFinished = true;
        disableInput = true;

        endLevelAtTime_MS = Calendar.getInstance().getTimeInMillis() + millis;
    }


    /**
     * With false, the level is removed from the skipped list; with true, it stays listed. Every
     * tenth level saves game-over counts, and some also save the fastest time. Levels 30, 50, 70
     * and 90 also set a headstart and show a dialog on first clearing.
     */
    protected void finishLevel(boolean setSkippedLevelNextTimeOnThisLevel) {
        levelFinished = true;
        disableInput = true;

        if (!setSkippedLevelNextTimeOnThisLevel) {
            SaveHelper.removeFromSkippedList(context, levelNumber, skippedLevels);
        }

        if (levelNumber == 10) {
            SaveHelper.setGameOversTill10(context, SaveHelper.getTotalGameOverCount());


        } else if (levelNumber == 20) {
            SaveHelper.saveFastestTill20(context, (int) Level.getGameTime());
            SaveHelper.setGameOversTill20(context, SaveHelper.getTotalGameOverCount());

        } else if (levelNumber == 30) {
            SaveHelper.setGameOversTill30(context, SaveHelper.getTotalGameOverCount());
            SaveHelper.setHeadstart(context, 20);

            // The dialog appears only when the next level has never been reached, so a replayed
            // checkpoint shows nothing.
            if (Level.maxLevelReached < 31) {
                GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.back_to_school)
                        , context.getResources().getString(R.string.back_to_school_finish)));
            }
        } else if (levelNumber == 40) {
            SaveHelper.saveFastestTill40(context, (int) Level.getGameTime());
            SaveHelper.setGameOversTill40(context, SaveHelper.getTotalGameOverCount());
        } else if (levelNumber == 50) {
            SaveHelper.setGameOversTill50(context, SaveHelper.getTotalGameOverCount());
            SaveHelper.setHeadstart(context, 40);

            if (Level.maxLevelReached < 51){
                GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.eye_test)
                        , context.getResources().getString(R.string.eye_test_finish)));
            }
        } else if (levelNumber == 60) {
            SaveHelper.saveFastestTill60(context, (int) Level.getGameTime());
            SaveHelper.setGameOversTill60(context, SaveHelper.getTotalGameOverCount());
        } else if (levelNumber == 70) {
            SaveHelper.setGameOversTill70(context, SaveHelper.getTotalGameOverCount());
            SaveHelper.setHeadstart(context, 60);

            if (Level.maxLevelReached < 71) {
                GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.going_to_uni)
                        , context.getResources().getString(R.string.going_to_uni_finish)));
            }
        } else if (levelNumber == 80) {
            SaveHelper.saveFastestTill80(context, (int) Level.getGameTime());
            SaveHelper.setGameOversTill80(context, SaveHelper.getTotalGameOverCount());
        } else if (levelNumber == 90) {
            SaveHelper.setGameOversTill90(context, SaveHelper.getTotalGameOverCount());
            SaveHelper.setHeadstart(context, 80);

            if (Level.maxLevelReached < 91) {
                GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.dialog_info)
                        , context.getResources().getString(R.string.last_checkpoint)));
            }
        } else if (levelNumber == 100) {
            SaveHelper.saveFastestGame(context, (int) Level.getGameTime());
            SaveHelper.setGameOversTill100(context, SaveHelper.getTotalGameOverCount());
        }

        // The level advances by one in every case after the checkpoint work, so level 100 requests
        // level 101.
        GameManager.getInstance().nextLevel(this.levelNumber + 1);
    }

    protected void finishLevel() {
        finishLevel(false);
    }

    public ArrayList<GL_Shape> getLevelElements() {
        return levelElements;
    }

    protected void addLevelToSkippedLevels(int levelNumber) {
        // The whole list is saved after each addition. It relies on the constructor having loaded
        // skippedLevels.
        skippedLevels.add(levelNumber);
        SaveHelper.saveSkippedList(context, skippedLevels);
    }

    protected boolean decrementLives() {
        // Lives are pre-decremented. With 3 lives, the count drops to 2, the fail overlay starts
        // and the method returns true; with 1 life, it drops to 0, gameOver runs and it returns
        // false.
        if (--lives > 0) {
            disableInput = true;
            if (imgFail == null) {
                initFail();
            }

            isShowingFailAnimation = true;
            failAnimationStart = Calendar.getInstance().getTimeInMillis();

            return true;
        } else {
            gameOver();
            return false;
        }
    }

    protected void gameOver() {
        // Forcing lives to 0 keeps checkFinishTime from ever advancing this level, and -1 is
        // handed to GameManager as the next level.
        lives = 0;
        disableInput = true;
        levelFinished = true;

        GameManager.getInstance().nextLevel(-1);
    }

    public final int getColor(int colorID){
        // From API 23 the colour is read through ContextCompat; older versions read it from
        // Resources directly.
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.getColor(context, colorID);
        } else {
            return context.getResources().getColor(colorID);
        }
    }

    /**
     * These empty hooks do nothing by default. Subclasses override them to react to dialogs,
     * configuration changes, resume and rewarded videos.
     */
    public void leftForDialog() {}
    public void returnedFromDialog() {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onResume() {}
    public void rewardedVideoFinished() {}

    @Override
    public void onTouchEvent(GL_MotionEvent me) {}
}
