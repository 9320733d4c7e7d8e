/*
 * Drives the main menu through taps on named elements and checks both what is drawn and what is
 * saved. Each test seeds saved values and starts the activity. It then taps buttons, presses back
 * or advances frames, and reads dialogs, text sets and preferences to judge the result. Most tests
 * seed level -2, the number the menu reports as its level, and goTo(-2) returns there between
 * steps. Network state is switched through the Robolectric connectivity shadow, and one test
 * clears a static flag of the Unity Ads implementation by reflection.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galsavo.madquiz.data.SupportMessage;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.AchievementsDialog;
import com.galsavo.madquiz.level.others.Choose_Dialog;
import com.galsavo.madquiz.level.others.CreditsDialog;
import com.galsavo.madquiz.level.others.Instruction_Dialog;
import com.galsavo.madquiz.level.others.MainMenu;
import com.galsavo.madquiz.level.others.MessagesDialog;
import com.galsavo.madquiz.level.others.SettingsDialog;
import com.galsavo.madquiz.level.others.ShopDialog;
import com.galsavo.madquiz.level.others.ShowMessagesDialog;
import com.galsavo.madquiz.level.others.SupportDialog;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.SaveHelper;
import com.unity3d.services.ads.UnityAdsImplementation;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The main menu's jobs, played from the start through QuizActivity. */
public class MainMenuTest extends GameTestBase {

    /**
     * Sets the connection the Robolectric shadow reports as active; null makes the device look
     * offline, which the shop and paid-headstart paths react to.
     */
    private void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void firstStartAsksForMusicOnceAndOnStartsIt() throws Exception {
        // With no seeded save, the first start opens on the music question and keeps music silent
        // until it is answered.
        start();
        Dialog question = dialog();
        assertTrue(question instanceof Choose_Dialog);
        assertTrue(texts(question).contains(string(R.string.music_question)));
        assertFalse(musicPlaying());
        // butAnsw1 is the yes answer: it closes the dialog, stores music both in memory and in the
        // music preference, and starts playback.
        tap(question, "butAnsw1");
        assertNull(dialog());
        assertTrue(SaveHelper.isMusicOn());
        assertTrue(prefs().getBoolean("music", false));
        assertTrue(musicPlaying());

        // Restarting proves the answer is kept: the menu returns with music playing and no
        // question.
        restart();
        assertTrue(level() instanceof MainMenu);
        assertNull(dialog());
        assertTrue(musicPlaying());
    }

    @Test
    public void firstStartOffLeavesMusicOff() throws Exception {
        start();
        tap(dialog(), "butAnsw2");
        assertNull(dialog());
        assertFalse(SaveHelper.isMusicOn());
        restart();
        assertNull(dialog());
        // Running 2500 frames checks that music stays off over time, not just right after the
        // restart.
        frames(2500);
        assertFalse(SaveHelper.isMusicOn() || musicPlaying());
    }

    @Test
    public void playWithoutHeadstartStartsLevelOneWithFullLivesAndTimerAtZero() {
        // Lives 1 and time 500 belong to an earlier run; a fresh play without a headstart must
        // reset them to 3 lives and 0 seconds.
        savedAt(-2);
        saved("lives", 1);
        saved("time", 500L);
        start();
        tap("butPlay");
        assertEquals(1, levelNumber());
        assertNull(dialog());
        assertEquals(3, Level.lives);
        assertEquals(0, Level.getGameTime());
    }

    @Test
    public void playWithHeadstartOffersLevelOneOrTheHeadstart() {
        savedAt(-2);
        // A saved headstart of 40 makes Play ask first: butAnsw1 starts level one, butAnsw2 jumps
        // to level 40.
        saved("headstart", 40);
        saved("lives", 1);
        start();
        tap("butPlay");
        Dialog choose = dialog();
        assertTrue(choose instanceof Choose_Dialog);
        assertTrue(texts(choose).contains(string(R.string.dialog_choose)));
        assertTrue(texts(choose).contains(string(R.string.game_over_but1)));
        tap(choose, "butAnsw1");
        assertEquals(1, levelNumber());
        assertNull(dialog());

        goTo(-2);
        tap("butPlay");
        tap(dialog(), "butAnsw2");
        // Frames are advanced before level 40 is checked here, while the ad-free path below
        // reaches it at once.
        frames(100);
        assertEquals(40, levelNumber());
        assertEquals(3, Level.lives);
        assertEquals(0, SaveHelper.getAvailableHeadstarts());

        // Without ads (bought away) the headstart costs nothing.
        SaveHelper.removeAds(context);
        goTo(-2);
        tap("butPlay");
        tap(dialog(), "butAnsw2");
        assertEquals(40, levelNumber());
        assertNull(dialog());
    }

