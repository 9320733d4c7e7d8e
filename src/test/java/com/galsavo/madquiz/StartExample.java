package com.galsavo.madquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.QuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Start example, not a test (run it with mvn -q test -Dtest=StartExample): starts the app from the
 * launcher as a fresh install, follows the splash screen into QuizActivity, lets frames run and
 * prints what the screen shows: the current level and the topmost dialog, with their texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launch).setup().get();
        // The splash screen opens the game after 2.3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(QuizActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        GameManager gm = GameManager.getInstance();
        print("Level:  ", gm.getCurrentLevel().getLevel());
        List<?> dialogs = (List<?>) field(gm, GameManager.class, "visibleDialogs");
        print("Dialog: ", dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1));
    }

    private static void print(String what, Object screen) throws Exception {
        if (screen == null) {
            System.out.println(what + "none");
            return;
        }
        Class<?> c = screen.getClass();
        System.out.println(what + c.getName() + (c.isAnonymousClass() ? " (a " + c.getSuperclass().getSimpleName() + ")" : ""));
        Set<String> texts = new LinkedHashSet<String>();
        collectTexts(field(screen, com.galsavo.madquiz.level.templates.Level.class, "levelElements"),
                Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()), texts);
        for (String text : texts)
            System.out.println("    \"" + text.replace("\n", "\\n") + "\"");
    }

    /** Texts of the visible elements and of the visible elements inside them (buttons, scroll views). */
    private static void collectTexts(Object o, Set<Object> seen, Set<String> texts) throws Exception {
        if (o == null || !seen.add(o))
            return;
        if (o instanceof Iterable || o instanceof Object[]) {
            for (Object e : o instanceof Iterable ? (Iterable<?>) o : java.util.Arrays.asList((Object[]) o))
                collectTexts(e, seen, texts);
            return;
        }
        if (!(o instanceof GL_Shape) || !((GL_Shape) o).isVisible())
            return;
        try {
            Object text = o.getClass().getMethod("getText").invoke(o);
            if (text instanceof String && !((String) text).isEmpty())
                texts.add((String) text);
        } catch (NoSuchMethodException e) {
            // not a text element
        }
        for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    collectTexts(f.get(o), seen, texts);
                }
    }

    private static Object field(Object o, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
