/*
 * Plays levels 51 to 75 in the running activity. Each test saves at a level, starts, wins with
 * that level's trick, then returns with goTo and checks what a wrong touch does. Life counts are
 * checked against the three lives a start gives, so a test reads Level.lives again when earlier
 * steps changed it. Some levels act on real time, frames or the activity's screen orientation. For
 * those the test waits, steps frames, or switches device features before starting.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.GameOver;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.SaveHelper;

import org.junit.Test;

/**
 * Levels 51 to 75 played through the running activity: each is won by its trick and moves on,
 * and what it scores as wrong costs a life with the fail overlay (or does what its code does).
 */
public class Levels51To75Test extends GameTestBase {

    /** Taps the right answer of each plain answer level and checks that the game moves on. */
    private void win(int level, String rightAnswer) {
        // Checking the level first makes a failed earlier step show up at the level where it
        // happened.
        assertEquals(level, levelNumber());
        tap(rightAnswer);
        assertEquals(level + 1, levelNumber());
    }

    @Test
    public void plainAnswerLevelsGoOnByTheirRightAnswerAndUniIntroOpensOnce() {
        savedAt(51);
        start();
        assertTrue(texts(level()).contains(string(R.string.level_male_question)));
        win(51, "butAnsw2");
        win(52, "butAnsw1");
        win(53, "butAnsw1");
        win(54, "butAnsw2");
        // Levels 55 to 60 are skipped here since each has its own test.
        goTo(61);
        win(61, "butAnsw5");

        goTo(66);
        // Level 66 opens with the uni intro in a TextDialog, which must be closed before answers
        // are tapped.
        assertTrue(dialog() instanceof TextDialog);
        assertTrue(texts(dialog()).contains(string(R.string.going_to_uni_intro)));
        tap(okButton());
        assertNull(dialog());
        win(66, "butAnsw4");
        win(67, "butAnsw2");
        win(68, "butAnsw1");
        win(69, "butAnsw4");
        win(70, "butAnsw1");
        // Level 70 is a checkpoint, announced the first time it is passed.
        assertTrue(texts(dialog()).contains(string(R.string.going_to_uni_finish)));
        tap(okButton());

        goTo(74);
        assertTrue(texts(level()).contains(string(R.string.level_homer_question)));
        win(74, "butAnsw2");

        // Coming back to 66 shows no intro a second time.
        goTo(66);
        assertNull(dialog());
        tap("butAnsw1");
        // A wrong answer keeps the level at 66 and costs one life.
        assertEquals(66, levelNumber());
        assertFailed(levelNumber(), 2);
    }

    private GL_Shape okButton() {
        return field(dialog(), "butOK");
    }

    @Test
    public void yesIsSpelledThenTheHelpButtonFinishesLevel55() {
        savedAt(55);
        start();
        tap("butAnsw1");
        // Neither of the first two taps turns helpChanged on; only the third does.
        tap("butAnsw2");
        assertFalse((Boolean) field(level(), "helpChanged"));
        tap("butAnsw3");
        // The info button turns into the help button at once, and that finishes the level.
        assertTrue((Boolean) field(level(), "helpChanged"));
        tap("butHelp");
        assertEquals(56, levelNumber());

        goTo(55);
        tap("butAnsw2");
        assertFailed(levelNumber(), 2);
    }

    @Test
    public void tapButtonNineTimesFinishesLevel56AndTheDecoyEndsTheGame() {
        savedAt(56);
        start();
        // The level number is checked before every tap: levels 1 to 8 must not finish it, the
        // decoy shows after the seventh tap, and the ninth tap finishes the level.
        for (int i = 1; i <= 9; i++) {
            assertEquals(56, levelNumber());
            tap("butClick");
            if (i == 7)
                assertTrue(((GL_Shape) field(level(), "butNotClick")).isVisible());
        }
        assertEquals(57, levelNumber());

        goTo(56);
        for (int i = 1; i <= 7; i++)
            tap("butClick");
        tap("butNotClick");
        // The decoy ends the game outright with no lives left instead of costing one.
        assertTrue(level() instanceof GameOver);
        assertEquals(0, Level.lives);
    }

