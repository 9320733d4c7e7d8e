/*
 * Keeps the game's persistent player state in two stores: the default SharedPreferences, mirrored
 * by static fields, and small newline-separated text files in the app's internal files directory.
 * Scalar values follow a write-through pattern: each setter updates its static field and commits
 * the same value under its key. restoreCurrentGameState loads those keys back into the fields,
 * falling back to each field's current value. Until it runs, getters that read static fields
 * return the initial values. The text files hold support messages and number lists; all file
 * access goes through readFromFile, writeToFile and addToFile, and addToFile prepends, so the
 * newest entry comes first.
 */
package com.galsavo.madquiz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.galsavo.madquiz.data.SupportMessage;
import com.galsavo.madquiz.level.templates.Level;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every member is static, so the class is used without instances and its state is shared by every
 * caller in the process.
 */
public class SaveHelper implements Serializable {
	/**
	 * Public and mutable, so outside code can change it without persisting anything;
	 * setFirstTimeFinished is the path that also commits false.
	 */
	public static boolean first_time = true;

	/**
	 * File names resolved against Context.getFilesDir() when passed to the filename-taking methods
	 * below.
	 */
	public static String BOUGHT_HINTS_FILENAME = "bought_hints.txt";
	public static String BOUGHT_SOLUTIONS_FILENAME = "bought_solutions.txt";
	public static String GENERAL_MESSAGES_FILENAME = "general_messages.txt";

	/**
	 * Holds one SupportMessage per line as produced by its toString, newest first because
	 * saveMessage prepends.
	 */
	private static String ALL_MESSAGES_FILENAME = "all_messages.txt";

	/**
	 * Value getCurrentLevel returns when no current level has ever been stored under
	 * KEY_CURRENT_LEVEL.
	 */
	private static int DEFAULT_CURRENT_LEVEL = -129;
	/**
	 * Same count restoreLives gives when always5Lives is false.
	 */
	private static int DEFAULT_CURRENT_LIVES = 3;
	/**
	 * restoreCurrentGameState treats the stored time as seconds, so this default sets the game
	 * start time to the moment of restoring.
	 */
	private static int DEFAULT_CURRENT_TIME = 0;
	private static int DEFAULT_MAX_LEVEL = 0;

	private static String KEY_CURRENT_LIVES = "lives";
	private static String KEY_CURRENT_TIME = "time";
	private static String KEY_MAX_LEVEL = "maxLevel";

	/**
	 * Preference holding the skipped level numbers joined with commas, for example "3,17,42"; it
	 * has no static mirror.
	 */
	private static final String KEY_SKIPPED_LEVELS = "skippedLevels";

	/**
	 * Written by saveCurrentGameState and setCurrentLevel and read by getCurrentLevel; no static
	 * field caches it.
	 */
	private static final String KEY_CURRENT_LEVEL = "curLevel";

	private static final String KEY_ALWAYS_5_LIVES = "5_lives";
	
	private static final String KEY_SHOW_HINT_DIALOG = "show_hint_dialog?";

	/**
	 * Starts true, so the dialog flag is on until a stored false is restored or setShowHintDialog
	 * clears it.
	 */
	private static boolean show_hint_dialog = true;

	private static final String KEY_SHOW_ADS = "show_ads";

	private static final String KEY_HINTS = "hints_left";

	private static final String KEY_SOLUTIONS = "solutions_left";
	private static final String KEY_RATE_APP = "rate_app";

	private static final String KEY_UNLIMITED_HINTS = "unlimited_hints";
	private static final String KEY_UNLIMITED_SOLUTIONS = "unlimited_solutions";

	/**
	 * Set by setAlways5Lives; nothing in this class sets it back to false. restoreLives reads it.
	 */
	private static boolean always5Lives = false;

	private static boolean unlimited_hints = false;

	private static boolean unlimited_solutions = false;

	private static final String KEY_GAME_OVERS = "game_over_cnt";

	private static final String KEY_GAME_OVERS_TILL_10 = "game_over_cnt_10";

	private static final String KEY_GAME_OVERS_TILL_20 = "game_over_cnt_20";

	private static final String KEY_GAME_OVERS_TILL_30 = "game_over_cnt_30";

	private static final String KEY_GAME_OVERS_TILL_40 = "game_over_cnt_40";

	private static final String KEY_GAME_OVERS_TILL_50 = "game_over_cnt_50";

	private static final String KEY_GAME_OVERS_TILL_60 = "game_over_cnt_60";

	private static final String KEY_GAME_OVERS_TILL_70 = "game_over_cnt_70";

	private static final String KEY_GAME_OVERS_TILL_80 = "game_over_cnt_80";

	private static final String KEY_GAME_OVERS_TILL_90 = "game_over_cnt_90";
	private static final String KEY_GAME_OVERS_TILL_100 = "game_over_cnt_100";

