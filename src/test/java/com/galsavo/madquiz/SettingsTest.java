/*
 * Robolectric tests of the settings dialog: each one opens it through openSettings, taps its
 * controls by field name and reads shapes and row lists from the dialogs by reflection. The music
 * test checks that the saved preference, the red X and the playback change together. The language
 * test checks that a choice rebuilds the menu, is saved and survives a new start. The consent test
 * relies on the consent update, posted to the main thread, having run and set NOT_REQUIRED before
 * the button resets it.
 */
package com.galsavo.madquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.galsavo.madquiz.level.others.MainMenu;
import com.galsavo.madquiz.level.others.SettingsDialog;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.SaveHelper;
import com.google.android.ump.ConsentInformation;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.Locale;

/** The settings dialog opened from the main menu: music, language and ad personalisation. */
public class SettingsTest extends GameTestBase {

    /**
     * JUnit creates a new instance for each test, so this is the locale in force before that test
     * ran.
     */
    private final Locale locale = Locale.getDefault();

    /** A language choice changes the JVM's default locale; the next test starts from the old one. */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Starts on the screen saved as -2, taps the settings picture and returns whatever dialog is
     * then on top.
     */
    private Dialog openSettings() {
        savedAt(-2);
        start();
        tap("picSettings");
        return dialog();
    }

    @Test
    public void musicTextAndIconToggleMusicTheRedXAndTheSound() throws Exception {
        Dialog settings = openSettings();
        GL_Shape x1 = field(settings, "lineX1"), x2 = field(settings, "lineX2");
        // Music starts off, so both lines of the red X show.
        assertTrue(x1.isVisible() && x2.isVisible());
        // Tapping the text toggles music just as the icon does below; each tap must flip the
        // setting, the saved preference, the X and the playback together.
        tap(settings, "txtMusic");
        assertTrue(SaveHelper.isMusicOn());
        assertTrue(prefs().getBoolean("music", false));
        assertFalse(x1.isVisible() || x2.isVisible());
        assertTrue(musicPlaying());
        tap(settings, "picMusic");
        assertFalse(SaveHelper.isMusicOn());
        assertTrue(x1.isVisible() && x2.isVisible());
        assertFalse(musicPlaying());
        // Toggling neither closes nor replaces the settings dialog.
        assertEquals(settings, dialog());
    }

    @Test
    public void chosenLanguageRebuildsTheMenuAndIsUsedOnTheNextStart() throws Exception {
        Dialog settings = openSettings();
        // butLanguage opens a second dialog on top, with one row per language.
        tap(settings, "butLanguage");
        Dialog select = dialog();
        assertTrue(texts(select).contains(string(R.string.language_english)));
        assertTrue(texts(select).contains(string(R.string.language_german)));
        List<GL_Shape> rows = field(select, "rectangles");
        // Row 1 is German, as the saved code "de" below shows; choosing it closes the dialogs and
        // rebuilds the main menu.
        tap(rows.get(1));
        assertNull(dialog());
        assertTrue(level() instanceof MainMenu);
        // The message lists the menu's texts, so a failure shows what the menu says instead.
        assertTrue(texts(level()).toString(), texts(level()).contains("Spielen"));
        assertEquals("de", SaveHelper.getLanguage(context));

        // The activity is torn down fully before the new start.
        controller.pause().stop().destroy();
        // The locale is reset here, so the German texts after the restart can only come from the
        // saved language and not from the locale that the choice left in the JVM.
        Locale.setDefault(locale);
        freshInstall();
        start();
        assertTrue(texts(level()).toString(), texts(level()).contains("Spielen"));

        tap("picSettings");
        tap(dialog(), "butLanguage");
        rows = field(dialog(), "rectangles");
        // Row 0 switches back to English.
        tap(rows.get(0));
        assertTrue(texts(level()).contains("Play"));
    }

    @Test
    public void adPersonalisationResetsConsentAndSaysSo() {
        Dialog settings = openSettings();
        // 100 ms of frames let the posted consent update run, which sets NOT_REQUIRED.
        frames(100);
        ConsentInformation consent = activity.getAdManager().getConsentInformation();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consent.getConsentStatus());
        // The button resets the consent information to UNKNOWN and opens a text dialog that says
        // so.
        tap(settings, "butAdPersonaliziation");
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consent.getConsentStatus());
        assertTrue(dialog() instanceof TextDialog);
        assertTrue(texts(dialog()).contains(string(R.string.settings_ad_personalization_dialog)));
        tap(dialog(), "butOK");
        // OK closes the text dialog and leaves the settings dialog on top again.
        assertTrue(dialog() instanceof SettingsDialog);
    }
}
