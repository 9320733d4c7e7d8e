/*
 * Builds a scrollable achievements page from statistics read through SaveHelper. The constructor
 * lets TextDialog set up the title, body text and scroll view. initializeElementsAchievements then
 * creates one autofitted text row per statistic, and addElementsToLevelAchievements puts those
 * rows into the scroll view. The body text shows the world and country win counts only when a
 * country result is saved. Each row is placed under the row before it by reading that row's bottom
 * Y, so the rows must be built in display order.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.util.SaveHelper;

/**
 * A dialog that shows the users achievements.
 */
public class AchievementsDialog extends TextDialog {
    /**
     * Row with the fastest full-game time in seconds, or a not-reached message when the saved
     * value is -1.
     */
    private GL_Multiline_Text txtFastestGame;
    /**
     * Fastest times to reach levels 20, 40, 60 and 80, built in that order and stacked below
     * txtFastestGame.
     */
    private GL_Multiline_Text txtFastestTill20, txtFastestTill40, txtFastestTill60, txtFastestTill80;

    /**
     * Total game-over count, printed as is with no fallback message.
     */
    private GL_Multiline_Text txtGameOvers;
    /**
     * Game-over counts up to levels 10 through 100 in steps of ten; a negative saved value shows
     * the level-not-reached message instead of a number.
     */
    private GL_Multiline_Text txtGameOversTill10, txtGameOversTill20, txtGameOversTill30, txtGameOversTill40, txtGameOversTill50, txtGameOversTill60, txtGameOversTill70, txtGameOversTill80, txtGameOversTill90, txtGameOversTill100;
    private GL_Multiline_Text txtExtra;

    private int leoClickedCnt = 0;

    /**
     * Both steps use txtText and scrollView from TextDialog, so they run after super. The rows
     * must exist before addElementsToLevelAchievements adds them, otherwise null fields would be
     * passed to the scroll view.
     */
    public AchievementsDialog(Context context) {
        // The body is passed in empty; initializeElementsAchievements fills it with the win counts
        // only when they exist, otherwise it stays empty.
        super(context, context.getResources().getString(R.string.achievements_title), "");

        initializeElementsAchievements();
        addElementsToLevelAchievements();
    }

    /**
     * Uses a 5% border, so a 1080-pixel-high screen gives 54 pixels; the int cast drops the
     * fraction.
     */
    @Override
    protected void initBorderDistance() {
        border_distance = (int) (screenHeight * 0.05);
    }


    /**
     * Reads every statistic from SaveHelper, formats it with localized strings and creates the
     * rows from top to bottom. Each row is centred on screenWidth / 2 and placed at the previous
     * row's bottom Y plus a gap: 20 within a group and 40 before the game-over total. For example,
     * a row ending at 500 puts the next one at 520.
     */
    protected void initializeElementsAchievements() {
        // getFinishedCountry can return null and is unboxed into an int below, so this check comes
        // first; with no saved result the body text stays empty.
        if (SaveHelper.getFinishedCountry() != null) {
            int total = SaveHelper.getFinishedTotal();
            int country = SaveHelper.getFinishedCountry();
            String titleTotal = context.getResources().getString(R.string.win_world);
            // The same small format string is used for both counts, each filled with its own
            // number.
            String textTotal = context.getResources().getString(R.string.win_numbers_text_small, total);
            String titleCountry = context.getResources().getString(R.string.win_country);
            String textCountry = context.getResources().getString(R.string.win_numbers_text_small, country);

            // Title and count lines for the world and then the country, with a blank line between
            // the two groups and one more line left at the end.
            txtText.setText(titleTotal + "\n" + textTotal + "\n\n" + titleCountry + "\n" + textCountry+"\n ");
        }

        int fastestGame = SaveHelper.getFastestGame();
        String text;
        // -1 means no full-game time is saved; the fallback text is the game-time label followed
        // by the error string.
        if (fastestGame != -1) {
            String timeUnit = context.getResources().getString(R.string.achievements_seconds);
            String textTime = context.getResources().getString(R.string.achievements_gametime);
            text = textTime + " " + fastestGame + " " + timeUnit;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_gametime_err);
            text = context.getResources().getString(R.string.achievements_gametime) + " " + textErr;
        }
        // The first row starts directly at the body text's bottom, with no extra gap.
        txtFastestGame = new GL_Multiline_Text(text, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtText.getPosBottomRight().getY(), 2, 0);
        // Wraps to the scroll view width minus 80, e.g. 920 for a view 1000 wide.
        txtFastestGame.activateAutofit(scrollView.getWidth() - 80);