	/**
	 * Running total of game overs, increased one at a time by incrementTotalGameOvers.
	 */
	private static int gameOverCnt = 0;
	/**
	 * Each of these -1 values marks "not yet recorded"; the matching setter writes only while the
	 * field still holds -1.
	 */
	private static int gameOverCnt_till_10 = -1;
	private static int gameOverCnt_till_20 = -1;
	private static int gameOverCnt_till_30 = -1;
	private static int gameOverCnt_till_40 = -1;
	private static int gameOverCnt_till_50 = -1;
	private static int gameOverCnt_till_60 = -1;
	private static int gameOverCnt_till_70 = -1;
	private static int gameOverCnt_till_80 = -1;
	private static int gameOverCnt_till_90 = -1;
	private static int gameOverCnt_till_100 = -1;

	/**
	 * Starting allowance, kept until restoreCurrentGameState finds a stored count under KEY_HINTS.
	 */
	private static int hints_left = 2;

	private static int solutions_left = 1;

	/**
	 * -1 means no record yet; the save methods below treat -1 as "any value is an improvement".
	 */
	private static int fastestGame = -1;
	private static int fastestTo20 = -1;
	private static int fastestTo40 = -1;
	private static int fastestTo60 = -1;
	private static int fastestTo80 = -1;

	private static final String KEY_FASTEST_GAME = "fastest_game";
	private static final String KEY_FASTEST_TO_LEVEL_20 = "fastest_to_20";
	private static final String KEY_FASTEST_TO_LEVEL_40 = "fastest_to_40";
	private static final String KEY_FASTEST_TO_LEVEL_60 = "fastest_to_60";
	private static final String KEY_FASTEST_TO_LEVEL_80 = "fastest_to_80";

	/**
	 * Public keys, so other code can read the same preferences directly.
	 */
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_LAST_GENERAL_MESSAGE = "last_general";

	public static final String KEY_FINISHED_TOTAL = "finished_total";
	public static final String KEY_FINISHED_COUNTRY = "finished_country";

	/**
	 * Stays 0 until setUserID runs or a stored value is restored.
	 */
	private static int userID = 0;
	private static int last_general_message = 0;
	/**
	 * The getters for these two counters report 0 as null, so a stored 0 reads the same as never
	 * set.
	 */
	private static int finished_total = 0;
	private static int finished_country = 0;

	private static String TAG = "SaveHelper";
	/**
	 * Highest headstart level saved; a headstart is available from 20 on.
	 */
	private static int headstart = 1;
	/**
	 * Number of headstarts available.
	 */
	private static int available_headstarts = 1;

	/**
	 * Whether the school dialog has been shown.
	 */
	private static boolean school_dialog_shown = false;

	/**
	 * Whether the university dialog has been shown.
	 */
	private static boolean uni_dialog_shown = false;
	
	private static final String KEY_SCHOOL_DIALOG_SHOWN = "school_shown";
	private static final String KEY_UNI_DIALOG_SHOWN = "uni_shown";
	private static final String KEY_HEADSTART = "headstart";
	private static final String KEY_AVAILABLE_HEADSTARTS = "available_headstarts";

	public static final String KEY_LANGUAGE = "language";
	public static final String KEY_LAST_SKIPPED_LEVEL = "last_skipped_level";

	/**
	 * Used by getSkippedLevel until a value is stored under KEY_LAST_SKIPPED_LEVEL.
	 */
	private static int skipped_level = 90;

	private static final String KEY_MUSIC_ON = "music";
	private static boolean music_on = false;

	private static final String KEY_TREE_POSITION = "tree_position";
	/**
	 * Starts at 1 until setTreePosition or a restore replaces it.
	 */
	private static int treePosition = 1;

	private static boolean eye_test_dialog_shown = false;

	/**
	 * Public, so outside code can read or change it; only setRatedApp also persists true.
	 */
	public static boolean rated_app = false;

	/**
	 * Starts true; removeAds sets it false, and nothing in this class turns it back on.
	 */
	private static boolean showAds = true;

	private static final String KEY_EYE_TEST_DIALOG_SHOWN = "eye_test_shown";

	private static final String KEY_FIRST_TIME = "first_time";

	/**
	 * Stays null until setLanguage runs in this process; getLanguage falls back to it when the
	 * preference is absent.
	 */
	private static String language;

	/**
	 * Prepends the message's toString as a new line, so it becomes the first entry getAllMessages
	 * returns. That text must contain no newline, because reading splits entries on "\n".
	 */
	public static void saveMessage(Context ctx, SupportMessage message) {
		addToFile(ctx, message.toString(), ALL_MESSAGES_FILENAME);
	}
	
	/**
	 * Rewrites the whole messages file: every stored message equal to the argument is marked read,
	 * the list is written back one entry per line, and the caller's own object is marked read last
	 * so it matches what was saved.
	 */
	public static void setMessageRead(Context ctx, SupportMessage message) {
		List<SupportMessage> allMessages = getAllMessages(ctx);
		StringBuilder sb = new StringBuilder();
		for (SupportMessage m : allMessages) {
			if(m.equals(message)) {
				m.setRead(true);
			}
			if(!m.toString().equals("0#%##%##%#true") && !m.equals("#%#false")) {
				sb.append(m);
			}
			// The separator depends on the entry's position in the list, so no newline follows the
			// last entry and the rewritten file has no trailing newline.
			if (allMessages.indexOf(m) != allMessages.size() - 1) {
				sb.append("\n");
			}
		}
		writeToFile(ctx, sb.toString(), ALL_MESSAGES_FILENAME);
		message.setRead(true);
	}

