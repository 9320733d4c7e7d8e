/*
 * Plays levels 26 to 50 from a saved game, each test on its own level or group of levels. A test
 * first saves and starts at its level, then does the winning trick and checks that the level
 * number went up by one. It then returns with goTo and makes one wrong touch. The helpers expect
 * three lives, so assertLifeLost holds only for the first life lost in a test. closeDialog, select
 * and green reach into the level's elements by field name.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.SaveHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Levels 26 to 50, each reached from a saved game: the trick wins and moves on, a wrong touch
 * costs a life under the fail overlay.
 */
public class Levels26To50Test extends GameTestBase {

    /** Saves the game at the level and starts it. */
    private void play(int level) {
        // The level number is checked right after start so that a resume landing on another level
        // fails here, not at the first tap.
        savedAt(level);
        start();
        assertEquals(level, levelNumber());
    }

    /** The last touch cost one of the three lives and shows the fail overlay. */
    private void assertLifeLost() {
        // Two remaining lives means exactly one life was lost since start, so this helper can be
        // used once per test.
        assertFailed(levelNumber(), 2);
        assertTrue(texts(level()).contains("2 lives"));
    }

    /** Closes the open message, which shows the given text, with its OK button. */
    private void closeDialog(int text) {
        assertTrue(texts(dialog()).contains(string(text)));
        // The dialog is closed only through its own butOK field; a null dialog afterwards shows
        // that the tap dismissed it.
        tap((GL_Shape) field(dialog(), "butOK"));
        assertNull(dialog());
    }

    /** Taps the selector's up arrow until it shows the number. */
    private void select(int number) {
        NumberSelector selector = field(level(), "numberSelector");
        // The loop ends only when the exact number shows, so the number must be reachable by the
        // up arrow. Example: a selector at 7 with select(9) taps twice.
        while (selector.getNumber() != number)
            tap((GL_Shape) field(selector, "butUp"));
    }

    private GL_Shape green(int i) {
        // i is an index into the level's buttons array, not a label; the tests pick green ones by
        // index.
        return ((GL_Button[]) field(level(), "buttons"))[i];
    }

    @Test
    public void schoolLevelsOpenWithTheirMessageAndEndWithTheHeadstart() {
        play(26);
        // The intro message must be closed before the answer buttons are tapped.
        closeDialog(R.string.back_to_school_intro);
        assertTrue(((GL_Shape) field(level(), "picManschgalSchool")).isVisible());
        assertTrue(texts(level()).containsAll(java.util.Arrays.asList("What is 2 + 2 x 2?", "8", "4", "6", "16")));
        tap("butAnsw3");
        assertEquals(27, levelNumber());
        // Level 27 opens without a message, unlike level 26.
        assertNull(dialog());
        tap("butAnsw1");
        assertLifeLost();

        // goTo jumps straight to level 30 without playing 28 and 29.
        goTo(30);
        tap("butAnsw4");
        assertEquals(31, levelNumber());
        closeDialog(R.string.back_to_school_finish);
        // Passing level 30 raises the headstart to 20, which level 50 raises to 40 further down.
        assertEquals(20, SaveHelper.getHeadstart());
    }

    @Test
    public void plainFourAnswerLevelsTakeTheirRightAnswer() {
        play(31);
        // Each pair is {level, right answer button}. Calling goTo before each tap keeps every pair
        // independent of the level the last tap led to.
        int[][] rightAnswers = {{31, 4}, {33, 3}, {34, 3}, {35, 4}, {36, 2}, {38, 3}, {41, 2}};
        for (int[] level : rightAnswers) {
            goTo(level[0]);
            tap("butAnsw" + level[1]);
            assertEquals(level[0] + 1, levelNumber());
        }
        goTo(36);
        tap("butAnsw1");
        assertLifeLost();
    }

    @Test
    public void differentButtonHasItsOwnShape() {
        play(32);
        // The odd button is told apart by its normal texture, which differs from the first
        // button's.
        assertNotEquals((int) field(field(level(), "butAnsw1"), "textureNormal"),
                (int) field(field(level(), "butAnsw3"), "textureNormal"));
        tap("butAnsw3");
        assertEquals(33, levelNumber());
        goTo(32);
        tap("butAnsw4");
        assertLifeLost();
    }

    @Test
    public void hiddenManschgalInTheCornerPassesWhereEveryAnswerFails() throws Exception {
        play(37);
        GL_Shape manschgal = field(level(), "picManschgalSad");
        // The corner picture is hidden until tapped, yet tapping it still counts.
        assertFalse(manschgal.isVisible());
        tap(manschgal);
        assertTrue(manschgal.isVisible());
        assertTrue(((GL_Shape) field(level(), "lineX1")).isVisible());
        // The level moves on only after a delay, so real time must pass before the check.
        waitReal(500);
        assertEquals(38, levelNumber());
        goTo(37);
        tap("butAnsw1");
        assertLifeLost();
    }