    @Test
    public void headstartWithoutStoredOneCostsAVideoOrSaysNoNetwork() {
        // With no available headstart the jump must be paid for; offline, that gives a no-network
        // text and the menu stays at -2.
        savedAt(-2);
        saved("headstart", 20);
        saved("available_headstarts", 0);
        start();
        network(null);
        tap("butPlay");
        tap(dialog(), "butAnsw2");
        assertTrue(dialog() instanceof TextDialog);
        assertTrue(texts(dialog()).contains(string(R.string.main_menu_no_network)));
        assertEquals(-2, levelNumber());
        tap(dialog(), "butOK");
        assertNull(dialog());

        // With network the Unity stand-in plays the video, then the headstart runs.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        tap("butPlay");
        tap(dialog(), "butAnsw2");
        // 100 frames let the video finish before the level is checked; the stored count stays 0
        // because the video paid for the jump.
        frames(100);
        assertEquals(20, levelNumber());
        assertEquals(0, SaveHelper.getAvailableHeadstarts());
    }

    /** Opens a dialog from the menu, checks its title, closes it with its button, then with back. */
    private Dialog openAndClose(String icon, Class<?> type, int title) {
        tap(icon);
        // The dialog itself is the failure message, so a wrong type shows what opened instead.
        assertTrue(String.valueOf(dialog()), type.isInstance(dialog()));
        assertTrue(texts(dialog()).contains(string(title)));
        tap(dialog(), "butOK");
        assertNull(dialog());
        tap(icon);
        Dialog d = dialog();
        assertTrue(type.isInstance(d));
        // Back must close the dialog as butOK did and leave the menu as the current level; 50
        // frames let the press take effect.
        activity.onBackPressed();
        frames(50);
        assertNull(dialog());
        assertTrue(level() instanceof MainMenu);
        // The second instance is returned so callers can check its own texts.
        return d;
    }

    @Test
    public void creditsOpenSupportAndClose() {
        savedAt(-2);
        start();
        Dialog credits = openAndClose("butCredits", CreditsDialog.class, R.string.credits_title);
        // The credits text is one block: long app name, creator line, then a blank line.
        assertTrue(texts(credits).contains(string(R.string.app_name_long) + "\n" + string(R.string.credits_creator) + "\n\n"));
        tap("butCredits");
        // Support opens on top of credits, and back returns to credits rather than to the menu.
        tap(dialog(), "butSupport");
        assertTrue(dialog() instanceof SupportDialog);
        activity.onBackPressed();
        frames(50);
        assertTrue(dialog() instanceof CreditsDialog);
        tap(dialog(), "butOK");
        assertNull(dialog());
    }

    @Test
    public void instructionsOpenAndClose() {
        savedAt(-2);
        start();
        Dialog d = openAndClose("butInstruction", Instruction_Dialog.class, R.string.instructions);
        assertTrue(texts(d).contains(string(R.string.instruction_shop)));
    }

    @Test
    public void envelopeListsTheMessagesAndReadingOneGrantsItOnce() throws Exception {
        savedAt(-2);
        start();
        Dialog empty = openAndClose("picEnvelope", MessagesDialog.class, R.string.messages_title);
        // With no saved messages the list shows its empty-state text.
        assertTrue(texts(empty).contains(string(R.string.messages_no_message)));
        tap("picEnvelope");
        tap(dialog(), "butSupport");
        assertTrue(dialog() instanceof SupportDialog);
        assertTrue(texts(dialog()).contains(string(R.string.support_intro_email)));
        // Two backs close support and then the message list.
        back();
        back();
        assertNull(dialog());

        // Messages are #%#-separated records; the fourth field is true for the read one and false
        // for the two new ones, and the third record carries the 10 that later shows up as added
        // hints.
        SaveHelper.saveMessage(context, new SupportMessage("1#%#Old#%#Read#%#true"));
        SaveHelper.saveMessage(context, new SupportMessage("2#%#Hello#%#Welcome#%#false"));
        SaveHelper.saveMessage(context, new SupportMessage("3#%#Gift#%#Ten hints#%#false#%#false#%#false#%#false#%#false#%#10#%#0"));
        // Restarting makes the menu rebuild its badge from the saved messages: two unread give 2.
        restart();
        GL_Text badge = field(level(), "txtMessages");
        assertEquals("2", badge.getText());
        tap("picEnvelope");
        Dialog list = dialog();
        assertTrue(texts(list).containsAll(Arrays.asList("Gift", "Hello", "Old", string(R.string.messages_new))));
        // Rows run from the highest id down (Gift, Hello, Old), so the new-mark signs read
        // visible, visible, hidden.
        List<GL_Text> signs = field(list, "signs");
        assertEquals(Arrays.asList(true, true, false),
                Arrays.asList(signs.get(0).isVisible(), signs.get(1).isVisible(), signs.get(2).isVisible()));

        int hints = SaveHelper.getHints();
        List<GL_Shape> rows = field(list, "rects");
        // Opening the gift row adds its 10 hints both in memory and to hints_left.
        tap(rows.get(0));
        assertTrue(dialog() instanceof ShowMessagesDialog);
        assertTrue(texts(dialog()).containsAll(Arrays.asList("Gift", "Ten hints")));
        assertTrue(texts(dialog()).contains("  - " + string(R.string.messages_added_hints) + " 10"));
        assertEquals(hints + 10, SaveHelper.getHints());
        assertEquals(hints + 10, prefs().getInt("hints_left", -1));
        tap(dialog(), "butOK");
        // Reopening the same row must not add the hints again.
        tap(rows.get(0));
        assertEquals(hints + 10, SaveHelper.getHints());
        tap(dialog(), "butOK");
        tap(list, "butOK");
        assertNull(dialog());
        // Reading Gift leaves only Hello unread, so the badge drops to 1 and stays shown.
        assertEquals("1", badge.getText());
        assertTrue(badge.isVisible());
    }