    @Test
    public void evenButtonsTickedFinishLevel57() throws Exception {
        savedAt(57);
        start();
        tap("butAnsw2");
        tap("butAnsw2");
        tap("butAnsw4");
        // The level is still 57 after the second and fourth buttons; the sixth completes it.
        assertEquals(57, levelNumber());
        tap("butAnsw6");
        assertTrue(((GL_Shape) field(level(), "line3")).isVisible());
        waitReal(200);
        assertEquals(58, levelNumber());

        goTo(57);
        tap("butAnsw5");
        assertFailed(levelNumber(), 2);
    }

    @Test
    public void scrollingTheQuestionDownAndBackUpFinishesLevel58() {
        savedAt(58);
        start();
        // Dragging the question up by 320 px scrolls it past 33; only dragging it back down then
        // finishes the level.
        drag(1300, 380, 1300, 60);
        assertEquals(58, levelNumber());
        assertTrue((Integer) field(field(level(), "scrollView"), "scrollOffsetY") > 33);
        drag(1300, 60, 1300, 400);
        assertEquals(59, levelNumber());

        goTo(58);
        tap("butAnsw1");
        assertFailed(levelNumber(), 2);
    }

    @Test
    public void coloursTakenAwayInReverseFinishLevel59WithLivesBack() throws Exception {
        savedAt(59);
        start();
        tap("butAnsw1");
        tap("butAnsw4");
        // Yellow is the lives display, which turns yellow only at exactly 2 lives.
        tap("txtLives");
        tap("recManschgal");
        assertEquals(59, levelNumber());
        // This wrong answer is needed: it drops the lives to 2, which turns the lives display
        // yellow. The 1200 ms wait lets the fail overlay end before the next taps.
        tap("butAnsw2");
        assertFailed(levelNumber(), 2);
        waitReal(1200);
        tap("txtLives");
        tap("recManschgal");
        // Finishing the sequence gives the lost life back before the level moves on.
        assertEquals(3, Level.lives);
        waitReal(500);
        assertEquals(60, levelNumber());
    }

    @Test
    public void level60InLandscapeShowsOnlyWrongAnswersAndIsSkippedWithoutAccelerometer() throws Exception {
        // The accelerometer feature is switched on before start, so level 60 is played rather than
        // skipped.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        savedAt(59);
        start();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        goTo(60);
        // The device may now be turned upright to find the missing answers.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        // The hidden answer costs no life when tapped, while the visible fourth answer does.
        assertFalse(((GL_Shape) field(level(), "butAnsw3")).isVisible());
        tap("butAnsw3");
        assertEquals(3, Level.lives);
        tap("butAnsw4");
        assertEquals(60, levelNumber());
        assertFailed(levelNumber(), 2);

        // A skipped level 60 hands landscape back to the next level.
        SaveHelper.setSkippedLevel(context, 60);
        goTo(60);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        waitReal(2000);
        assertEquals(61, levelNumber());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Without an accelerometer, level 60 shows the not-available text and moves on after the
        // same wait.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, false);
        goTo(60);
        assertEquals(string(R.string.level_default_not_available), ((GL_Text) field(level(), "txtSkip")).getText());
        waitReal(2000);
        assertEquals(61, levelNumber());
    }

    @Test
    public void happyManschgalFinishesLevel62() {
        savedAt(62);
        start();
        tap("rectManschgal");
        assertEquals(63, levelNumber());

        goTo(62);
        tap("butAnsw1");
        assertFailed(levelNumber(), 2);
    }

    @Test
    public void infoButtonFinishesLevel63AndWaitingCostsLivesWithoutDelayingLaterLevels() throws Exception {
        savedAt(63);
        start();
        // Lives start to drop after 4 s, so 4.1 s leaves 2, or 1 on a slow run.
        waitReal(4100);
        // A life a second from 4 s on; a slow machine may have reached the next second.
        int lives = Level.lives;
        assertTrue(lives == 2 || lives == 1);
        assertFalse((Boolean) field(level(), "helpChanged"));
        // The help button finishes the level even before the info button has changed.
        tap("butHelp");
        assertEquals(64, levelNumber());
        // Later levels still turn their info button into the help button after 4 s.
        waitReal(4100);
        assertTrue((Boolean) field(level(), "helpChanged"));

        goTo(63);
        tap("butAnsw4");
        // The expected count is lives - 1 because the waiting already cost lives.
        assertFailed(levelNumber(), lives - 1);
    }

