/*
 * Declares the one callback through which raw GL_MotionEvent objects arrive.
 */
package com.galsavo.madquiz.gameelements;

/**
 * Receives raw touch events.
 */
public interface GL_TouchListener {

	void onTouchEvent(GL_MotionEvent e);
}