	/**
	 * Keeps every entry not equal to the argument and rewrites the file. A removed entry still
	 * gets its separator, which can leave a blank line; getAllMessages skips blank lines.
	 */
	public static void deleteMessage(Context ctx, SupportMessage message) {
		List<SupportMessage> allMessages = getAllMessages(ctx);
		StringBuilder sb = new StringBuilder();
		for (SupportMessage m : allMessages) {
			if (!m.equals(message)) {
				sb.append(m);
			}
			if (allMessages.indexOf(m) != allMessages.size() - 1) {
				sb.append("\n");
			}
		}
		writeToFile(ctx, sb.toString(), ALL_MESSAGES_FILENAME);
	}

	/**
	 * Truncates the file to empty; getAllMessages then returns an empty list.
	 */
	public static void deleteAllMessages(Context ctx) {
		writeToFile(ctx, "", ALL_MESSAGES_FILENAME);
	}

	/**
	 * Parses each non-blank line of the messages file into a SupportMessage, in file order, so the
	 * newest message is first. A missing file is created empty by readFromFile and yields an empty
	 * list.
	 */
	public static List<SupportMessage> getAllMessages(Context ctx) {
		List<SupportMessage> allMessages = new ArrayList<SupportMessage>();
		String readFromFile = readFromFile(ctx, ALL_MESSAGES_FILENAME);
		String[] split = readFromFile.split("\n");
		for (int i = 0; i < split.length; i++) {
			String s = split[i];
			// split drops only trailing empty strings, so blank lines in the middle survive and
			// are filtered here; an empty file splits into one empty string, which is also caught
			// here.
			if (s.matches("\\s") || s.trim().equals("")) {
				continue;
			}
			// Lines equal to either of these two fixed strings never become messages.
			if (s.equals("0#%##%##%#true") || s.equals("#%#false")) {
				continue;
			} else {
				allMessages.add(new SupportMessage(s));
			}
		}
		return allMessages;
	}

	/**
	 * Returns every line made entirely of decimal digits, in file order; since addNumberToList
	 * prepends, the most recently added number comes first.
	 */
	public static List<Integer> getAllNumbersFromFile(Context ctx, String filename) {
		String readFromFile = readFromFile(ctx, filename);
		String[] split = readFromFile.split("\n");
		List<Integer> result = new ArrayList<Integer>();
		for (String s : split) {
			// Lines such as "-5" or " 7" don't match \d+ and are skipped; a digit run beyond int
			// range still matches, and parseInt then throws NumberFormatException.
			if (s.matches("\\d+")) {
				result.add(Integer.parseInt(s));
			}
		}
		return result;
	}

	/**
	 * Prepends the number with no duplicate check, so adding 4 twice lists it twice.
	 */
	public static void addNumberToList(Context ctx, String filename, int number) {
		addToFile(ctx, String.valueOf(number), filename);
	}

	/**
	 * Removes every line equal to ignoreNumber and rewrites the rest in order, each followed by a
	 * newline. Example: file "7\n5\n7\n" with ignoreNumber 7 becomes "5\n".
	 */
	public static void removeNumbersFromList(Context ctx, String filename, int ignoreNumber) {
		String readFromFile = readFromFile(ctx, filename);
		String[] split = readFromFile.split("\n");
		StringBuilder sb = new StringBuilder();
		for (String s : split) {
			// Blank lines are skipped before parsing; any other line that isn't a valid integer,
			// such as " 3" with a leading space, makes Integer.valueOf throw NumberFormatException
			// before writeToFile runs, so the file is left unchanged.
			if (!s.trim().equals("") && Integer.valueOf(s) != ignoreNumber) {
				sb.append(s);
				sb.append("\n");
			}
		}
		writeToFile(ctx, sb.toString(), filename);
	}

	/**
	 * Replaces the file's whole contents with data, encoded with the platform default charset. An
	 * IOException is only logged, so callers get no signal that the write failed.
	 */
	private static void writeToFile(Context ctx, String data, String filename) {
		try {
			File path = ctx.getFilesDir();
			File absoluteFile = path.getAbsoluteFile();

			File file = new File(absoluteFile, filename);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Opening the stream without the append flag truncates the file before anything is
			// written.
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
			outputStreamWriter.write(data);
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e(TAG, "File write failed: " + e.toString());
		}
	}

	/**
	 * Rewrites the file as data, a newline, then the old contents, so the newest entry comes
	 * first. Example: file "5\n" with data "7" becomes "7\n5\n".
	 */
	private static void addToFile(Context ctx, String data, String filename) {
		try {
			// The old contents must be read before the FileOutputStream below is opened, because
			// opening it truncates the file.
			String existingContent = readFromFile(ctx, filename);
			File path = ctx.getFilesDir();
			File absoluteFile = path.getAbsoluteFile();

			File file = new File(absoluteFile, filename);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
			outputStreamWriter.write(data + "\n" + existingContent);
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e(TAG, "File write failed: " + e.toString());
		}
	}

