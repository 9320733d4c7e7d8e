/*
 * Drives the Help dialog and the shop through real touches. The tests check that revealing a hint
 * or a solution spends one of the saved counters, and that the level number is recorded so that
 * reopening Help for the same level costs nothing. Help opened from game over for a level below
 * the saved maxLevel is free. The shop is opened from the menu and from empty Help tabs, and
 * purchases go through the test billing client. Counters are read both through SaveHelper and
 * straight from the preferences, so the tests also check what was persisted.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.billingclient.api.BillingClient;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.GameOver;
import com.galsavo.madquiz.level.others.Help;
import com.galsavo.madquiz.level.others.ShopDialog;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.SaveHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Help from a level and from game over, and the shop from the main menu and from Help. */
public class HelpShopTest extends GameTestBase {

    /**
     * Price suffix the shop appends to every product label.
     */
    private static final String PRICE = " 0,99 €";

    /** What a tab of the open Help shows, top to bottom. */
    private List<String> tab(String scrollView) {
        List<String> texts = new ArrayList<String>();
        // Children come in layout order, and each is expected to be a GL_Button or a GL_Text. Any
        // other element type fails the cast.
        for (GL_Shape s : this.<List<GL_Shape>>field(field(dialog(), scrollView), "children"))
            texts.add(s instanceof GL_Button ? ((GL_Button) s).getText() : ((GL_Text) s).getText());
        return texts;
    }

    /** Opens a tab of the open Help and taps the button under its text. */
    private void tapInTab(String tab, String scrollView) {
        tap((GL_Shape) field(dialog(), tab));
        // Child 1 sits under the tab heading. Before anything is revealed it is the show button,
        // and afterwards it is the revealed text, as the test's first checks show.
        tap(this.<List<GL_Shape>>field(field(dialog(), scrollView), "children").get(1));
    }

    /** Scrolls the open shop until the element is in view, then taps it. */
    private void tapInShop(GL_Shape element) {
        GL_ScrollView view = field(dialog(), "scrollView");
        // The view's visible band runs from top to bottom. Drags are made 40 px inside its left
        // edge, so the finger stays inside the view.
        int top = view.getPosY(), bottom = top + (Integer) field(view, "drawHeight"), x = view.getPosX() + 40;
        // Each drag moves the finger upward, which scrolls the content up. The loop stops once the
        // element's bottom edge, shifted by the scroll offset, lies within the band.
        while (element.getPosY() + element.getHeight() - view.getScrollOffsetY() > bottom)
            drag(x, bottom - 10, x, top + 10);
        // Taps the element's middle where it is drawn after scrolling, that is, its layout
        // position minus the scroll offset.
        tap(element.getPosX() + element.getWidth() / 2, element.getPosY() + element.getHeight() / 2 - view.getScrollOffsetY());
    }

    private GL_Shape product(int index) {
        return this.<List<GL_Shape>>field(dialog(), "buttons").get(index);
    }

    @Test
    public void helpSpendsOneHintAndOneSolutionPerLevelAndKeepsThem() {
        savedAt(5);
        start();
        tap("butHelp");
        // The info button explains the level before.
        assertTrue(dialog() instanceof Help);
        assertEquals(string(R.string.level_paint_explanation), tab("scrollViewExplanation").get(1));
        assertEquals(string(R.string.help_title_hints_button_show), tab("scrollViewHint").get(1));

        tapInTab("tabHint", "scrollViewHint");
        assertEquals(game().getLevelObject(5, false).getHint(), tab("scrollViewHint").get(1));
        tapInTab("tabSolution", "scrollViewSolution");
        assertEquals(game().getLevelObject(5, false).getSolution(), tab("scrollViewSolution").get(1));
        // A fresh install has 2 hints and 1 solution, and one of each was spent here.
        assertEquals(1, SaveHelper.getHints());
        assertEquals(0, SaveHelper.getSolutions());

        tap((GL_Shape) field(dialog(), "butClose"));
        assertNull(dialog());
        // Bought for this level: shown again for nothing.
        tap("butHelp");
        assertEquals(game().getLevelObject(5, false).getHint(), tab("scrollViewHint").get(1));
        assertEquals(1, SaveHelper.getHints());
        back();
        assertNull(dialog());

        // The counters are read straight from the preferences, with -1 as the fallback, to show
        // they were stored and not only held in memory.
        assertEquals(1, prefs().getInt("hints_left", -1));
        assertEquals(0, prefs().getInt("solutions_left", -1));
        assertTrue(SaveHelper.getAllNumbersFromFile(context, SaveHelper.BOUGHT_HINTS_FILENAME).contains(5));
        assertTrue(SaveHelper.getAllNumbersFromFile(context, SaveHelper.BOUGHT_SOLUTIONS_FILENAME).contains(5));
    }

