/*
 * Plays levels 76 to 100 in the running activity. Each test opens its level with at, wins it with
 * its trick, and where it matters returns with goTo to check the wrong touch. The helpers tap
 * elements nested in level fields, such as a selector's arrows, and step frames with real sleeps.
 * Timed levels, the tree and the held button are driven by waitReal or frame. Feature switches on
 * the package manager come before start so the level is built with them.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.level.others.GameOver;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;

import org.junit.Test;

/**
 * Levels 76 to 100 played through the running activity: each is won by the trick its class and
 * strings define, and what it scores as wrong costs a life or ends the game.
 */
public class Levels76To100Test extends GameTestBase {

    /** Opens level n as a saved game; levels the resume steps back over are then reached by goTo. */
    private void at(int n) {
        savedAt(n);
        start();
        // If the resume lands on an earlier level, goTo moves on to n before the check.
        if (levelNumber() != n)
            goTo(n);
        assertEquals(n, levelNumber());
    }

    private boolean shows(int stringId) {
        return texts(level()).contains(string(stringId));
    }

    /** Taps an element held in a field of another element of the level, e.g. a selector's arrow. */
    private void tap(String owner, String field, int times) {
        for (int i = 0; i < times; i++)
            tap((GL_Shape) field(field(level(), owner), field));
    }

    private GL_Shape shape(String field) {
        return field(level(), field);
    }

    /** One frame about 5 ms of wall clock after the last, as the tree's jumps go by the clock. */
    private void frame() throws InterruptedException {
        Thread.sleep(5);
        frames(16);
    }

    @Test
    public void levelXIsTheLevelNumberPlusTwo() {
        at(76);
        assertTrue(shows(R.string.level_x_question));
        assertTrue(texts(level()).contains("x"));
        // Five taps on the up arrow set the answer; the untouched selector fails below.
        tap("numberSelector", "butUp", 5);
        tap("butOK");
        assertEquals(77, levelNumber());

        goTo(76);
        tap("butOK");
        assertFailed(76, 2);
    }

    @Test
    public void eyeRollsToTheEndWhenCircled() {
        at(77);
        // The finger starts 400 px from the screen centre. The pupil then sits a tenth of the
        // screen height to the right of centre, e.g. 108 px on a 1080 px high screen.
        int cx = game().getScreenWidth() / 2, cy = game().getScreenHeight() / 2, r = 400;
        down(cx + r, cy);
        move(cx + r, cy);
        assertEquals(cx + game().getScreenHeight() / 10, shape("eyeIn").getPosX());
        // A finger right on the centre puts the pupil back there.
        move(cx, cy);
        assertEquals(cx, shape("eyeIn").getPosX());
        move(cx + r, cy);
        // Each move turns π/12 around the centre, 24 moves a turn, for at most six turns. The loop
        // stops as soon as the level changes.
        for (int i = 1; i <= 6 * 24 && levelNumber() == 77; i++)
            move(cx + (int) (r * Math.cos(i * Math.PI / 12)), cy + (int) (r * Math.sin(i * Math.PI / 12)));
        assertEquals(78, levelNumber());
    }

    @Test
    public void fourAnswerLevelsTakeTheirRightAnswer() {
        at(78);
        assertTrue(shows(R.string.level_date_question));
        tap("butAnsw1");
        assertEquals(79, levelNumber());

        goTo(87);
        // Level 87 shows the car instead of the question picture.
        assertTrue(shape("car").isVisible());
        assertFalse(shape("picQuestion").isVisible());
        tap("butAnsw3");
        assertEquals(88, levelNumber());
        tap("butAnsw1");
        assertEquals(89, levelNumber());
        tap("butAnsw1");
        assertEquals(90, levelNumber());

        goTo(93);
        assertTrue(shows(R.string.level_moses_question));
        tap("butAnsw1");
        assertEquals(94, levelNumber());

        goTo(88);
        tap("butAnsw2");
        // A wrong answer on 88 costs a life and stays at 88.
        assertFailed(88, 2);
    }

    @Test
    public void fastLevelEndsWhenTheScreenIsLeftAlone() throws Exception {
        at(79);
        GL_ScrollView scroll = field(level(), "scrollView");
        // A 200 px upward drag scrolls the question and shows the extra text.
        drag(scroll.getMiddleX(), scroll.getMiddleY() + 100, scroll.getMiddleX(), scroll.getMiddleY() - 100);
        assertTrue(scroll.getScrollOffsetY() > 0);
        assertTrue(shows(R.string.level_fast2_question_extra));
        for (int i = 0; i < 6; i++)
            tap("butClick");
        assertTrue(shows(R.string.level_fast2_question2));
        // Once left alone, the level is still 79 after 4 s and moves on by 5.1 s.
        waitReal(4000);
        assertEquals(79, levelNumber());
        waitReal(1100);
        assertEquals(80, levelNumber());
    }