	/**
	 * Returns the file's lines, each followed by "\n", so a non-empty result ends with a newline
	 * even if the file's last line had none. A missing file is created empty and gives "". Read
	 * errors are logged and also give "", so callers can't tell an empty file from a failure.
	 */
	private static String readFromFile(Context ctx, String filename) {
		String ret = "";
		try {
			File path = ctx.getFilesDir();
			File absoluteFile = path.getAbsoluteFile();

			File file = new File(absoluteFile, filename);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			FileInputStream in = new FileInputStream(file);
			InputStreamReader inputStreamReader = new InputStreamReader(in);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString = "";
			StringBuilder stringBuilder = new StringBuilder();

			// readLine strips the line terminator, which is why one "\n" is added back after each
			// line.
			while ((receiveString = bufferedReader.readLine()) != null) {
				stringBuilder.append(receiveString);
				stringBuilder.append("\n");
			}

			inputStreamReader.close();
			in.close();
			ret = stringBuilder.toString();
		} catch (FileNotFoundException e) {
			Log.e(TAG, "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e(TAG, "Can not read file: " + e.toString());
		}

		return ret;
	}

	/**
	 * Snapshots the max level, lives and elapsed game time from Level's static fields, and the
	 * current level number from GameManager, in one preferences commit.
	 */
	public static void saveCurrentGameState(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		GameManager manager = GameManager.getInstance();
		Editor editor = settings.edit();
		editor.putInt(KEY_MAX_LEVEL, Level.maxLevelReached);
		editor.putInt(KEY_CURRENT_LIVES, Level.lives);
		// Stored as a long; restoreCurrentGameState reads it back as seconds.
		editor.putLong(KEY_CURRENT_TIME, Level.getGameTime());
		// The level number is stored only when lives remain and the manager has a current level
		// with a non-null level object; otherwise -153 is written instead, and getCurrentLevel
		// returns that value.
		if (Level.lives > 0 && manager.getCurrentLevel() != null && manager.getCurrentLevel().getLevel() != null) {
			editor.putInt(KEY_CURRENT_LEVEL, manager.getCurrentLevel().getLevelNumber());
		} else {
			editor.putInt(KEY_CURRENT_LEVEL, -153);
		}
		// commit writes synchronously and blocks the calling thread until the preferences are
		// saved; its boolean result is ignored here.
		editor.commit();
	}

	/**
	 * Loads the saved game and the mirrored flags and counters into static fields. Each lookup
	 * falls back to the field's current value, so keys never written keep the initializers, and
	 * repeating the call gives the same result. The current level number is not loaded here;
	 * getCurrentLevel reads it on demand.
	 */
	public static void restoreCurrentGameState(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Level.maxLevelReached = settings.getInt(KEY_MAX_LEVEL, DEFAULT_MAX_LEVEL);
		Level.lives = settings.getInt(KEY_CURRENT_LIVES, DEFAULT_CURRENT_LIVES);
		// Rebuilds the start time from the stored elapsed value, taken as seconds. Example: stored
		// 90 gives gameStartingTime = now - 90000 ms, so elapsed time resumes at 90 seconds.
		Level.gameStartingTime = Calendar.getInstance().getTimeInMillis()
				- settings.getLong(KEY_CURRENT_TIME, DEFAULT_CURRENT_TIME) * 1000;
		showAds = settings.getBoolean(KEY_SHOW_ADS, showAds);
		always5Lives = settings.getBoolean(KEY_ALWAYS_5_LIVES, always5Lives);
		hints_left = settings.getInt(KEY_HINTS, hints_left);
		solutions_left = settings.getInt(KEY_SOLUTIONS, solutions_left);
		unlimited_hints = settings.getBoolean(KEY_UNLIMITED_HINTS, unlimited_hints);
		unlimited_solutions = settings.getBoolean(KEY_UNLIMITED_SOLUTIONS, unlimited_solutions);
		gameOverCnt = settings.getInt(KEY_GAME_OVERS, gameOverCnt);
		gameOverCnt_till_10 = settings.getInt(KEY_GAME_OVERS_TILL_10, gameOverCnt_till_10);
		gameOverCnt_till_20 = settings.getInt(KEY_GAME_OVERS_TILL_20, gameOverCnt_till_20);
		gameOverCnt_till_30 = settings.getInt(KEY_GAME_OVERS_TILL_30, gameOverCnt_till_30);
		gameOverCnt_till_40 = settings.getInt(KEY_GAME_OVERS_TILL_40, gameOverCnt_till_40);
		gameOverCnt_till_50 = settings.getInt(KEY_GAME_OVERS_TILL_50, gameOverCnt_till_50);
		gameOverCnt_till_60 = settings.getInt(KEY_GAME_OVERS_TILL_60, gameOverCnt_till_60);
		gameOverCnt_till_70 = settings.getInt(KEY_GAME_OVERS_TILL_70, gameOverCnt_till_70);
		gameOverCnt_till_80 = settings.getInt(KEY_GAME_OVERS_TILL_80, gameOverCnt_till_80);
		gameOverCnt_till_90 = settings.getInt(KEY_GAME_OVERS_TILL_90, gameOverCnt_till_90);
		gameOverCnt_till_100 = settings.getInt(KEY_GAME_OVERS_TILL_100, gameOverCnt_till_100);
		fastestGame = settings.getInt(KEY_FASTEST_GAME, fastestGame);
		fastestTo20 = settings.getInt(KEY_FASTEST_TO_LEVEL_20, fastestTo20);
		fastestTo40 = settings.getInt(KEY_FASTEST_TO_LEVEL_40, fastestTo40);
		fastestTo60 = settings.getInt(KEY_FASTEST_TO_LEVEL_60, fastestTo60);
		fastestTo80 = settings.getInt(KEY_FASTEST_TO_LEVEL_80, fastestTo80);
		headstart = settings.getInt(KEY_HEADSTART, headstart);
		available_headstarts = settings.getInt(KEY_AVAILABLE_HEADSTARTS, available_headstarts);
		school_dialog_shown = settings.getBoolean(KEY_SCHOOL_DIALOG_SHOWN, school_dialog_shown);
		uni_dialog_shown = settings.getBoolean(KEY_UNI_DIALOG_SHOWN, uni_dialog_shown);
		eye_test_dialog_shown = settings.getBoolean(KEY_EYE_TEST_DIALOG_SHOWN, eye_test_dialog_shown);
		music_on = settings.getBoolean(KEY_MUSIC_ON, music_on);
		treePosition = settings.getInt(KEY_TREE_POSITION, treePosition);
		skipped_level = settings.getInt(KEY_LAST_SKIPPED_LEVEL, skipped_level);
		userID = settings.getInt(KEY_USER_ID, userID);
		last_general_message = settings.getInt(KEY_LAST_GENERAL_MESSAGE, last_general_message);
		finished_total = settings.getInt(KEY_FINISHED_TOTAL, finished_total);
		finished_country = settings.getInt(KEY_FINISHED_COUNTRY, finished_country);
		rated_app = settings.getBoolean(KEY_RATE_APP, rated_app);
		first_time = settings.getBoolean(KEY_FIRST_TIME, first_time);
		show_hint_dialog  = settings.getBoolean(KEY_SHOW_HINT_DIALOG, show_hint_dialog);
	}

	/**
	 * @param context
	 * @return the number of the current level for current game
	 */
	public static int getCurrentLevel(Context context) {
		// Reads the preference on each call. It returns -129 if nothing was ever stored, and -153
		// if saveCurrentGameState last ran with no lives or no current level.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getInt(KEY_CURRENT_LEVEL, DEFAULT_CURRENT_LEVEL);
	}

	/**
	 * @param context
	 * @param number
	 *            number of the current level for current game
	 */
	public static void setCurrentLevel(Context context, int number) {
		// Writes only the preference; no static field mirrors the current level.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(KEY_CURRENT_LEVEL, number);
		editor.commit();
	}

	/**
	 * Resets Level.lives in memory only; nothing is persisted until saveCurrentGameState runs.
	 */
	public static void restoreLives() {
		if (always5Lives) {
			Level.lives = 5;
		} else {
			Level.lives = 3;
		}
	}

	/**
	 * Turns the flag on and persists it. It affects the next restoreLives call, not the lives
	 * already counted in the running game.
	 */
	public static void setAlways5Lives(Context ctx) {
		always5Lives = true;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_ALWAYS_5_LIVES, always5Lives);
		editor.commit();
	}

