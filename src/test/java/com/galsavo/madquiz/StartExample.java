/*
 * Builds whatever activity the launch intent names, waits out the splash time, then builds
 * QuizActivity from the intent the splash started. It stores that activity in controller and
 * activity as the tests do, so the shared helpers level(), dialog() and texts() read the running
 * game.
 */
package com.galsavo.madquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galsavo.madquiz.util.QuizActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Start example, not a test (run it with mvn -q test -Dtest=StartExample): starts the app from the
 * launcher as a fresh install, follows the splash screen into QuizActivity, lets frames run and
 * prints what the screen shows: the current level and the topmost dialog, with their texts.
 */
public class StartExample extends GameTestBase {

    @Test
    public void fromLauncher() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The first activity is found through the launch intent, so the example follows whatever
        // the manifest names instead of naming the splash class.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launch).setup().get();
        // The splash screen opens the game after 2.3 s.
        frames(2300);
        // getNextStartedActivity gives the intent the splash fired, and QuizActivity is built from
        // it so that it starts as the splash asked.
        controller = Robolectric.buildActivity(QuizActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        activity = controller.get();
        frames(1000);

        print("Level:  ", level());
        print("Dialog: ", dialog());
    }

    private static void print(String what, Object screen) {
        // An empty slot prints as, for example, "Dialog: none".
        if (screen == null) {
            System.out.println(what + "none");
            return;
        }
        Class<?> c = screen.getClass();
        // Anonymous screens print as Outer$1, so their superclass's simple name is appended to
        // make them recognisable.
        System.out.println(what + c.getName() + (c.isAnonymousClass() ? " (a " + c.getSuperclass().getSimpleName() + ")" : ""));
        // Line breaks are printed as \n, so each text stays on one output line.
        for (String text : texts(screen))
            System.out.println("    \"" + text.replace("\n", "\\n") + "\"");
    }
}