    @Test
    public void skippingLevel90PassesTheImpossibleLevel() throws Exception {
        at(80);
        // Five up taps on 80 store 90 as the skipped level in the preferences.
        tap("numberSelector", "butUp", 5);
        tap("butOK");
        assertEquals(81, levelNumber());
        assertEquals(90, prefs().getInt("last_skipped_level", 0));

        goTo(90);
        // The stored skip makes level 90 play its skip animation, and 1400 ms later it is on 91.
        assertTrue((Boolean) field(level(), "isShowingSkipAnimation"));
        waitReal(1400);
        assertEquals(91, levelNumber());
    }

    @Test
    public void impossibleLevelOnlyEndsTheGameWhenNotSkipped() {
        at(80);
        // OK with the selector untouched still passes 80 but saves no skip, so 90 is played and
        // can end the game.
        tap("butOK");
        assertEquals(81, levelNumber());
        goTo(90);
        assertTrue(shows(R.string.level_impossible_question));
        tap("butLoose");
        assertTrue(level() instanceof GameOver);
    }

    @Test
    public void matchesCountAllSquares() throws Exception {
        at(81);
        // An untouched answer fails 81; three down taps win it, and six up taps win 91, each after
        // a 500 ms delay.
        tap("butOK");
        assertFailed(81, 2);

        goTo(81);
        tap("numberSelector", "butDown", 3);
        tap("butOK");
        waitReal(500);
        assertEquals(82, levelNumber());

        goTo(91);
        tap("numberSelector", "butUp", 6);
        tap("butOK");
        waitReal(500);
        assertEquals(92, levelNumber());
    }

    @Test
    public void lampLightsWithTheBatteryAndTheTimerTapsWin() throws Exception {
        at(82);
        GL_Shape battery = shape("picBattery"), lamp = shape("picFlashlightOff");
        int x = battery.getMiddleX(), y = battery.getMiddleY();
        // The drag moves the battery by the lamp's position minus the battery's, less 30 px in x
        // and 40 px in y. Starting from its middle only shifts both ends by the same amount.
        drag(x, y, x + lamp.getPosX() - 30 - battery.getPosX(), y + lamp.getPosY() - 40 - battery.getPosY());
        assertTrue(shape("picFlashlightON").isVisible());
        assertTrue(shows(R.string.level_lamp_instruction));
        // Seven taps on the timer finish the level after a short delay.
        for (int i = 0; i < 7; i++)
            tap("txtTime");
        waitReal(100);
        assertEquals(83, levelNumber());
    }

    @Test
    public void oftenAsksForTheFirstColour() {
        at(84);
        // Thirteen clicks bring the button's fourteenth text, and OK at that point fails.
        for (int i = 0; i < 13; i++)
            tap("butClick");
        assertTrue(shows(R.string.level_often2_button14));
        tap("butOK");
        assertFailed(84, 2);

        goTo(84);
        // Six up taps set the selector to orange.
        tap("textSelector", "butUp", 6);
        assertTrue(shows(R.string.color_orange));
        tap("butOK");
        assertEquals(85, levelNumber());
    }

    @Test
    public void swipeIsWonByTheSmallPicture() {
        at(85);
        tap("picQuestion");
        assertEquals(86, levelNumber());

        goTo(85);
        tap("wrongButton");
        // The wrong button ends the game outright instead of costing a life.
        assertTrue(level() instanceof GameOver);
    }

    /** The star is reached with two fingers: a jump while still walking. */
    @Test
    public void treeFromTheRightPotIsClimbedToTheStar() throws Exception {
        // Multitouch must be on before start, or the second finger is not taken.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
        at(83);
        tap("pot4");
        waitReal(450);
        assertEquals(84, levelNumber());

        goTo(86);
        GL_Shape man = shape("picManschgal"), tree = shape("picTree");
        int rx = shape("butRight").getMiddleX(), ry = shape("butRight").getMiddleY();
        int jx = shape("butJump").getMiddleX(), jy = shape("butJump").getMiddleY();
        down(rx, ry);
        // The walk stops 60 px past the tree's left edge, below the first branch.
        while (man.getPosX() < tree.getPosX() + 60)
            frame();
        up(rx, ry);
        for (int branch = 1; branch <= 3; branch++) {
            // Each jump is held until isJumping clears, and manschgalPosLevel then equals the
            // branch reached.
            down(jx, jy);
            do
                frame();
            while ((Boolean) field(level(), "isJumping"));
            up(jx, jy);
            assertEquals(branch, (int) (Integer) field(level(), "manschgalPosLevel"));
        }
        // Walks to the end of the top branch, then jumps with a second finger while still walking.
        down(rx, ry);
        while (man.getPosX() < (Integer) field(level(), "treeLevel3X_2") - 40)
            frame();
        // The second finger presses jump while the first still holds right; up to 400 frames are
        // given for the level to change.
        secondDown(rx, ry, jx, jy);
        for (int i = 0; i < 400 && levelNumber() == 86; i++)
            frame();
        assertEquals(87, levelNumber());
    }

