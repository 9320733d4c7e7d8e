/*
 * Plays levels 1 to 25 through real touches on the running activity. Each test reaches a level
 * from Play or a saved level, checks the texts the player sees, wins by the level's trick and then
 * loses once. After a goTo back to the level, a wrong touch must leave 2 of the 3 starting lives,
 * show the fail overlay and keep the level. Waits use waitReal wherever a level's timer runs on
 * the wall clock, and frames otherwise. Scroll-view children are tapped where they are drawn, that
 * is, at their position minus the view's scroll offset.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.level.others.ArrowTextDialog;
import com.galsavo.madquiz.level.others.GameOver;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.objects.GL_Texture;

import org.junit.Test;

import java.util.Arrays;

/**
 * Levels 1 to 25, each reached from the start (Play, or a saved level), won by its trick through
 * real touches on the running activity and lost by a wrong touch.
 */
public class Levels1To25Test extends GameTestBase {

    /** The level's own element in the named field. */
    private GL_Shape el(String name) {
        // The generic return type lets the result be assigned straight to GL_Shape or a subclass
        // of it.
        return field(level(), name);
    }

    /** The player sees all these texts on the level. */
    private void assertShows(int... ids) {
        for (int id : ids)
            assertTrue(string(id), texts(level()).contains(string(id)));
    }

    /** Taps a child of a scroll view where the player sees it, shifted by the view's scroll. */
    private void tapIn(GL_ScrollView view, GL_Shape child) {
        // Shifts the child's middle by the scroll offsets to find where it is drawn on screen.
        int x = child.getMiddleX() - (Integer) field(view, "scrollOffsetX");
        int y = child.getMiddleY() - (Integer) field(view, "scrollOffsetY");
        tap(x, y);
    }

    @Test
    public void plainFourAnswerLevelsFromPlay() {
        // level, question, answers 1-4, right answer
        int[][] plain = {
                {1, R.string.level_level1_question, R.string.level_level1_answ1, R.string.level_level1_answ2,
                        R.string.level_level1_answ3, R.string.level_level1_answ4, 2},
                {2, R.string.level_abc_question, R.string.level_abc_answ1, R.string.level_abc_answ2,
                        R.string.level_abc_answ3, R.string.level_abc_answ4, 1},
                {5, R.string.level_nonagon_question, R.string.level_nonagon_answ1, R.string.level_nonagon_answ2,
                        R.string.level_nonagon_answ3, R.string.level_nonagon_answ4, 2},
                {8, R.string.level_swap_question, R.string.level_swap_answ1, R.string.level_swap_answ2,
                        R.string.level_swap_answ3, R.string.level_swap_answ4, 2},
                {12, R.string.level_food_question, R.string.level_food_answ1, R.string.level_food_answ2,
                        R.string.level_food_answ3, R.string.level_food_answ4, 4},
                {19, R.string.level_swap2_question, R.string.level_swap2_answ1, R.string.level_swap2_answ2,
                        R.string.level_swap2_answ3, R.string.level_swap2_answ4, 4}};
        // Starts from the screen with the Play button.
        savedAt(-2);
        start();
        tap("butPlay");
        for (int[] p : plain) {
            // Level 1 comes from Play. Winning moves on by one, so after level 2 the game is at 3,
            // and goTo jumps ahead to the next row's level.
            if (p[0] > 1)
                goTo(p[0]);
            assertEquals(p[0], levelNumber());
            // Indices 1 to 5 of each row are the question and the four answers.
            assertShows(Arrays.copyOfRange(p, 1, 6));
            if (p[0] == 5)
                assertTrue(el("picQuestion").isVisible());
            // Index 6 of each row gives which answer button is right.
            tap("butAnsw" + p[6]);
            assertEquals(p[0] + 1, levelNumber());
        }
        // goTo does not restore lives, but this is the first miss in the test, so 3 lives become
        // 2.
        goTo(19);
        tap("butAnsw1");
        assertFailed(19, 2);
    }

    @Test
    public void answerLevelIsWonByTheQuestionLine() throws Exception {
        savedAt(3);
        start();
        assertShows(R.string.level_answer_question_line1, R.string.level_answer_question_line2, R.string.level_answer_answ_all);
        // Tapping the first question line does nothing; the second line wins.
        tap("line1");
        assertEquals(3, levelNumber());
        tap("line2");
        assertEquals(4, levelNumber());

        // Every button is wrong; the first miss also points at the help button.
        goTo(3);
        tap("butAnsw2");
        assertFailed(3, 2);
        // About a second after the miss, measured on the wall clock, an arrow dialog opens.
        waitReal(1200);
        assertTrue(dialog() instanceof ArrowTextDialog);
    }