    @Test
    public void firstWordOfTheQuestionFinishesLevel64() {
        savedAt(64);
        start();
        tap("txtQuestion2");
        // The second word of the question neither fails nor finishes the level.
        assertEquals(64, levelNumber());
        tap("txtQuestion1");
        assertEquals(65, levelNumber());

        goTo(64);
        tap("butAnsw1");
        assertFailed(levelNumber(), 2);
    }

    @Test
    public void rememberedOrderInTheDarkFinishesLevel65() throws Exception {
        savedAt(65);
        start();
        GL_Button[] buttons = field(level(), "buttons");
        tap(buttons[1]);
        // A wrong first tap fails the level and lights the buttons, showing button 3's text during
        // the overlay.
        assertFailed(levelNumber(), 2);
        assertTrue(buttons[3].getTextView().isVisible());
        // The fail overlay is over and the lights have gone out.
        waitReal(2400);
        assertFalse(buttons[3].getTextView().isVisible());
        // The order 3, 0, 2, 3, 1 is tapped after the lights are out; button 3 comes twice.
        for (int b : new int[] {3, 0, 2, 3, 1})
            tap(buttons[b]);
        waitReal(350);
        assertEquals(66, levelNumber());
    }

    private void type(String keys) {
        GL_Button[] buttons = field(level(), "buttons");
        // For each character the first button whose text matches is tapped. A character with no
        // button is skipped.
        for (char c : keys.toCharArray())
            for (GL_Button b : buttons)
                if (b.getText().equals(String.valueOf(c))) {
                    tap(b);
                    break;
                }
    }

    @Test
    public void typingTheNextLevelNumberFinishesLevel71() {
        savedAt(71);
        start();
        type("71");
        tap("butClear");
        // Clear empties the output, so the later "72" is typed into an empty field.
        assertEquals("", ((GL_Text) field(level(), "txtOutput")).getText());
        type("72");
        tap("butOK");
        assertEquals(72, levelNumber());

        goTo(71);
        type("71");
        // Typing the current level number fails.
        tap("butOK");
        assertFailed(levelNumber(), 2);
    }

    @Test
    public void flippingTheCoinGivesLivesOrFinishesLevel72() {
        savedAt(72);
        start();
        tap("butAnsw3");
        int flips = 0;
        // The loop ends at the first flip that finishes the level, capped at three. Each earlier
        // flip added a life, e.g. a win on the second flip leaves 3 + 2 - 1 = 4 lives.
        while (levelNumber() == 72 && flips < 3) {
            tap("butAnsw1");
            flips++;
        }
        assertEquals(73, levelNumber());
        assertEquals(3 + flips - 1, Level.lives);

        goTo(72);
        // Lives are read again since the flips changed them.
        int lives = Level.lives;
        tap("butAnsw2");
        assertFailed(levelNumber(), lives - 1);
    }

    private int carX() {
        return ((GL_Texture) field(level(), "car")).getPosX();
    }

    @Test
    public void carParkedWithTheTrafficLightFinishesLevel73() throws Exception {
        savedAt(73);
        start();
        tap("butAnsw4");
        // The car is stepped by frames until it has passed x 1400. It is then stepped until within
        // 150 px of the parking place before the final tap parks it.
        while (carX() > 1400)
            frames(16);
        tap("butAnsw3");
        GL_Shape parking = field(level(), "parkingPlace");
        while (carX() > parking.getPosX() + 150)
            frames(16);
        tap("butAnsw2");
        waitReal(150);
        assertEquals(74, levelNumber());

        goTo(73);
        tap("butAnsw4");
        // Left alone, the car drives off past the screen width, and that costs a life.
        frames(3000);
        assertEquals(73, levelNumber());
        assertFailed(levelNumber(), 2);
        assertTrue(carX() > game().getScreenWidth());
    }

    @Test
    public void lastLineSwipedAsideRevealsNextOnLevel75() {
        savedAt(75);
        start();
        GL_Shape line = field(level(), "line3");
        // The last line is dragged 600 px to the left. The continue button's screen x is its
        // position minus the horizontal scroll offset, and 150 px more lands inside it.
        drag(1900, line.getMiddleY(), 1300, line.getMiddleY());
        GL_Button next = field(level(), "butContinue");
        int offset = field(field(level(), "scrollView"), "scrollOffsetX");
        tap(next.getPosX() - offset + 150, line.getMiddleY());
        assertEquals(76, levelNumber());

        goTo(75);
        tap("butAnsw1");
        assertFailed(levelNumber(), 2);
    }
}