    @Test
    public void secondsAreTheDigitOnTheTimerWhenOkIsTapped() throws Exception {
        play(39);
        GL_Text timer = field(level(), "txtTime");
        // The timer text starts with its digit, e.g. "3 s". Adding 2 gives 5, and for "9 s" the
        // modulo gives 1. This leaves time to set the selector before the timer shows that digit.
        int next = (Integer.parseInt(timer.getText().substring(0, 1)) + 2) % 10;
        select(next);
        // Real sleeps and frames alternate so the timer advances until it shows exactly the chosen
        // digit, and only then is OK tapped.
        while (!timer.getText().equals(next + " s")) {
            Thread.sleep(10);
            frames(16);
        }
        tap("butOK");
        assertEquals(40, levelNumber());

        goTo(39);
        timer = field(level(), "txtTime");
        // Five ahead of the digit shown means OK, tapped at once, answers a digit the timer is not
        // showing.
        select((Integer.parseInt(timer.getText().substring(0, 1)) + 5) % 10);
        tap("butOK");
        assertLifeLost();
    }

    @Test
    public void rockBeatsTheLizardThatTheQuizOpensWith() throws Exception {
        play(40);
        tap("butAnsw1");
        assertTrue(((GL_Shape) field(level(), "txtYou")).isVisible());
        // The outcome is shown first and the level moves on only after real time and frames, so
        // both are given before each check.
        waitReal(1500);
        frames(100);
        assertEquals(41, levelNumber());

        goTo(40);
        tap("butAnsw2"); // paper, covered by the lizard
        waitReal(1500);
        frames(100);
        assertLifeLost();
    }

    @Test
    public void waterIsBuiltFromTwoHAndOneO() {
        play(42);
        // The rating dialog is open when level 42 starts, yet the taps below still reach the
        // level.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the rating question
        assertTrue(texts(level()).containsAll(java.util.Arrays.asList("H", "2", "O", "Water")));
        // Two taps on the first answer and one on the fourth complete the level.
        tap("butAnsw1");
        tap("butAnsw1");
        tap("butAnsw4");
        assertEquals(43, levelNumber());
        goTo(42);
        tap("butAnsw3");
        assertLifeLost();
    }

    @Test
    public void everyButtonTappedAsOftenAsItSays() {
        play(43);
        tap("butAnsw1");
        // After one tap the fourth button shows "?" instead of its count.
        assertEquals("?", ((GL_Button) field(level(), "butAnsw4")).getText());
        for (int i = 0; i < 4; i++)
            tap("butAnsw2");
        for (int i = 0; i < 3; i++)
            tap("butAnsw4");
        assertEquals(44, levelNumber());
        goTo(43);
        tap("butAnsw3");
        assertLifeLost();
    }

    @Test
    public void threeGreenButtonsInAnyOrder() {
        play(44);
        // Indices 4, 1 and 3 are tapped out of index order to show that order does not matter.
        tap(green(4));
        tap(green(1));
        tap(green(3));
        assertEquals(45, levelNumber());
        goTo(44);
        tap(green(2));
        assertLifeLost();
    }

    @Test
    public void notGreenIsWhereYellowAndBlueWere() {
        play(45);
        tap(green(5));
        tap(green(0));
        assertEquals(46, levelNumber());
        // Winning level 45 opens the eye-test intro on level 46, which must be closed like the
        // others.
        closeDialog(R.string.eye_test_intro);
        goTo(45);
        tap(green(1));
        assertLifeLost();
    }

    @Test
    public void eyeChartHasNoGButTheQuestionHas() {
        play(46);
        closeDialog(R.string.eye_test_intro);
        assertTrue(texts(level()).containsAll(java.util.Arrays.asList("Eye test!", "G!", "E", "D")));
        tap("letter");
        assertEquals(47, levelNumber());
        goTo(46);
        // The first chart letter counts as a wrong touch.
        tap(((GL_Text[]) field(level(), "txtArray"))[0]);
        assertLifeLost();
    }

    @Test
    public void twelveDots() {
        play(47);
        select(12);
        tap("butOk");
        assertEquals(48, levelNumber());
        goTo(47);
        // OK with the selector untouched is a wrong answer.
        tap("butOk");
        assertLifeLost();
    }

    @Test
    public void theOneFAmongTheEs() {
        play(48);
        GL_Text[] letters = field(level(), "txtArray");
        // A miss next to the F leaves all three lives.
        tap(letters[107]); // beside the F: no life lost
        assertEquals(3, Level.lives);
        tap(letters[108]);
        assertEquals(49, levelNumber());
        goTo(48);
        tap(((GL_Text[]) field(level(), "txtArray"))[0]);
        assertLifeLost();
    }

    @Test
    public void differentOrangeIsBottomLeft() {
        play(49);
        tap("picRight");
        assertEquals(50, levelNumber());
        goTo(49);
        tap("picWrong1");
        assertLifeLost();
    }

    @Test
    public void sixFsEndTheEyeTestWithTheHeadstart() {
        play(50);
        select(6);
        tap("butOk");
        assertEquals(51, levelNumber());
        closeDialog(R.string.eye_test_finish);
        assertEquals(40, SaveHelper.getHeadstart());
        goTo(50);
        tap("butOk");
        assertLifeLost();
    }
}