    @Test
    public void paintLevelWantsRedYellowGreenThenBlack() throws Exception {
        savedAt(4);
        start();
        // Each right colour paints the next part of the light.
        for (int i : new int[] {2, 3, 4, 1}) {
            int picture = ((GL_Texture) el("picPicture")).getTexture();
            tap("butAnsw" + i);
            assertNotEquals(picture, ((GL_Texture) el("picPicture")).getTexture());
        }
        // After the last colour the level moves on after a wall-clock delay.
        waitReal(500);
        assertEquals(5, levelNumber());

        goTo(4);
        tap("butAnsw3");
        assertFailed(4, 2);
    }

    @Test
    public void diceLevelIsWonByTheThirdDie() {
        savedAt(6);
        start();
        assertShows(R.string.level_dice_question);
        tap("picDie3");
        assertEquals(7, levelNumber());
        goTo(6);
        tap("picDie4");
        assertFailed(6, 2);
    }

    @Test
    public void searchLevelHidesTheGreenButtonOutOfView() {
        savedAt(7);
        start();
        GL_ScrollView view = (GL_ScrollView) el("scrollSearch");
        GL_Shape yes = el("butYes");
        assertShows(R.string.level_search_question, R.string.level_search_answ1, R.string.level_search_answ7);
        // The content moves with the finger: up and to the left brings the lower right in.
        drag(view.getXleft() + view.getWidth() - 50, view.getYtop() + view.getHeight() - 10, view.getXleft() + 50, 10);
        // The green button is checked at its on-screen position, after the scroll.
        assertTrue(view.collidesWithPoint(yes.getMiddleX() - (Integer) field(view, "scrollOffsetX"),
                yes.getMiddleY() - (Integer) field(view, "scrollOffsetY")));
        tapIn(view, yes);
        assertEquals(8, levelNumber());

        goTo(7);
        tapIn((GL_ScrollView) el("scrollSearch"), el("butFalse1"));
        assertFailed(7, 2);
    }

    @Test
    public void aslLevelIsAnsweredBySignLanguage() {
        savedAt(9);
        start();
        assertTrue(el("picQuestion").isVisible() && el("picAslAnswer").isVisible());
        assertShows(R.string.level_asl_answ1, R.string.level_asl_answ2, R.string.level_asl_answ4);
        tap("butAnsw2");
        assertEquals(10, levelNumber());
        // The hand-sign picture lies on the third answer, which is wrong.
        goTo(9);
        // Tapping this picture counts as tapping the wrong answer beneath it.
        tap("picAslAnswer");
        assertFailed(9, 2);
    }

    @Test
    public void minusLevelIsWonByTheLevelDisplay() {
        savedAt(10);
        start();
        assertShows(R.string.level_minus_question, R.string.level_minus_answ1);
        // The level display shows the formatted level number, 10.
        assertTrue(texts(level()).contains(string(R.string.level, 10)));
        tap("txtLevel");
        assertEquals(11, levelNumber());
        goTo(10);
        tap("butAnsw4");
        assertFailed(10, 2);
    }

    @Test
    public void unoLevelIsWonByPlayingAllFourCardsInOrder() throws Exception {
        savedAt(11);
        start();
        GL_Shape pile = el("picUNO_start");
        for (String card : new String[] {"picUNO4b", "picUNO4r", "picUNO6r", "picUNO6g"}) {
            tap(card);
            // A played card has moved onto the pile, within 100 px of the pile's top edge.
            assertTrue(card, el(card).getPosY() < pile.getPosY() + 100);
        }
        waitReal(250);
        assertEquals(12, levelNumber());

        // A green 6 does not fit on the red 4 and stays in the hand.
        goTo(11);
        // The green 6's hand position is remembered, to check later that it stayed there.
        int handY = el("picUNO6g").getPosY();
        tap("picUNO6g");
        assertFailed(11, 2);
        assertEquals(handY, el("picUNO6g").getPosY());
        // Taking the top card back from the pile costs a life too.
        goTo(11);
        tap("picUNO4b");
        tap(pile.getMiddleX() + 100, pile.getMiddleY() + 100);
        // Lives carry over between goTo calls, so the earlier miss's 2 becomes 1.
        assertFailed(11, 1);
        assertEquals(handY, el("picUNO4b").getPosY());
    }