        // The same pattern repeats for 20, 40, 60 and 80. A value of -1 shows the "not reached"
        // message instead of a time. level is reassigned before each block and feeds both
        // format strings, so it must match the getter used in that block.
        int fastest20 = SaveHelper.getFastestTo20();
        int level = 20;
        if (fastest20 != -1) {
            String unit = context.getResources().getString(R.string.achievements_seconds);
            String timeTxt = context.getResources().getString(R.string.achievements_fastest, level);
            text = timeTxt + " " + fastest20 + " " + unit;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            text = context.getResources().getString(R.string.achievements_fastest, level) + " " + textErr;
        }
        txtFastestTill20 = new GL_Multiline_Text(text, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtFastestGame.getPosBottomRight().getY() + 20, 2, 0);
        txtFastestTill20.activateAutofit(scrollView.getWidth() - 80);

        int fastest40 =  SaveHelper.getFastestTo40();
        level = 40;
        if (fastest40 != -1) {
            String unit = context.getResources().getString(R.string.achievements_seconds);
            String timeTxt = context.getResources().getString(R.string.achievements_fastest, level);
            text = timeTxt + " " + fastest40 + " " + unit;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            text = context.getResources().getString(R.string.achievements_fastest, level) + " " + textErr;
        }
        txtFastestTill40 = new GL_Multiline_Text(text, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtFastestTill20.getPosBottomRight().getY() + 20, 2, 0);
        txtFastestTill40.activateAutofit(scrollView.getWidth() - 80);

        int fastest60 = SaveHelper.getFastestTo60();
        level = 60;
        if (fastest60 != -1) {
            String unit = context.getResources().getString(R.string.achievements_seconds);
            String timeTxt = context.getResources().getString(R.string.achievements_fastest, level);
            text = timeTxt + " " + fastest60 + " " + unit;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            text = context.getResources().getString(R.string.achievements_fastest, level) + " " + textErr;
        }
        txtFastestTill60 = new GL_Multiline_Text(text, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtFastestTill40.getPosBottomRight().getY() + 20, 2, 0);
        txtFastestTill60.activateAutofit(scrollView.getWidth() - 80);

        int fastest80 =  SaveHelper.getFastestTo80();
        level = 80;
        if (fastest80 != -1) {
            String unit = context.getResources().getString(R.string.achievements_seconds);
            String timeTxt = context.getResources().getString(R.string.achievements_fastest, level);
            text = timeTxt + " " + fastest80 + " " + unit;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            text = context.getResources().getString(R.string.achievements_fastest, level) + " " + textErr;
        }
        txtFastestTill80 = new GL_Multiline_Text(text, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtFastestTill60.getPosBottomRight().getY() + 20, 2, 0);
        txtFastestTill80.activateAutofit(scrollView.getWidth() - 80);

