/*
 * Plays levels through taps, presses and real waits, then checks lives, timers, overlays, dialogs,
 * ads and saved statistics. Each test seeds a level with savedAt and other saved values, starts
 * the activity, and moves between levels with goTo; -1 opens the game-over screen. The fail
 * overlay, the help-button swap and the hold to win are timed with waitReal against the wall
 * clock, so checks that read time allow a second of slack. Private state such as overlay flags,
 * buttons and colours is read by field name.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;

import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.GameOver;
import com.galsavo.madquiz.level.others.Help;
import com.galsavo.madquiz.level.others.MainMenu;
import com.galsavo.madquiz.level.others.Win;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.SaveHelper;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

/** Playing, losing and winning, from the start through QuizActivity. */
public class PlayTest extends GameTestBase {

    /**
     * Visibility of the banner ad view, compared against View.VISIBLE or View.GONE.
     */
    private int banner() {
        return activity.getAdManager().getAdView().getVisibility();
    }

    /**
     * Reads a boolean flag of the current level by name, such as isShowingFailAnimation.
     */
    private boolean overlay(String name) {
        return (Boolean) field(level(), name);
    }

    @Test
    public void levelShowsTopBarQuestionBannerAndHelpButton() throws Exception {
        savedAt(8);
        start();
        Level level = level();
        Set<String> texts = texts(level);
        assertTrue(texts.contains(string(R.string.lives_PL, 3)));
        assertTrue(texts.contains(string(R.string.level, 8)));
        assertTrue(texts.contains(string(R.string.second_short, 0)));
        assertTrue(texts.contains(string(R.string.level_swap_question)));
        // With 3 lives the lives text is dark green, rgb(0, 64, 0); after a life is lost it turns
        // yellow.
        assertEquals(Color.rgb(0, 64, 0), (int) (Integer) field(field(level, "txtLives"), "color"));
        assertEquals(View.VISIBLE, banner());

        // The info button first asks about the previous level, after 4 s it becomes the help
        // button, which opens on the hints.
        GL_Shape info = field(level, "butHelp");
        tap(info);
        // Before 4 s the button opens the dialog on tab 1, and the banner hides while the dialog
        // is open.
        assertEquals(1, (int) (Integer) field(dialog(), "tabIndex"));
        assertEquals(View.GONE, banner());
        back();
        assertNull(dialog());
        // Waiting 4100 ms passes the 4 s swap with margin; the help button is then a new object
        // that has replaced the old one among the level's elements.
        waitReal(4100);
        GL_Shape help = field(level, "butHelp");
        assertNotSame(info, help);
        assertTrue(level.getLevelElements().contains(help));
        assertFalse(level.getLevelElements().contains(info));
        long seconds = Level.getGameTime();
        String shown = ((GL_Text) field(level, "txtTime")).getText();
        // The shown time may trail the game clock by one second, so either value passes; for
        // example, a game time of 4 allows 4 s or 3 s.
        assertTrue(seconds >= 4 && (shown.equals(string(R.string.second_short, seconds))
                || shown.equals(string(R.string.second_short, seconds - 1))));
        tap(help);
        assertTrue(dialog() instanceof Help);
        assertEquals(2, (int) (Integer) field(dialog(), "tabIndex"));
        back();

        // A question with a picture shows it, and no banner; without ads no banner either.
        goTo(5);
        assertTrue(level().getLevelElements().contains(field(level(), "picQuestion")));
        assertEquals(View.GONE, banner());
        SaveHelper.removeAds(context);
        goTo(8);
        assertEquals(View.GONE, banner());
    }

    @Test
    public void wrongAnswerShowsFailOverlayAndCostsALifeRightOneMovesOn() throws Exception {
        savedAt(2);
        start();
        // The tap time anchors the overlay checks below.
        long tapped = System.currentTimeMillis();
        tap("butAnsw2");
        assertEquals(2, Level.lives);
        assertTrue(overlay("isShowingFailAnimation"));
        assertTrue(texts(level()).contains(string(R.string.lives_PL, 2)));
        // Dropping to 2 lives turns the lives text yellow.
        assertEquals(Color.rgb(255, 255, 0), (int) (Integer) field(field(level(), "txtLives"), "color"));
        // Input waits for the overlay to end.
        tap("butAnsw1");
        assertEquals(2, levelNumber());
        // Waits until 800 ms after the wrong tap, or not at all if that time has passed: the
        // overlay is still on then and is off by 1300 ms.
        waitReal(Math.max(0, tapped + 800 - System.currentTimeMillis()));
        assertTrue(overlay("isShowingFailAnimation"));
        waitReal(Math.max(0, tapped + 1300 - System.currentTimeMillis()));
        assertFalse(overlay("isShowingFailAnimation"));
        tap("butAnsw1");
        assertEquals(3, levelNumber());
        assertEquals(2, Level.lives);
    }