    @Test
    public void vibrateLevelVibratesTwice() throws Exception {
        savedAt(13);
        start();
        assertShows(R.string.level_vibrate_question, R.string.level_vibrate_answ3);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration times count from the level's wall-clock start: the first comes at about
        // 5.1 s and the second at about 8.6 s.
        long levelStart = field(level(), "levelStartingTime");
        waitReal(levelStart + 5100 - System.currentTimeMillis());
        assertTrue(shadowOf(vibrator).isVibrating());
        // 900 ms of looper time later, the first vibration has stopped.
        frames(900);
        assertFalse(shadowOf(vibrator).isVibrating());
        waitReal(levelStart + 8600 - System.currentTimeMillis());
        assertTrue(shadowOf(vibrator).isVibrating());
        tap("butAnsw3");
        assertEquals(14, levelNumber());
        goTo(13);
        tap("butAnsw2");
        assertFailed(13, 2);
    }

    @Test
    public void vibrateLevelIsSkippedWithoutVibrator() throws Exception {
        // Without a vibrator, the level skips itself after about a second and costs no life.
        shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).setHasVibrator(false);
        savedAt(13);
        start();
        waitReal(1300);
        assertEquals(14, levelNumber());
        assertEquals(3, Level.lives);
    }

    @Test
    public void scannerLevelIsWonByHoldingTheFingerOnTheBox() throws Exception {
        savedAt(14);
        start();
        assertShows(R.string.level_scanner_question, R.string.level_scanner_answ1, R.string.level_scanner_answ2);
        GL_Shape box = el("rectScanIn");
        int x = box.getMiddleX(), y = box.getMiddleY();
        // Lifting before the scan line has run down does nothing.
        tap(x, y);
        assertEquals(14, levelNumber());
        down(x, y);
        // The finger is held for about a second of wall time before the scan line shows, and it
        // keeps running during the frames after.
        waitReal(1050);
        assertTrue(el("scanLine").isVisible());
        frames(800);
        up(x, y);
        waitReal(150);
        assertEquals(15, levelNumber());

        goTo(14);
        tap("butAnsw1");
        assertFailed(14, 2);
    }

    @Test
    public void swipeLevelIsWonByDraggingTheWrongButtonAside() {
        savedAt(15);
        start();
        assertShows(R.string.level_swipe_question);
        GL_Shape right = el("rightButton");
        int x = right.getMiddleX(), y = right.getMiddleY();
        // The button on top follows the finger 500 px to the right, which uncovers the spot
        // underneath.
        drag(x, y, x + 500, y);
        assertEquals(15, levelNumber());
        assertEquals(x + 500, el("wrongButton").getMiddleX());
        tap(x, y);
        assertEquals(16, levelNumber());

        // A tap on the wrong button ends the game.
        goTo(15);
        // Without the drag the tap hits the wrong button, and all lives are gone at once.
        tap(x, y);
        assertTrue(level() instanceof GameOver);
        assertEquals(0, Level.lives);
    }

    @Test
    public void labLevelHasNoWayThrough() {
        savedAt(16);
        start();
        assertTrue(el("picQuestion").isVisible());
        assertShows(R.string.level_lab_none);
        tap("butAnsw4");
        assertEquals(17, levelNumber());
        goTo(16);
        tap("butAnsw1");
        assertFailed(16, 2);
    }

    @Test
    public void oftenLevelShowsTheQuestionOnTheFourteenthTap() {
        savedAt(17);
        start();
        assertShows(R.string.level_often_button);
        // The first 13 taps still show the button text; only the 14th brings up the question.
        for (int i = 1; i <= 13; i++)
            tap("butClick");
        assertShows(R.string.level_often_button);
        tap("butClick");
        assertShows(R.string.level_often_question);
        // Down from 1 wraps round to 15, then 14.
        GL_Shape down = field(el("numberSelector"), "butDown");
        tap(down);
        tap(down);
        assertShows(R.string.level_often_question);
        assertTrue(texts(level()).contains("14"));
        tap("butOK");
        assertEquals(18, levelNumber());

        goTo(17);
        tap("butOK");
        assertFailed(17, 2);
    }

    @Test
    public void circlesLevelIsWonByCountingNine() {
        savedAt(18);
        start();
        assertShows(R.string.level_circles_question);
        GL_Shape[] circles = field(level(), "circles");
        int x = circles[0].getPosX();
        // The circles move from frame to frame, so counting them takes watching.
        frames(200);
        assertNotEquals(x, circles[0].getPosX());
        GL_Shape up = field(el("numberSelector"), "butUp");
        // The selector starts at 5, so four taps on up give 9.
        for (int i = 5; i < 9; i++)
            tap(up);
        assertTrue(texts(level()).contains("9"));
        tap("butOK");
        assertEquals(19, levelNumber());

        goTo(18);
        tap("butOK");
        assertFailed(18, 2);
    }

    @Test
    public void adLevelIsWonByTheBannerThatPopsUp() throws Exception {
        savedAt(20);
        start();
        assertShows(R.string.level_ad_question, R.string.level_ad_answ1);
        // The banner is hidden at first and only shows up after about 1.45 s of wall time.
        assertFalse(el("ad").isVisible());
        waitReal(1450);
        assertShows(R.string.level_ad_text);
        tap("ad");
        assertEquals(21, levelNumber());
        goTo(20);
        tap("butAnsw2");
        assertFailed(20, 2);
    }

    @Test
    public void rockLevelIsWonByPaperAgainstTheFirstRock() throws Exception {
        savedAt(21);
        start();
        assertShows(R.string.level_rock_question);
        tap("butAnsw2");
        assertShows(R.string.level_rock_your_choice);
        // The round plays out on the wall clock before the level moves on.
        waitReal(1500);
        assertEquals(22, levelNumber());

        // Scissors lose against the first rock, once the round has played out.
        goTo(21);
        tap("butAnsw3");
        waitReal(1500);
        assertFailed(21, 2);
    }

    @Test
    public void temperatureLevelIsWonByZeroKelvin() {
        savedAt(22);
        start();
        assertShows(R.string.level_temperature_question, R.string.level_temperature_answ2, R.string.level_temperature_answ5);
        assertFalse(el("butAnsw5").isVisible());
        tap("butAnsw6");
        assertEquals(23, levelNumber());
        // The hidden fifth button does nothing.
        goTo(22);
        tap("butAnsw5");
        // The tap on the hidden button costs no life, so all 3 remain.
        assertEquals(3, Level.lives);
        tap("butAnsw2");
        assertFailed(22, 2);
    }

    @Test
    public void lettersLevelIsWonByEleven() {
        savedAt(23);
        start();
        assertShows(R.string.level_letters_question, R.string.level_letters_right);
        assertTrue(el("picPicture").isVisible());
        tap("butAnsw6");
        assertEquals(24, levelNumber());
        goTo(23);
        tap("butAnsw5");
        assertFailed(23, 2);
    }

    @Test
    public void pokemonLevelIsWonByPeeling() {
        savedAt(24);
        start();
        assertShows(R.string.level_pokemon_answ1, R.string.level_pokemon_answ3);
        // Two taps on down move the selection, and A confirms it.
        tap("butDown");
        tap("butDown");
        tap("butA");
        assertEquals(25, levelNumber());
        goTo(24);
        tap("butA");
        assertFailed(24, 2);
        assertEquals(240, el("livesManschgal").getWidth());
    }

    @Test
    public void scrollLevelHidesTheRightAnswerOnTheLeft() {
        savedAt(25);
        start();
        assertShows(R.string.level_scroll_question, R.string.level_scroll_answ1, R.string.level_scroll_answ4);
        tapIn((GL_ScrollView) el("scrollView"), el("butAnsw1"));
        assertFailed(25, 2);

        goTo(25);
        GL_ScrollView view = (GL_ScrollView) el("scrollView");
        GL_Shape me = el("butAnsw5");
        // At the start, the right answer lies outside the view's bounds.
        assertFalse(view.collidesWithPoint(me.getMiddleX(), me.getMiddleY()));
        // The content moves with the finger: to the right brings the far left in.
        drag(view.getXleft() + 50, view.getMiddleY(), view.getXleft() + view.getWidth() - 50, view.getMiddleY());
        tapIn(view, me);
        assertEquals(26, levelNumber());
        // Winning level 25 also opens a text dialog.
        assertTrue(dialog() instanceof TextDialog);
    }
}