    @Test
    public void treeTimeRunningOutEndsTheGame() throws Exception {
        at(86);
        // After 25 s the level is still 86; by 26.1 s the game is over.
        waitReal(25000);
        assertEquals(86, levelNumber());
        waitReal(1100);
        assertTrue(level() instanceof GameOver);
    }

    @Test
    public void houseIsDrawnInOneGoFromABottomCorner() throws Exception {
        at(92);
        tap("butAgain");
        // Starting again before the house is done fails the level.
        assertFailed(92, 2);

        goTo(92);
        GL_Shape[] circles = field(level(), "circles");
        // Nine taps draw eight lines; circle 0 is visited three times and circles 1, 2 and 3 twice
        // each.
        for (int i : new int[] {0, 1, 2, 3, 4, 2, 0, 3, 1})
            tap(circles[i]);
        waitReal(350);
        assertEquals(93, levelNumber());
    }

    @Test
    public void minusTwoNeedsTheSignSwitched() {
        at(94);
        tap("selector2", "butUp", 5);
        tap("selector3", "butUp", 5);
        tap("butOK");
        assertFailed(94, 2);
        // Without the sign switch the same digits fail, and the number6 text then shows.
        assertTrue(texts(level()).contains(string(R.string.number6)));

        goTo(94);
        tap("butSign");
        tap("selector2", "butUp", 5);
        tap("selector3", "butUp", 5);
        tap("butOK");
        assertEquals(95, levelNumber());
    }

    @Test
    public void nineDotsAreJoinedByLinesOutsideTheSquare() throws Exception {
        at(95);
        GL_Shape[] c = field(level(), "circles");
        int x = c[0].getMiddleX(), y = c[0].getMiddleY();
        // The taps run 600 px beyond circle 0, outside the square, and end back at its corner for
        // four lines.
        int[][] taps = {{x, y}, {x, y + 600}, {x + 600, y}, {x, y}, {x + 400, y + 400}};
        for (int[] t : taps)
            tap(t[0], t[1]);
        waitReal(350);
        assertEquals(96, levelNumber());
    }

    @Test
    public void bigDotsAreJoinedByThreeLongLines() throws Exception {
        at(98);
        GL_Shape[] c = field(level(), "circles");
        // r shifts the first tap 56 px above circle 0's middle and the last 56 px below y + 400.
        int x = c[0].getMiddleX(), y = c[0].getMiddleY(), r = 56;
        int[][] taps = {{x, y - r}, {x + 600, y + 100}, {x - 600, y + 300}, {x + 400, y + 400 + r}};
        for (int[] t : taps)
            tap(t[0], t[1]);
        waitReal(350);
        assertEquals(99, levelNumber());
    }

    @Test
    public void romanLevelNumberLeadsOnOrBack() {
        at(96);
        // XCVI is 96 in Roman numerals.
        assertTrue(texts(level()).contains("XCVI"));
        tap("butAnsw4");
        assertEquals(97, levelNumber());

        goTo(96);
        tap("butAnsw1");
        // This wrong answer sends the game back to level 66 and costs a life, rather than staying
        // on 96.
        assertEquals(66, levelNumber());
        assertEquals(2, Level.lives);
    }

    @Test
    public void pinIsTheDigitsOfEarlierLevels() throws Exception {
        at(97);
        tap("butOK");
        assertFailed(97, 2);

        goTo(97);
        // The PIN 1, 7, 9, 4 and OK finish the level after a short delay.
        for (String b : new String[] {"but1", "but7", "but9", "but4", "butOK"})
            tap(b);
        waitReal(150);
        assertEquals(98, levelNumber());
    }

    @Test
    public void orangeButtonsStayPressedWhenReleasedBeside() {
        at(99);
        for (String b : new String[] {"but1", "but2", "but3", "but4"}) {
            GL_Shape but = shape(b);
            down(but.getMiddleX(), but.getMiddleY());
            // Each button is released at (100, 450), away from itself, and stays pressed. All four
            // win without losing a life.
            move(100, 450);
            up(100, 450);
        }
        assertEquals(100, levelNumber());
        assertEquals(3, Level.lives);

        goTo(99);
        tap("but1");
        assertFailed(99, 2);
    }

    @Test
    public void holdingTheBigButtonWinsAndATapOnlyCostsALife() throws Exception {
        at(100);
        GL_Shape but = shape("butClick");
        down(but.getMiddleX(), but.getMiddleY());
        // Holding for 2.9 s shows the finish text, and after release the level number becomes -3.
        waitReal(2900);
        assertTrue(shows(R.string.level_click2_finish));
        up(but.getMiddleX(), but.getMiddleY());
        waitReal(1100);
        assertEquals(-3, levelNumber());

        goTo(100);
        tap("butClick");
        assertFailed(100, 2);
        // A plain tap costs a life, and waiting the same 2.9 s afterwards brings no finish text.
        waitReal(2900);
        assertFalse(shows(R.string.level_click2_finish));
    }
}
