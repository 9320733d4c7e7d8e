/*
 * Shared harness for the Robolectric game tests. Before each test it puts every mutable static
 * field of the app's classes back to the value captured once, so singleton state, lives and caches
 * from one test do not reach the next. A test then seeds SharedPreferences, calls start() to build
 * QuizActivity, and drives it with touches. Touches are given in the game's virtual coordinates
 * and mapped to window pixels, and the paused main looper is advanced so frames run. Reflection
 * helpers read private fields of levels and dialogs and gather the texts the player can see.
 */
package com.galsavo.madquiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.BackgroundSound;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.QuizActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the tests: starts QuizActivity as a fresh install would, lets frames run by idling the
 * main looper, and touches the game through the activity in virtual coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /** The game's static fields as they were before any test ran; each test starts from them. */
    private static Map<Field, Object> initialStatics;

    /**
     * Set by start() and replaced by restart(). It is null in a test that never calls start().
     */
    protected ActivityController<QuizActivity> controller;
    protected QuizActivity activity;
    protected Context context;

    @Before
    public void freshInstall() throws Exception {
        // The snapshot is taken only once, during the first test's setup, before that test starts
        // the activity.
        if (initialStatics == null)
            initialStatics = readStatics();
        // Each static field gets back the object it held in the snapshot; the same reference is
        // written back each time.
        for (Map.Entry<Field, Object> e : initialStatics.entrySet())
            e.getKey().set(null, e.getValue());
        // Tests use the application context for preferences, strings and system services.
        context = RuntimeEnvironment.getApplication();
    }

    private static Map<Field, Object> readStatics() throws Exception {
        Map<Field, Object> statics = new HashMap<Field, Object>();
        // BuildConfig.class lies in root/com/galsavo/madquiz. Four parent steps go from the file
        // to madquiz, galsavo, com and then the classes root.
        File root = new File(GameTestBase.class.getClassLoader().getResource("com/galsavo/madquiz/BuildConfig.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        List<File> files = new ArrayList<File>();
        collect(new File(root, "com/galsavo/madquiz"), files);
        for (File file : files) {
            // For example, a relative path com/galsavo/madquiz/util/GameManager.class becomes
            // com.galsavo.madquiz.util.GameManager.class. The substring then drops the six
            // characters of ".class", and nested classes keep their "$" binary names, which
            // forName accepts.
            String name = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '.');
            // Passing true runs each class's static initializers here, so the snapshot holds the
            // values as they are right after initialization.
            Class<?> c = Class.forName(name.substring(0, name.length() - 6), true, GameTestBase.class.getClassLoader());
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Final fields are left out because Field.set cannot reassign them afterwards, and
                // synthetic fields are skipped.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    statics.put(f, f.get(null));
                }
            }
        }
        return statics;
    }

    /**
     * Walks the package tree recursively. The R classes are left out, so their resource id fields
     * are neither captured nor reset.
     */
    private static void collect(File dir, List<File> files) {
        for (File f : dir.listFiles())
            if (f.isDirectory())
                collect(f, files);
            else if (f.getName().endsWith(".class") && !f.getName().startsWith("R$") && !f.getName().equals("R.class"))
                files.add(f);
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Saves a game at the given level, as a player who left it there, before start(). */
    protected void savedAt(int level) {
        // commit() writes synchronously, so the game reads the saved level as soon as start()
        // runs. Setting first_time to false makes the session count as a returning player.
        prefs().edit().putInt("curLevel", level).putBoolean("first_time", false).commit();
    }

    /** Saves a value as an earlier session would have left it, before start(). */
    protected void saved(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        // Only Boolean, Long and Integer values are supported. Any other type fails with a
        // ClassCastException in the Integer cast.
        if (value instanceof Boolean)
            e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long)
            e.putLong(key, (Long) value);
        else
            e.putInt(key, (Integer) value);
        e.commit();
    }

    /** Ends the activity and the process, and starts the game again as the launcher would. */
    protected void restart() throws Exception {
        // freshInstall() resets only the static fields and leaves the preferences alone, so the
        // new start reads whatever the earlier run saved.
        controller.pause().stop().destroy();
        freshInstall();
        start();
    }

    /** The back key. */
    protected void back() {
        activity.onBackPressed();
        // 50 ms of looper time is about three 16 ms frames, enough for the game to react.
        frames(50);
    }

    protected boolean musicPlaying() throws Exception {
        Field f = BackgroundSound.class.getDeclaredField("player");
        f.setAccessible(true);
        // The player is a private static field of BackgroundSound, read through reflection.
        return ((MediaPlayer) f.get(null)).isPlaying();
    }

    /** Starts QuizActivity and lets the first frames run. */
    protected void start() {
        // setup() takes the activity through create, start, resume and visible. The 300 ms that
        // follow are about 18 frames.
        controller = Robolectric.buildActivity(QuizActivity.class).setup();
        activity = controller.get();
        frames(300);
    }

    /** Lets the game run for ms of the looper's clock (the GL frames come every 16 ms). */
    protected void frames(long ms) {
        // The main looper is paused under Robolectric. idleFor moves its clock forward and runs
        // every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Level timers use the wall clock: waits that long for real, then lets frames run. */
    protected void waitReal(long ms) throws InterruptedException {
        Thread.sleep(ms);
        frames(50);
    }

    protected GameManager game() {
        return GameManager.getInstance();
    }

    protected Level level() {
        return game().getCurrentLevel().getLevel();
    }

    protected int levelNumber() {
        return level().getLevelNumber();
    }

    /** The topmost open dialog, or null. */
    protected Dialog dialog() {
        // Dialogs are stacked in opening order, so the last entry is the one on top.
        List<Dialog> dialogs = field(game(), "visibleDialogs");
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /** A wrong touch: lives left, the fail overlay up, still the same level. */
    protected void assertFailed(int level, int livesLeft) {
        assertEquals(level, levelNumber());
        // Lives are held in a static field of Level rather than per level.
        assertEquals(livesLeft, Level.lives);
        assertTrue((Boolean) field(level(), "isShowingFailAnimation"));
    }

    /** Goes straight to a level, as finishing the one before does. */
    protected void goTo(int level) {
        game().nextLevel(level);
        frames(50);
    }

    /** The value of a field declared by the object's class or one of its superclasses. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        // Searches from the most derived class upward, so a field that a subclass redeclares under
        // the same name yields the subclass's value.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + o.getClass());
    }

    /** Texts of a screen's visible elements and of the visible elements inside them. */
    protected static Set<String> texts(Object screen) {
        Set<String> texts = new LinkedHashSet<String>();
        try {
            // An identity set stops the walk from looping through objects that refer to each
            // other, while still counting distinct elements that happen to be equal.
            collectTexts(field(screen, "levelElements"), Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()), texts);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return texts;
    }

    private static void collectTexts(Object o, Set<Object> seen, Set<String> texts) throws Exception {
        if (o == null || !seen.add(o))
            return;
        // Collections and arrays are always descended, without checking visibility.
        if (o instanceof Iterable || o instanceof Object[]) {
            for (Object e : o instanceof Iterable ? (Iterable<?>) o : java.util.Arrays.asList((Object[]) o))
                collectTexts(e, seen, texts);
            return;
        }
        // Anything that is not a shape, or a shape that is hidden, ends the walk, so the children
        // of a hidden shape are never collected.
        if (!(o instanceof GL_Shape) || !((GL_Shape) o).isVisible())
            return;
        try {
            // getMethod finds a public getText, including an inherited one. A null or empty text
            // is ignored, and the LinkedHashSet keeps the order of discovery and merges duplicate
            // texts.
            Object text = o.getClass().getMethod("getText").invoke(o);
            if (text instanceof String && !((String) text).isEmpty())
                texts.add((String) text);
        } catch (NoSuchMethodException e) {
            // not a text element
        }
        // Every non-static reference field up to Object is followed, which reaches the children
        // held inside scroll views, selectors and similar containers.
        for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    collectTexts(f.get(o), seen, texts);
                }
    }

    // Touches: virtual coordinates, sent through the activity as the screen would.

    private View gameView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game view is expected as the first child of the content view's first child.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private float[] toWindow(int x, int y) {
        View v = gameView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Aims at the centre of the virtual pixel. For example, with a virtual width of 1080 and a
        // view 540 px wide, x = 100 maps to 100.5 * 540 / 1080 = 50.25 px, plus the view's offset
        // in the window.
        return new float[] {at[0] + (x + 0.5f) * v.getWidth() / game().getScreenWidth(),
                at[1] + (y + 0.5f) * v.getHeight() / game().getScreenHeight()};
    }

    private void send(int action, int[]... points) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the array order, so the first point is always pointer 0 and the
            // second is pointer 1.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            float[] w = toWindow(points[i][0], points[i][1]);
            coords[i].x = w[0];
            coords[i].y = w[1];
        }
        // After the pointer arrays come metaState 0, buttonState 0, x and y precision 1, device 0,
        // edge flags 0, source 0 and flags 0. Dispatching through the activity sends the event
        // down the same view path a real touch would take.
        MotionEvent e = MotionEvent.obtain(now, now, action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.dispatchTouchEvent(e);
        // The event came from MotionEvent's pool, so it is handed back once dispatch has returned.
        e.recycle();
        // 20 ms covers at least one 16 ms frame, so the game has handled the touch before the next
        // step.
        frames(20);
    }

    protected void down(int x, int y) {
        send(MotionEvent.ACTION_DOWN, new int[] {x, y});
    }

    protected void move(int x, int y) {
        send(MotionEvent.ACTION_MOVE, new int[] {x, y});
    }

    protected void up(int x, int y) {
        send(MotionEvent.ACTION_UP, new int[] {x, y});
    }

    /** A second finger goes down at (x2, y2) while the first stays at (x, y). */
    protected void secondDown(int x, int y, int x2, int y2) {
        // The pointer index is packed above ACTION_POINTER_INDEX_SHIFT. With a shift of 8,
        // ACTION_POINTER_DOWN (5) | 1 << 8 gives 0x105, which says the pointer at index 1 changed.
        send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new int[] {x, y}, new int[] {x2, y2});
    }

    protected void secondUp(int x, int y, int x2, int y2) {
        send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new int[] {x, y}, new int[] {x2, y2});
    }

    protected void tap(int x, int y) {
        down(x, y);
        up(x, y);
        frames(50);
    }

    /** Taps the middle of a shape's bounds. */
    protected void tap(GL_Shape shape) {
        // Integer division rounds the middle down on odd widths and heights.
        tap(shape.getPosTopLeft().getX() + shape.getWidth() / 2, shape.getPosTopLeft().getY() + shape.getHeight() / 2);
    }

    /** Taps the element held in the named field of the current level. */
    protected void tap(String field) {
        tap(level(), field);
    }

    /** Taps the element held in the named field of a level or dialog. */
    protected void tap(Object screen, String field) {
        tap((GL_Shape) field(screen, field));
    }

    /** Drags a finger from one point to another in steps. */
    protected void drag(int x, int y, int x2, int y2) {
        down(x, y);
        // Eight evenly spaced moves end exactly on the target. For example, going from x 100 to x
        // 500, the finger passes 150, 200 and so on up to 500, so the final up lands where the
        // last move did.
        for (int i = 1; i <= 8; i++)
            move(x + (x2 - x) * i / 8, y + (y2 - y) * i / 8);
        up(x2, y2);
        frames(50);
    }

    protected String string(int id, Object... args) {
        // Formats the resource string with the given arguments, as the game does for texts such as
        // the level number.
        return context.getString(id, args);
    }
}
