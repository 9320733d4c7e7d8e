/*
 * Keeps one static timestamp that the input path writes on each primary touch down and that any
 * code can read.
 */
package com.galsavo.madquiz.gameelements;

/**
 * A touch event of the engine. It also keeps the wall-clock time of the latest primary touch
 * down, which the input path sets before it hands the press to GameManager.
 */
public class GL_MotionEvent {

	/**
	 * Static, so there is one value for the whole process; it is 0 until the first set.
	 */
	private static long touchDownTime;

	/**
	 * Wall-clock ms (System.currentTimeMillis, comparable with Calendar) of the latest primary
	 * ACTION_DOWN.
	 */
	public static long getTouchDownTime() {
		return touchDownTime;
	}

	public static void setTouchDownTime(long time) {
		touchDownTime = time;
	}
}
