/*
 * Shows the game-over screen on top of the four-answer level layout: a black background, a lamp
 * picture with a sad figure over it, recolored answer buttons and the level number. Each
 * construction adds one to the stored game-over count. The first button starts a headstart, which
 * may use up a stored headstart or need a rewarded video first. The video callback only sets a
 * flag, and the next draw call reads it and runs performHeadstart. The other buttons open help or
 * move on through GameManager.nextLevel.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.level.Level4A;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.Calendar;

/**
 * Reuses the four-answer level and replaces its question area with pictures, keeping the four
 * buttons as menu choices.
 */
public class GameOver extends Level4A
{
    private GL_Texture picLamp;
    private GL_Texture picManschgal;

    public GameOver(Context context, int levelNumber) 
    {
        // The trailing 0 is passed through to Level4A unchanged.
        super(context
    		  , levelNumber
    		  , context.getResources().getString(R.string.game_over_title)
    		  , context.getResources().getString(R.string.game_over_but1)
    		  , context.getResources().getString(R.string.game_over_but2)
    		  , context.getResources().getString(R.string.game_over_but3)
    		  , context.getResources().getString(R.string.game_over_but4)
    		  , 0);
    	
    	// Both steps run after super() so that the inherited buttons and levelElements already
    	// exist.
    	initializeElementsGO();
    	addElementsToLevelGO();
        
        // Runs once per instance, so building this screen twice counts two game overs.
        SaveHelper.incrementTotalGameOvers(context);
    }
    
    protected void initializeElementsGO()
    {
        // The x positions come from half of bufferX, so the lamp and the figure stay centered
        // together; the figure sits 88 pixels right of the lamp's left edge.
        picLamp = new GL_Texture(context, bufferX / 2 + 10, 80, 256, 330, R.drawable.lamp);
        picManschgal = new GL_Texture(context, bufferX / 2 + 98, 274, 128, 128, R.drawable.manschgal_sad);
        
        // Long screens use their own set of left and right button textures; buttons 1 and 3 take
        // the left ones, 2 and 4 the right ones.
        if (isLongScreen)
        {
        	butAnsw1.setBackgroundTexture(context, R.drawable.go_button_long_l, R.drawable.go_button_long_l_press);
        	butAnsw2.setBackgroundTexture(context, R.drawable.go_button_long_r, R.drawable.go_button_long_r_press);
        	butAnsw3.setBackgroundTexture(context, R.drawable.go_button_long_l, R.drawable.go_button_long_l_press);
        	butAnsw4.setBackgroundTexture(context, R.drawable.go_button_long_r, R.drawable.go_button_long_r_press);
        }
        else
        {
        	butAnsw1.setBackgroundTexture(context, R.drawable.go_button_l, R.drawable.go_button_l_press);
        	butAnsw2.setBackgroundTexture(context, R.drawable.go_button_r, R.drawable.go_button_r_press);
        	butAnsw3.setBackgroundTexture(context, R.drawable.go_button_l, R.drawable.go_button_l_press);
        	butAnsw4.setBackgroundTexture(context, R.drawable.go_button_r, R.drawable.go_button_r_press);
        }
        
        butAnsw1.setTextColor(Color.WHITE);
        butAnsw2.setTextColor(Color.WHITE);
        butAnsw3.setTextColor(Color.WHITE);
        butAnsw4.setTextColor(Color.WHITE);
        
        butHelp.setVisible(false);
        imgQuestion.setVisible(false);
        txtQuestion.setColor(Color.YELLOW);
        
        txtLevel.setText(context.getResources().getString(R.string.game_over_level, levelNumber));
        
        txtLevel.setColor(Color.YELLOW);
        txtTime.setColor(Color.RED);
        
        // The interstitial is shown only if ads are enabled and the player has reached beyond
        // level 10, for example 11 or higher.
        if (SaveHelper.showAds())
        {
        	if (Level.maxLevelReached > 10)
	  	    {
	  	    	GameManager.getInstance().showInterstitialAd();
	  	    }
        }
    }
    