	public static boolean always5Lives() {
		return always5Lives;
	}

	public static boolean getUnlimitedHints() {
		return unlimited_hints;
	}

	public static boolean getUnlimitedSolutions() {
		return unlimited_solutions;
	}

	public static boolean showAds() {
		return showAds;
	}

	/**
	 * After this, showAds() returns false now and after every later restore, since the stored
	 * false overrides the true default.
	 */
	public static void removeAds(Context ctx) {
		showAds = false;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_SHOW_ADS, showAds);
		editor.commit();
	}

	/**
	 * Sets the flag and persists it; the class offers no call that clears it.
	 */
	public static void setUnlimitedHints(Context ctx) {
		unlimited_hints = true;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_UNLIMITED_HINTS, unlimited_hints);
		editor.commit();
	}

	public static void setUnlimitedSolutions(Context ctx) {
		unlimited_solutions = true;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_UNLIMITED_SOLUTIONS, unlimited_solutions);
		editor.commit();
	}

	/**
	 * Removes a Level number, from a given list.
	 * @param ctx
	 * @param removeLevel The level number to be removed
	 * @param list The list, from which you want to remove the level number
	 * @return true if the level number was found and removed
	 */
	public static boolean removeFromSkippedList(Context ctx, int removeLevel, List<Integer> list) {
		int ind = -1;
		for (int i = 0; i < list.size(); i++) {
			// list.get(i) is an Integer unboxed for the comparison, so a null element would throw
			// NullPointerException.
			if (list.get(i) == removeLevel) {
				ind = i;
			}
		}
		if (ind >= 0) {
			// ind is an int, so this calls remove(int index), not remove(Object). The caller's
			// list is changed in place and then persisted.
			list.remove(ind);
			saveSkippedList(ctx, list);
			return true;
		}
		return false;
	}

	/**
	 * Joins the numbers with commas and no trailing comma. Example: [3, 17] is stored as "3,17".
	 * An empty list stores an empty string, which loadSkippedList reads back as an empty list.
	 */
	public static void saveSkippedList(Context ctx, List<Integer> levels) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < levels.size(); i++) {
			sb.append(levels.get(i));
			if (i != levels.size() - 1) {
				sb.append(",");
			}
		}
		editor.putString(KEY_SKIPPED_LEVELS, sb.toString());
		editor.commit();
	}

	/**
	 * @return should not return null
	 */
	public static List<Integer> loadSkippedList(Context ctx) {
		// A fresh mutable list on each call, so changes reach storage only through saveSkippedList
		// or removeFromSkippedList.
		List<Integer> skipped = new ArrayList<Integer>();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		String savedLevels = settings.getString(KEY_SKIPPED_LEVELS, new String());
		// An absent key gives an empty string and skips parsing; an entry that isn't an integer
		// makes Integer.valueOf throw NumberFormatException.
		if (savedLevels.length() > 0) {
			String[] split = savedLevels.split(",");
			for (String s : split) {
				skipped.add(Integer.valueOf(s));
			}
		}
		return skipped;
	}

	/**
	 * count may be any int; a negative count lowers the balance.
	 */
	public static void addHints(Context ctx, int count) {
		hints_left += count;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putInt(KEY_HINTS, hints_left);
		editor.commit();
	}

	/**
	 * No floor: called at 0 it stores -1, so callers check getHints() first when they need a
	 * non-negative count.
	 */
	public static void decrementHints(Context ctx) {
		hints_left--;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putInt(KEY_HINTS, hints_left);
		editor.commit();
	}

	public static int getHints() {
		return hints_left;
	}

	public static void addSolutions(Context ctx, int count) {
		solutions_left += count;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putInt(KEY_SOLUTIONS, solutions_left);
		editor.commit();
	}

	/**
	 * Same as decrementHints: no floor, so the stored count can go below zero.
	 */
	public static void decrementSolutions(Context ctx) {
		solutions_left--;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putInt(KEY_SOLUTIONS, solutions_left);
		editor.commit();
	}

	public static int getSolutions() {
		return solutions_left;
	}

	public static int getTotalGameOverCount() {
		return gameOverCnt;
	}

	/**
	 * Increments in memory and persists the new total in one step; there is no reset method.
	 */
	public static void incrementTotalGameOvers(Context ctx) {
		gameOverCnt++;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putInt(KEY_GAME_OVERS, gameOverCnt);
		editor.commit();
	}

	public static int getGameOversTill10() {
		return gameOverCnt_till_10;
	}

	public static int getGameOversTill20() {
		return gameOverCnt_till_20;
	}

	public static int getGameOversTill30() {
		return gameOverCnt_till_30;
	}

	public static int getGameOversTill40() {
		return gameOverCnt_till_40;
	}

	public static int getGameOversTill50() {
		return gameOverCnt_till_50;
	}

	public static int getGameOversTill60() {
		return gameOverCnt_till_60;
	}

	public static int getGameOversTill70() {
		return gameOverCnt_till_70;
	}

	public static int getGameOversTill80() {
		return gameOverCnt_till_80;
	}

	public static int getGameOversTill90() {
		return gameOverCnt_till_90;
	}

	public static int getGameOversTill100() {
		return gameOverCnt_till_100;
	}

	/**
	 * Records the first value only: the field and preference are written while the field still
	 * holds -1, and later calls are ignored, including after a restore has loaded a saved value.
	 * The parameter shadows the field, hence the SaveHelper. prefix.
	 */
	public static void setGameOversTill10(Context ctx, int gameOverCnt_till_10) {
		if (SaveHelper.gameOverCnt_till_10 == -1) {
			SaveHelper.gameOverCnt_till_10 = gameOverCnt_till_10;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_10, gameOverCnt_till_10);
			editor.commit();
		}
	}

	/**
	 * Same record-once rule as setGameOversTill10, for its own key.
	 */
	public static void setGameOversTill20(Context ctx, int gameOverCnt_till_20) {
		if (SaveHelper.gameOverCnt_till_20 == -1) {
			SaveHelper.gameOverCnt_till_20 = gameOverCnt_till_20;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_20, gameOverCnt_till_20);
			editor.commit();
		}
	}

	public static void setGameOversTill30(Context ctx, int gameOverCnt_till_30) {
		if (SaveHelper.gameOverCnt_till_30 == -1) {
			SaveHelper.gameOverCnt_till_30 = gameOverCnt_till_30;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_30, gameOverCnt_till_30);
			editor.commit();
		}
	}

	public static void setGameOversTill40(Context ctx, int gameOverCnt_till_40) {
		if (SaveHelper.gameOverCnt_till_40 == -1) {
			SaveHelper.gameOverCnt_till_40 = gameOverCnt_till_40;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_40, gameOverCnt_till_40);
			editor.commit();
		}
	}

	public static void setGameOversTill50(Context ctx, int gameOverCnt_till_50) {
		if (SaveHelper.gameOverCnt_till_50 == -1) {
			SaveHelper.gameOverCnt_till_50 = gameOverCnt_till_50;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_50, gameOverCnt_till_50);
			editor.commit();
		}
	}

	public static void setGameOversTill60(Context ctx, int gameOverCnt_till_60) {
		if (SaveHelper.gameOverCnt_till_60 == -1) {
			SaveHelper.gameOverCnt_till_60 = gameOverCnt_till_60;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_60, gameOverCnt_till_60);
			editor.commit();
		}
	}

	public static void setGameOversTill70(Context ctx, int gameOverCnt_till_70) {
		if (SaveHelper.gameOverCnt_till_70 == -1) {
			SaveHelper.gameOverCnt_till_70 = gameOverCnt_till_70;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_70, gameOverCnt_till_70);
			editor.commit();
		}
	}

	public static void setGameOversTill80(Context ctx, int gameOverCnt_till_80) {
		if (SaveHelper.gameOverCnt_till_80 == -1) {
			SaveHelper.gameOverCnt_till_80 = gameOverCnt_till_80;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_80, gameOverCnt_till_80);
			editor.commit();
		}
	}

	public static void setGameOversTill90(Context ctx, int gameOverCnt_till_90) {
		if (SaveHelper.gameOverCnt_till_90 == -1) {
			SaveHelper.gameOverCnt_till_90 = gameOverCnt_till_90;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_90, gameOverCnt_till_90);
			editor.commit();
		}
	}

	/**
	 * Same record-once rule as setGameOversTill10; once set, the value stays for good.
	 */
	public static void setGameOversTill100(Context ctx, int gameOverCnt_till_100) {
		if (SaveHelper.gameOverCnt_till_100 == -1) {
			SaveHelper.gameOverCnt_till_100 = gameOverCnt_till_100;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_GAME_OVERS_TILL_100, gameOverCnt_till_100);
			editor.commit();
		}
	}

	public static int getFastestGame() {
		return fastestGame;
	}

	/**
	 * Keeps the minimum. -1 means no record, so the first call always stores; after that only a
	 * strictly smaller value replaces it. Example: record 300, a call with 250 stores 250, then a
	 * call with 400 does nothing.
	 */
	public static void saveFastestGame(Context ctx, int seconds) {
		if (fastestGame > seconds || fastestGame == -1) {
			SaveHelper.fastestGame = seconds;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_FASTEST_GAME, SaveHelper.fastestGame);
			editor.commit();
		}
	}

	public static int getFastestTo20() {
		return fastestTo20;
	}

	public static int getFastestTo40() {
		return fastestTo40;
	}

	public static int getFastestTo60() {
		return fastestTo60;
	}

	public static int getFastestTo80() {
		return fastestTo80;
	}

	/**
	 * Same keep-the-minimum rule as saveFastestGame, for the level-20 record; the other fastest-to
	 * saves repeat it for their own keys.
	 */
	public static void saveFastestTill20(Context ctx, int seconds) {
		if (fastestTo20 > seconds || fastestTo20 == -1) {
			fastestTo20 = seconds;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_FASTEST_TO_LEVEL_20, seconds);
			editor.commit();
		}
	}

	public static void saveFastestTill40(Context ctx, int seconds) {
		if (fastestTo40 > seconds || fastestTo40 == -1) {
			fastestTo40 = seconds;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_FASTEST_TO_LEVEL_40, seconds);
			editor.commit();
		}
	}

	public static void saveFastestTill60(Context ctx, int seconds) {
		if (fastestTo60 > seconds || fastestTo60 == -1) {
			fastestTo60 = seconds;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_FASTEST_TO_LEVEL_60, seconds);
			editor.commit();
		}
	}

	public static void saveFastestTill80(Context ctx, int seconds) {
		if (fastestTo80 > seconds || fastestTo80 == -1) {
			fastestTo80 = seconds;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_FASTEST_TO_LEVEL_80, seconds);
			editor.commit();
		}
	}

	/**
	 * True once headstart reaches 20; with the initial value 1 it is false.
	 */
	public static boolean isHeadstartAvailable() {
		return headstart >= 20;
	}

	public static int getHeadstart() {
		return headstart;
	}

	/**
	 * Only raises the value: over 1, level 25 stores 25, and a later 15 is ignored. An equal level
	 * also skips the write.
	 */
	public static void setHeadstart(Context ctx, int level) {
		if (headstart < level) {
			headstart = level;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
			Editor editor = settings.edit();
			editor.putInt(KEY_HEADSTART, headstart);
			editor.commit();
		}
	}

	public static int getAvailableHeadstarts() {
		return available_headstarts;
	}

	/**
	 * Increments in memory and persists the new count in one step.
	 */
	public static void incrementAvailableHeadstarts(Context ctx) {
		available_headstarts++;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putInt(KEY_AVAILABLE_HEADSTARTS, available_headstarts);
		editor.commit();
	}

	/**
	 * No floor: called at 0 it stores -1, so callers check getAvailableHeadstarts() first when
	 * they need a non-negative count.
	 */
	public static void decrementAvailableHeadstarts(Context ctx) {
		available_headstarts--;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putInt(KEY_AVAILABLE_HEADSTARTS, available_headstarts);
		editor.commit();
	}

	public static boolean isUniDialogShown() {
		return uni_dialog_shown;
	}

	/**
	 * Sets the flag and persists it; like the school and eye-test flags, nothing in this class
	 * sets it back to false.
	 */
	public static void setUniDialogShown(Context ctx) {
		uni_dialog_shown = true;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_UNI_DIALOG_SHOWN, uni_dialog_shown);
		editor.commit();
	}

	public static boolean isSchoolDialogShown() {
		return school_dialog_shown;
	}

	public static void setSchoolDialogShown(Context ctx) {
		school_dialog_shown = true;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_SCHOOL_DIALOG_SHOWN, school_dialog_shown);
		editor.commit();
	}

	public static boolean isEyeTestDialogShown() {
		return eye_test_dialog_shown;
	}

	public static void setEyeTestDialogShown(Context ctx) {
		eye_test_dialog_shown = true;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_EYE_TEST_DIALOG_SHOWN, eye_test_dialog_shown);
		editor.commit();
	}

	public static boolean isMusicOn() {
		return music_on;
	}

	/**
	 * Unlike the set-once flags, music can be switched either way; the new value is persisted
	 * immediately.
	 */
	public static void setMusic(Context context, boolean music_on) {
		SaveHelper.music_on = music_on;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_MUSIC_ON, SaveHelper.music_on);
		editor.commit();
	}

	public static int getTreePosition() {
		return treePosition;
	}

	public static void setTreePosition(Context context, int treePosition) {
		SaveHelper.treePosition = treePosition;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(KEY_TREE_POSITION, SaveHelper.treePosition);
		editor.commit();
	}

	public static int getSkippedLevel() {
		return skipped_level;
	}

	/**
	 * Overwrites the default of 90 with any value, with no range check.
	 */
	public static void setSkippedLevel(Context context, int skipped_level) {
		SaveHelper.skipped_level = skipped_level;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(KEY_LAST_SKIPPED_LEVEL, SaveHelper.skipped_level);
		editor.commit();
	}

	public static int getUserID() {
		return userID;
	}

	/**
	 * Persists the id immediately, so it survives restarts once restoreCurrentGameState loads it.
	 */
	public static void setUserID(Context context, int userID) {
		SaveHelper.userID = userID;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(KEY_USER_ID, SaveHelper.userID);
		editor.commit();
	}

	public static int getLastGeneralMessage() {
		return last_general_message;
	}

	public static void setLastGeneralMessage(Context context, int last_general_message) {
		SaveHelper.last_general_message = last_general_message;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(KEY_LAST_GENERAL_MESSAGE, SaveHelper.last_general_message);
		editor.commit();
	}

	/**
	 * Reads the preference on each call. If the key is absent it returns the static field, which
	 * is null unless setLanguage ran in this process, so callers must handle null.
	 */
	public static String getLanguage(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getString(KEY_LANGUAGE, language);
	}

	/**
	 * Updates both the static fallback and the stored preference.
	 */
	public static void setLanguage(Context context, String language) {
		SaveHelper.language = language;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putString(KEY_LANGUAGE, SaveHelper.language);
		editor.commit();
	}

	/**
	 * Zero maps to null, so callers can't tell a stored 0 from a value never set, and the boxed
	 * result must be null-checked before unboxing.
	 */
	public static Integer getFinishedTotal() {
		if (finished_total == 0) {
			return null;
		} else {
			return finished_total;
		}
	}

	public static void setFinishedTotal(Context context, int finished_total) {
		SaveHelper.finished_total = finished_total;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(KEY_FINISHED_TOTAL, SaveHelper.finished_total);
		editor.commit();
	}

	/**
	 * Same zero-as-null rule as getFinishedTotal.
	 */
	public static Integer getFinishedCountry() {
		if (finished_country == 0) {
			return null;
		} else {
			return finished_country;
		}
	}

	public static void setFinishedCountry(Context context, int finished_country) {
		SaveHelper.finished_country = finished_country;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putInt(KEY_FINISHED_COUNTRY, SaveHelper.finished_country);
		editor.commit();
	}

	public static boolean isAppRated() {
		return rated_app;
	}

	/**
	 * Sets the flag and persists it; nothing in this class clears it.
	 */
	public static void setRatedApp(Context context) {
		SaveHelper.rated_app = true;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_RATE_APP, rated_app);
		editor.commit();
	}

	public static boolean isFirstTime() {
		return SaveHelper.first_time;
	}

	/**
	 * Persists false, so after the next restoreCurrentGameState isFirstTime() stays false.
	 */
	public static void setFirstTimeFinished(Context context) {
		SaveHelper.first_time = false;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_FIRST_TIME, SaveHelper.first_time);
		editor.commit();
	}

	public static boolean showHintDialog() {
		return show_hint_dialog;
	}
	
	/**
	 * This flag can be set either way; the new value is persisted immediately.
	 */
	public static void setShowHintDialog(Context ctx, boolean show) {
		show_hint_dialog = show;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = settings.edit();
		editor.putBoolean(KEY_SHOW_HINT_DIALOG, show_hint_dialog);
		editor.commit();
	}

}