    @Test
    public void lastLifeEndsInGameOverWithItsButtons() {
        savedAt(12);
        saved("lives", 1);
        start();
        // The loaded interstitial is kept so it can be compared after game over.
        Object interstitial = activity.getAdManager().getmInterstitialAd();
        assertNotNull(interstitial);
        tap("butAnsw1");
        assertTrue(level() instanceof GameOver);
        // The game-over count rises to 1 both in memory and in game_over_cnt.
        assertEquals(1, SaveHelper.getTotalGameOverCount());
        assertEquals(1, prefs().getInt("game_over_cnt", 0));
        Set<String> texts = texts(level());
        for (int id : new int[] {R.string.game_over_title, R.string.game_over_but1, R.string.game_over_but2,
                R.string.game_over_but3, R.string.game_over_but4})
            assertTrue(texts.contains(string(id)));
        assertTrue(texts.contains(string(R.string.game_over_level, 12)));
        // Past level 10 with ads on, the interstitial was shown (and the next one loaded).
        assertNotSame(interstitial, activity.getAdManager().getmInterstitialAd());

        // butAnsw1 offers a headstart, butAnsw2 opens Help with the hint text for level 12,
        // butAnsw3 restarts at level one with 3 lives, and butAnsw4 goes to the menu.
        tap("butAnsw1");
        assertTrue(texts(dialog()).contains(string(R.string.headstart_available)));
        back();
        tap("butAnsw2");
        assertTrue(dialog() instanceof Help);
        assertTrue(((GL_Text) field(dialog(), "txtHintInit")).getText().contains(string(R.string.help_title_hints_init_get_1, 12)));
        back();
        tap("butAnsw3");
        assertEquals(1, levelNumber());
        assertEquals(3, Level.lives);

        goTo(-1);
        tap("butAnsw4");
        assertTrue(level() instanceof MainMenu);
    }

    @Test
    public void headstartCostsAStoredOneThenAVideo() {
        savedAt(41);
        saved("lives", 1);
        saved("headstart", 40);
        // fastest_to_40 of 100 s becomes the starting game time when the headstart is taken.
        saved("fastest_to_40", 100);
        start();
        tap("butAnsw1");
        assertTrue(level() instanceof GameOver);

        // The stored headstart goes first; the run's time starts from the fastest one to 40.
        tap("butAnsw1");
        assertFalse(level() instanceof GameOver);
        assertEquals(40, levelNumber());
        assertEquals(0, SaveHelper.getAvailableHeadstarts());
        assertEquals(3, Level.lives);
        // The delta of 1 allows a second of drift from the 100 s start.
        assertEquals(100, Level.getGameTime(), 1);

        // Then a video watched to the end, or, offline, a word that there is no network.
        goTo(-1);
        tap("butAnsw1");
        // 100 frames let the video play out before the jump to 40 is checked.
        frames(100);
        assertFalse(level() instanceof GameOver);
        assertEquals(40, levelNumber());
        assertEquals(0, SaveHelper.getAvailableHeadstarts());
        goTo(-1);
        // With no active network, the game-over screen stays and shows the no-network text.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap("butAnsw1");
        assertTrue(level() instanceof GameOver);
        assertTrue(texts(dialog()).contains(string(R.string.main_menu_no_network)));
    }