    @Test
    public void gameOverHelpShowsTheLostLevelFreelyWhenSolvedBefore() {
        // A saved maxLevel of 20 marks level 5 as solved before, and with a single life one miss
        // ends the game.
        saved("maxLevel", 20);
        saved("lives", 1);
        savedAt(5);
        start();
        // Reading the level before for the info tab must not change the level that was played.
        tap("butHelp");
        back();
        // Answer 2 is the right one on level 5, so answer 1 is a miss and costs the last life.
        tap("butAnsw1");
        assertTrue(level() instanceof GameOver);
        assertTrue(texts(level()).contains(string(R.string.game_over_level, 5)));

        // On the game over screen this button opens Help with all three tabs already filled in.
        tap("butAnsw2");
        assertEquals(2, (int) field(dialog(), "tabIndex"));
        assertEquals(game().getLevelObject(5, false).getHint(), tab("scrollViewHint").get(1));
        assertEquals(game().getLevelObject(5, false).getSolution(), tab("scrollViewSolution").get(1));
        assertEquals(game().getLevelObject(5, false).getExplanation(), tab("scrollViewExplanation").get(1));
        // The counters still hold the fresh-install 2 and 1, so nothing was spent.
        assertEquals(2, SaveHelper.getHints());
        assertEquals(1, SaveHelper.getSolutions());
    }

    @Test
    public void helpWithNoneLeftOffersTheShopWhereUnlimitedFreesThem() {
        saved("hints_left", 0);
        saved("solutions_left", 0);
        savedAt(6);
        start();
        tap("butHelp");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The current network is kept so it can be restored. With no active network, asking for
        // more help shows the no-network message instead of the shop.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapInTab("tabHint", "scrollViewHint");
        assertEquals(string(R.string.main_menu_no_network), ((TextDialog) dialog()).getText());
        back();
        shadowOf(cm).setActiveNetworkInfo(network);
        tapInTab("tabHint", "scrollViewHint");
        // Once the network is back, an empty hint tab and an empty solution tab each open the
        // shop.
        assertTrue(dialog() instanceof ShopDialog);
        back();
        tapInTab("tabSolution", "scrollViewSolution");
        assertTrue(dialog() instanceof ShopDialog);

        // Arms the next purchase to complete. Without it, as the shop test shows, tapping a
        // product grants nothing.
        BillingClient.completeNextPurchase();
        tapInShop(product(2));
        assertEquals(string(R.string.shop_purchase_successful, string(R.string.messages_added_unlimited)),
                ((TextDialog) dialog()).getText());
        // The three backs close the success message, then the shop, then Help.
        back();
        back();
        back();
        assertNull(dialog());
        tap("butHelp");
        assertEquals(game().getLevelObject(6, false).getHint(), tab("scrollViewHint").get(1));
        assertEquals(game().getLevelObject(6, false).getSolution(), tab("scrollViewSolution").get(1));
        // The counter stays at 0 because unlimited help reveals without spending.
        assertEquals(0, SaveHelper.getHints());
    }

    @Test
    public void shopListsWhatIsNotOwnedAndAnUnpaidTapGrantsNothing() {
        // Because the 5-lives item is already owned, it is left out of the list, which leaves 13
        // products with unlimited hints first.
        saved("5_lives", true);
        // Level -2 is the screen that has picShop and butPlay.
        savedAt(-2);
        start();
        tap("picShop");
        List<GL_Shape> products = field(dialog(), "buttons");
        assertEquals(13, products.size());
        assertEquals(string(R.string.messages_added_unlimeted_hints) + PRICE, ((GL_Button) products.get(0)).getText());
        assertEquals(string(R.string.shop_solutions_pl, 10) + PRICE, ((GL_Button) products.get(12)).getText());

        Object shop = dialog();
        tap(products.get(0));
        // The same shop stays on top and no confirmation opens.
        assertSame(shop, dialog());
        assertFalse(SaveHelper.getUnlimitedHints());
        // Ads stay on because nothing was bought.
        assertTrue(SaveHelper.showAds());

        // The restore button lies below the products, so the view has to scroll to reach it.
        tapInShop((GL_Shape) field(dialog(), "butRestore"));
        assertEquals(string(R.string.shop_restore_successful), ((TextDialog) dialog()).getText());
    }

    @Test
    public void aCompletedPurchaseIsGrantedAndConfirmed() {
        savedAt(-2);
        start();
        tap("picShop");
        BillingClient.completeNextPurchase();
        // With nothing owned, product 0 is five lives, and buying it also turns ads off.
        tapInShop(product(0));
        assertEquals(string(R.string.shop_purchase_successful, string(R.string.messages_added_5lives)),
                ((TextDialog) dialog()).getText());
        assertFalse(SaveHelper.showAds());
        back();

        BillingClient.completeNextPurchase();
        tapInShop(product(3));
        assertEquals(string(R.string.shop_purchase_successful, ShopDialog.skuToString(context, "com.galsavo.madquiz.hints3sol1")),
                ((TextDialog) dialog()).getText());
        // 2 + 3 hints and 1 + 1 solutions, added to the fresh-install counts.
        assertEquals(5, SaveHelper.getHints());
        assertEquals(2, SaveHelper.getSolutions());
        back();
        back();
        // The bought lives take effect on the next game: level 1 starts with 5 lives instead of 3.
        tap("butPlay");
        assertEquals(1, levelNumber());
        assertEquals(5, Level.lives);
    }
}
