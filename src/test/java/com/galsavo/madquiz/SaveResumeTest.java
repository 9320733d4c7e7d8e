/*
 * Robolectric tests that drive the game through GameTestBase's helpers. Each test seeds the shared
 * preferences, starts QuizActivity at a saved level, taps controls by name and lets frames run for
 * a given number of milliseconds. It then checks the preferences, the current level, the static
 * Level.lives, the top dialog, the requested orientation or the shadowed MediaPlayer's state.
 * Lifecycle steps go through the Robolectric controller. After a call that builds a new activity,
 * such as recreate or the main-menu item, the activity field is read again from the controller so
 * that later checks see the new instance. The save and resume checks rely on the preferences
 * written on pause still being there at the next start.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;

import com.galsavo.madquiz.level.Level_Missing;
import com.galsavo.madquiz.level.Level_Missing2;
import com.galsavo.madquiz.level.others.GameOver;
import com.galsavo.madquiz.level.others.MainMenu;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.util.BackgroundSound;
import com.galsavo.madquiz.util.SaveHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** Saving on pause and resuming, the back key, the options menu, the music and the turning level 60. */
public class SaveResumeTest extends GameTestBase {

    @Test
    public void pauseSavesTheGameAndANewStartGoesOnThere() throws Exception {
        prefs().edit().putInt("lives", 2).commit();
        savedAt(5);
        start();
        // On level 5 this first answer costs a life, as the lives checked below fall from 2 to 1.
        tap("butAnsw1");
        // Pausing is what writes the save, so the preferences are read only after it.
        controller.pause();
        assertEquals(5, prefs().getInt("curLevel", 0));
        assertEquals(1, prefs().getInt("lives", 0));
        // maxLevel is still 5 because the wrong answer did not move the game past level 5.
        assertEquals(5, prefs().getInt("maxLevel", 0));
        assertTrue(prefs().contains("time"));

        restart();
        // Unlike the level-80 case below, a save at 5 resumes at 5 itself, with the single life
        // that was saved.
        assertEquals(5, levelNumber());
        assertEquals(1, Level.lives);
        // A game over is saved as no game: the next start opens the main menu.
        tap("butAnsw1");
        assertTrue(level() instanceof GameOver);
        restart();
        assertTrue(level() instanceof MainMenu);
    }

    @Test
    public void resumeStepsBackOverListedAndSkippedLevelsWithSavedLives() {
        prefs().edit().putInt("lives", 2).putInt("last_skipped_level", 78).commit();
        savedAt(80);
        start();
        // 80 and 79 are listed, 78 was skipped, 77 is listed.
        assertEquals(76, levelNumber());
        // The two seeded lives are restored along with the step-back.
        assertEquals(2, Level.lives);
    }

    @Test
    public void backClosesTheTopDialogThenLeavesTheGame() {
        savedAt(-2);
        start();
        // The credits button opens a dialog over this screen, so the first back has something to
        // close.
        tap("butCredits");
        activity.onBackPressed();
        // 50 ms of frames run before each check, so a back that is handled on a later frame is
        // seen too.
        frames(50);
        assertNull(dialog());
        // Closing a dialog must not also end the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        frames(50);
        // With no dialog left, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuGoesToMainMenuResumesOrQuits() {
        savedAt(5);
        start();
        // Item 2 resumes: the game stays at level 5 and the activity keeps running.
        shadowOf(activity).clickMenuItem(2);
        frames(50);
        assertEquals(5, levelNumber());
        assertFalse(activity.isFinishing());

        // Item 1 goes to the main menu by building a new activity, and the 300 ms of frames below
        // give it time.
        shadowOf(activity).clickMenuItem(1);
        frames(300);
        assertNotSame(activity, controller.get());
        // The field still holds the replaced activity, so it is taken again from the controller.
        activity = controller.get();
        assertTrue(level() instanceof MainMenu);
        // The main menu must hold the new activity as its context, not the one that was replaced.
        assertSame(activity, field(level(), "context"));

        // Item 3 quits the game.
        shadowOf(activity).clickMenuItem(3);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicPlaysIntroThenLoopAndRestartsAfterAPause() throws Exception {
        // Music is switched on in the preferences before start, so the intro plays from the first
        // screen.
        prefs().edit().putBoolean("music", true).commit();
        savedAt(-2);
        start();
        // player is static, hence get(null), and reflection makes it readable from the test.
        Field f = BackgroundSound.class.getDeclaredField("player");
        f.setAccessible(true);
        assertEquals(State.STARTED, shadowOf((MediaPlayer) f.get(null)).getState());
        // Running the intro's full length makes the game move on to the loop.
        frames(com.galsavo.madquiz.host.HostApplication.INTRO_MS);
        // The field is read again because after the intro it holds the loop's player, whose data
        // source is R.raw.loop.
        MediaPlayer loop = (MediaPlayer) f.get(null);
        assertEquals(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.loop),
                shadowOf(loop).getDataSource());
        assertTrue(loop.isLooping());
        assertEquals(State.STARTED, shadowOf(loop).getState());

        controller.pause();
        assertEquals(State.PAUSED, shadowOf(loop).getState());
        controller.resume();
        // After a resume the loop waits: it is still paused at 2000 ms and has started by 2400 ms.
        frames(2000);
        assertEquals(State.PAUSED, shadowOf(loop).getState());
        frames(400);
        assertEquals(State.STARTED, shadowOf(loop).getState());

        // Switched off meanwhile: it stays paused.
        controller.pause();
        // Music is turned off while paused, so the restart after resume must see the setting; 2500
        // ms passes the 2400 ms at which it played above.
        SaveHelper.setMusic(context, false);
        controller.resume();
        frames(2500);
        assertEquals(State.PAUSED, shadowOf(loop).getState());
    }

    @Test
    public void onlyLevel60TurnsAndBuildsItsPortraitVariant() {
        // An accelerometer is reported before start, because level 60 is expected to hand the
        // orientation to the sensor.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        savedAt(59);
        start();
        // Level 59 stays locked in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        goTo(60);
        assertTrue(level() instanceof Level_Missing);
        // Only level 60 releases the lock to the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());

        // The player turns the phone: the activity is built again in portrait.
        RuntimeEnvironment.setQualifiers("+port");
        // recreate rebuilds the activity with the portrait qualifiers, the field is then read
        // again, and 300 ms of frames let level 60 be set up anew.
        controller.recreate();
        activity = controller.get();
        frames(300);
        assertTrue(level() instanceof Level_Missing2);
        // In portrait, level 60 is built as Level_Missing2 on a screen that is taller than it is
        // wide.
        assertTrue(game().getScreenHeight() > game().getScreenWidth());
    }
}