    @Test
    public void milestonesSaveStatisticsHeadstartsAndDialogs() throws Exception {
        // The two earlier game overs and 50 s of time are the values the milestones copy.
        savedAt(10);
        saved("game_over_cnt", 2);
        saved("time", 50L);
        start();
        // Level 10 is passed by tapping its level text; reaching 11 saves the game overs so far,
        // 2, as game_over_cnt_10.
        tap("txtLevel");
        assertEquals(11, levelNumber());
        assertEquals(2, SaveHelper.getGameOversTill10());
        assertEquals(2, prefs().getInt("game_over_cnt_10", -1));

        goTo(20);
        // About 1.45 s at level 20 on top of the saved 50 s gives a fastest_to_20 from 51 to 59,
        // with the same value in memory and in preferences.
        waitReal(1450);
        tap("ad");
        assertEquals(21, levelNumber());
        assertEquals(2, SaveHelper.getGameOversTill20());
        assertTrue(SaveHelper.getFastestTo20() >= 51 && SaveHelper.getFastestTo20() < 60);
        assertEquals(SaveHelper.getFastestTo20(), prefs().getInt("fastest_to_20", -1));

        // Level 30 unlocks the headstart to 20 and tells so the first time only.
        goTo(30);
        tap("butAnsw4");
        assertEquals(31, levelNumber());
        assertEquals(20, SaveHelper.getHeadstart());
        assertEquals(20, prefs().getInt("headstart", 0));
        assertTrue(texts(dialog()).contains(string(R.string.back_to_school_finish)));
        back();
        // A second pass through 30 keeps the headstart but shows no dialog.
        goTo(30);
        tap("butAnsw4");
        assertEquals(31, levelNumber());
        assertNull(dialog());

        // The intro dialogs show once.
        int[][] intros = {{26, R.string.back_to_school_intro}, {46, R.string.eye_test_intro}, {66, R.string.going_to_uni_intro}};
        // Each intro shows once at its level; the second visit has no dialog, and a shown flag is
        // saved for each.
        for (int[] intro : intros) {
            goTo(intro[0]);
            assertTrue(texts(dialog()).contains(string(intro[1])));
            back();
            goTo(intro[0]);
            assertNull(dialog());
        }
        assertTrue(prefs().getBoolean("school_shown", false) && prefs().getBoolean("eye_test_shown", false)
                && prefs().getBoolean("uni_shown", false));
    }

    @Test
    public void skippedLevelIsPassedUntilFinishedNormally() throws Exception {
        savedAt(78);
        start();
        goTo(80);
        // Three taps on the selector's up button pick 88 as the level to skip at 80, saved as the
        // text 88.
        GL_Shape up = field(field(level(), "numberSelector"), "butUp");
        for (int i = 0; i < 3; i++)
            tap(up);
        tap("butOK");
        assertEquals(81, levelNumber());
        assertEquals(88, SaveHelper.getSkippedLevel());
        assertEquals("88", prefs().getString("skippedLevels", ""));

        goTo(88);
        // The skipped level plays its skip overlay; a wrong answer then costs no life, and after
        // about 1.35 s the game moves to 89 while 88 stays listed.
        assertTrue(overlay("isShowingSkipAnimation"));
        tap("butAnsw2");
        assertEquals(3, Level.lives);
        waitReal(1350);
        assertEquals(89, levelNumber());
        assertEquals(Collections.singletonList(88), Level.skippedLevels);

        // The next run skips 89; 88 is then played and finishing it takes it off the list.
        goTo(80);
        up = field(field(level(), "numberSelector"), "butUp");
        // Four taps pick 89, which is added after 88.
        for (int i = 0; i < 4; i++)
            tap(up);
        tap("butOK");
        assertEquals(Arrays.asList(88, 89), Level.skippedLevels);
        goTo(88);
        // Now 88 is played normally, with no overlay; the right answer removes it, leaving 89 in
        // memory and in preferences.
        assertFalse(overlay("isShowingSkipAnimation"));
        tap("butAnsw1");
        assertEquals(89, levelNumber());
        assertEquals(Collections.singletonList(89), Level.skippedLevels);
        assertEquals("89", prefs().getString("skippedLevels", ""));
    }

    @Test
    public void finishingLevel100ShowsWinScreenWhoseButtonLeadsToMainMenu() throws Exception {
        savedAt(100);
        saved("time", 500L);
        start();
        // Level 100 is won by holding its big button.
        GL_Shape hold = field(level(), "butClick");
        // The centre of the hold button, used for both press and release.
        int x = hold.getPosX() + hold.getWidth() / 2, y = hold.getPosY() + hold.getHeight() / 2;
        down(x, y);
        // The press is held for 4 s in total before the win screen is checked.
        waitReal(2900);
        waitReal(1100);
        assertTrue(level() instanceof Win);
        assertTrue(texts(level()).contains(string(R.string.win_title)));
        // The saved 500 s plus the roughly 4 s hold gives a fastest game from 504 to 509 s; no
        // game overs were counted on the way to 100.
        assertTrue(SaveHelper.getFastestGame() >= 504 && SaveHelper.getFastestGame() < 510);
        assertEquals(0, SaveHelper.getGameOversTill100());
        // The pointer is released before the menu button is tapped.
        up(x, y);
        tap("butMenu");
        assertTrue(level() instanceof MainMenu);
    }
}