    @Test
    public void trophiesShowTheSavedStatistics() {
        savedAt(-2);
        // These saved statistics feed the trophy texts; with no fastest_to_20 saved, that line
        // shows the level error text for 20.
        saved("fastest_game", 321);
        saved("game_over_cnt", 7);
        saved("game_over_cnt_10", 0);
        saved("finished_total", 1234);
        saved("finished_country", 56);
        start();
        Dialog d = openAndClose("picTrophies", AchievementsDialog.class, R.string.achievements_title);
        assertTrue(texts(d).contains(string(R.string.win_world) + "\n" + string(R.string.win_numbers_text_small, 1234) + "\n\n"
                + string(R.string.win_country) + "\n" + string(R.string.win_numbers_text_small, 56) + "\n "));
        assertTrue(texts(d).contains(string(R.string.achievements_gametime) + " 321 " + string(R.string.achievements_seconds)));
        assertTrue(texts(d).contains(string(R.string.achievements_fastest, 20) + " " + string(R.string.achievements_level_err, 20)));
        assertTrue(texts(d).contains(string(R.string.achievements_game_overs_total) + " 7"));
        assertTrue(texts(d).contains(string(R.string.achievements_game_overs_till, 10) + " 0"));
    }

    @Test
    public void shopOpensOrSaysNoNetwork() {
        savedAt(-2);
        start();
        openAndClose("picShop", ShopDialog.class, R.string.shop_title);
        // Offline, the shop icon opens an info text instead of the shop, and it closes the same
        // two ways.
        network(null);
        Dialog d = openAndClose("picShop", TextDialog.class, R.string.dialog_info);
        assertTrue(texts(d).contains(string(R.string.main_menu_no_network)));
    }

    @Test
    public void settingsOpenAndClose() {
        savedAt(-2);
        start();
        Dialog d = openAndClose("picSettings", SettingsDialog.class, R.string.settings_title);
        assertTrue(texts(d).contains(string(R.string.settings_music)));
    }

    @Test
    public void videoAddsAHeadstartOrSaysThereIsNone() throws Exception {
        savedAt(-2);
        start();
        GL_Text badge = field(level(), "txtVideos");
        // A fresh save starts with one available headstart, shown on the video badge, while the
        // message badge stays hidden with no messages.
        assertEquals("1", badge.getText());
        assertTrue(badge.isVisible());
        assertFalse(((GL_Shape) field(level(), "txtMessages")).isVisible());
        // Each watched video adds one headstart: 1 becomes 2, then 3 after the second, even when
        // its reward text is closed with back.
        tap("picVideo");
        assertEquals(2, SaveHelper.getAvailableHeadstarts());
        assertTrue(texts(dialog()).contains(string(R.string.video_reward)));
        tap(dialog(), "butOK");
        assertEquals("2", badge.getText());
        tap("picVideo");
        activity.onBackPressed();
        frames(50);
        assertNull(dialog());
        assertEquals("3", badge.getText());

        // The static initialized flag is set to false, so the ads look unready; the video tap then
        // shows the error text and the count stays 3.
        Field ready = UnityAdsImplementation.class.getDeclaredField("initialized");
        ready.setAccessible(true);
        ready.set(null, false);
        tap("picVideo");
        assertTrue(texts(dialog()).contains(string(R.string.video_reward_err)));
        assertEquals(3, SaveHelper.getAvailableHeadstarts());
    }

    @Test
    public void menuShowsHighestLevel() {
        savedAt(-2);
        saved("maxLevel", 42);
        start();
        // A saved maxLevel of 42 appears after the max-level label.
        assertTrue(texts(level()).contains(string(R.string.main_menu_max_level) + " 42"));
    }
}