    private void addElementsToLevelGO()
    {
    	levelElements.add(picLamp);
    	levelElements.add(picManschgal);
    }
    
    @Override
    protected void initializeElementsBackground() {
        background = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.BLACK);
    }
    
    @Override
    protected void buttonAnswer1_clicked() {
        // Without ads the headstart runs at once. With ads a stored headstart is used first;
        // otherwise a rewarded video needs a network connection, and if showRewardedVideoAd
        // returns false the headstart runs without the video.
        if (SaveHelper.isHeadstartAvailable()) {
            if (SaveHelper.showAds()) {
                if (SaveHelper.getAvailableHeadstarts() >= 1) {
                    SaveHelper.decrementAvailableHeadstarts(context);
                    performHeadstart(context);
                } else {
                    if (GameManager.getInstance().isNetworkAvailable()) {
                        if (!GameManager.getInstance().showRewardedVideoAd())
                            performHeadstart(context);
                    } else {
                        GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.dialog_info), context.getResources().getString(R.string.main_menu_no_network)));
                    }
                }
            } else {
                performHeadstart(context);
            }
        } else
            GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.dialog_info), context.getResources().getString(R.string.headstart_available)));
    }

    @Override
    protected void buttonAnswer2_clicked() {
        GameManager.getInstance().showDialog(new Help(context, levelNumber, true));
    }

    @Override
    protected void buttonAnswer3_clicked() {
        disableInput = true;
        levelFinished = true;
        GameManager.getInstance().nextLevel(1);
    }

    @Override
    protected void buttonAnswer4_clicked() {
        disableInput = true;
        levelFinished = true;
        GameManager.getInstance().nextLevel(-2);
    }

    @Override
    protected void butHelpClicked() {
        // The help dialog opens only while helpChanged is true; otherwise the click does nothing.
        if (helpChanged)
            GameManager.getInstance().showDialog(new Help(context, levelNumber, true));
    }

    /**
     * Restores lives, saves the game state and jumps to the headstart level. For levels 20, 40, 60
     * or 80 it moves gameStartingTime back by the stored fastest time in seconds: a fastest time
     * of 300 puts the start 300000 ms before now. Any other level leaves gameStartingTime
     * unchanged.
     */
    public static void performHeadstart(Context context) {
        SaveHelper.restoreLives();

        int nextLevel = SaveHelper.getHeadstart();

        SaveHelper.saveCurrentGameState(context);

        switch (nextLevel){
            case 20:
                gameStartingTime = Calendar.getInstance().getTimeInMillis() - (SaveHelper.getFastestTo20() * 1000);
                break;

            case 40:
                gameStartingTime = Calendar.getInstance().getTimeInMillis() - (SaveHelper.getFastestTo40() * 1000);
                break;

            case 60:
                gameStartingTime = Calendar.getInstance().getTimeInMillis() - (SaveHelper.getFastestTo60() * 1000);
                break;

            case 80:
                gameStartingTime = Calendar.getInstance().getTimeInMillis() - (SaveHelper.getFastestTo80() * 1000);
                break;
        }

        GameManager.getInstance().nextLevel(nextLevel);
    }

    /**
     * Left empty, so the time text is not updated on this screen.
     */
    @Override
    protected void updateTime() {

    }

    /**
     * Set by the rewarded-video callback and cleared by draw, so each finished video gives one
     * headstart.
     */
    private boolean loadHeadstart = false;

    @Override
    public void rewardedVideoFinished() {
        loadHeadstart = true;
    }

    @Override
    public void draw(float[] mvpMatrix) {
        super.draw(mvpMatrix);

        // Checked after the frame is drawn; clearing the flag before performHeadstart stops it
        // from running again on the next frame.
        if (loadHeadstart)
        {
            loadHeadstart = false;
            performHeadstart(context);
        }
    }
}