        // Game-over section: one total row followed by ten per-level rows.
        String overSum = context.getResources().getString(R.string.achievements_game_overs_total);
        int numSum = SaveHelper.getTotalGameOverCount();
        text = overSum + " " + numSum;
        // A gap of 40 instead of 20 separates the game-over section from the fastest-time rows.
        txtGameOvers = new GL_Multiline_Text(text, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtFastestTill80.getPosBottomRight().getY() + 40, 2, 0);
        txtGameOvers.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill10 = SaveHelper.getGameOversTill10();
        level = 10;
        // The label ends with a space so the count or the message can be appended directly.
        String over10 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        // The fastest-time rows test only for -1, but here any negative value takes the message
        // branch; a count of 0 is printed as 0.
        if (gameOverTill10 >= 0) {
            over10 += gameOverTill10;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over10 += textErr;
        }
        // The first per-level row sits 20 below the total row.
        txtGameOversTill10 = new GL_Multiline_Text(over10, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOvers.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill10.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill20 = SaveHelper.getGameOversTill20();
        level = 20;
        String over20 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill20 >= 0) {
            over20 += gameOverTill20;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over20 += textErr;
        }
        txtGameOversTill20 = new GL_Multiline_Text(over20, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill10.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill20.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill30 = SaveHelper.getGameOversTill30();
        level = 30;
        String over30 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill30 >= 0) {
            over30 += gameOverTill30;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over30 += textErr;
        }
        txtGameOversTill30 = new GL_Multiline_Text(over30, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill20.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill30.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill40 = SaveHelper.getGameOversTill40();
        level = 40;
        String over40 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill40 >= 0) {
            over40 += gameOverTill40;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over40 += textErr;
        }
        txtGameOversTill40 = new GL_Multiline_Text(over40, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill30.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill40.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill50 = SaveHelper.getGameOversTill50();
        level = 50;
        String over50 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill50 >= 0) {
            over50 += gameOverTill50;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over50 += textErr;
        }
        txtGameOversTill50 = new GL_Multiline_Text(over50, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill40.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill50.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill60 = SaveHelper.getGameOversTill60();
        level = 60;
        String over60 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill60 >= 0) {
            over60 += gameOverTill60;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over60 += textErr;
        }
        txtGameOversTill60 = new GL_Multiline_Text(over60, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill50.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill60.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill70 = SaveHelper.getGameOversTill70();
        level = 70;
        String over70 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill70 >= 0) {
            over70 += gameOverTill70;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over70 += textErr;
        }
        txtGameOversTill70 = new GL_Multiline_Text(over70, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill60.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill70.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill80 = SaveHelper.getGameOversTill80();
        level = 80;
        String over80 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill80 >= 0) {
            over80 += gameOverTill80;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over80 += textErr;
        }
        txtGameOversTill80 = new GL_Multiline_Text(over80, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill70.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill80.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill90 = SaveHelper.getGameOversTill90();
        level = 90;
        String over90 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill90 >= 0) {
            over90 += gameOverTill90;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over90 += textErr;
        }
        txtGameOversTill90 = new GL_Multiline_Text(over90, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill80.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill90.activateAutofit(scrollView.getWidth() - 80);

        int gameOverTill100 = SaveHelper.getGameOversTill100();
        level = 100;
        String over100 = context.getResources().getString(R.string.achievements_game_overs_till, level) + " ";
        if (gameOverTill100 >= 0) {
            over100 += gameOverTill100;
        } else {
            String textErr = context.getResources().getString(R.string.achievements_level_err, level);
            over100 += textErr;
        }
        txtGameOversTill100 = new GL_Multiline_Text(over100, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtGameOversTill90.getPosBottomRight().getY() + 20, 2, 0);
        txtGameOversTill100.activateAutofit(scrollView.getWidth() - 80);
    }

    /**
     * Adds all sixteen rows in display order. initializeElementsAchievements must run first,
     * because every row field is null until then.
     */
    protected void addElementsToLevelAchievements() {
        scrollView.add(txtFastestGame);
        scrollView.add(txtFastestTill20);
        scrollView.add(txtFastestTill40);
        scrollView.add(txtFastestTill60);
        scrollView.add(txtFastestTill80);
        scrollView.add(txtGameOvers);
        scrollView.add(txtGameOversTill10);
        scrollView.add(txtGameOversTill20);
        scrollView.add(txtGameOversTill30);
        scrollView.add(txtGameOversTill40);
        scrollView.add(txtGameOversTill50);
        scrollView.add(txtGameOversTill60);
        scrollView.add(txtGameOversTill70);
        scrollView.add(txtGameOversTill80);
        scrollView.add(txtGameOversTill90);
        scrollView.add(txtGameOversTill100);
    }
}
