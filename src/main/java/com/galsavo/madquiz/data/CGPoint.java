/*
 * Holds a mutable float x/y pair that callers read either raw through the public fields or as
 * truncated ints through the getters; equality is judged on the truncated values.
 */
package com.galsavo.madquiz.data;

/**
 * A point in virtual screen coordinates. The fields are float so that levels can move things by
 * fractional speeds; the getters truncate to whole pixels.
 */
public class CGPoint {

	public float x;
	public float y;

	public CGPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Copies the point, fractions included. Shapes copy incoming points so that two shapes never
	 * share one position object.
	 */
	public CGPoint(CGPoint other) {
		this.x = other.x;
		this.y = other.y;
	}

	public int getX() {
		// The cast truncates toward zero: 3.9 gives 3 and -1.7 gives -1.
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	/**
	 * Compares the whole-pixel coordinates.
	 */
	public boolean equalToPoint(CGPoint p) {
		// So 3.2 and 3.9 match, and so do -0.5 and 0.5, which both truncate to 0.
		return getX() == p.getX() && getY() == p.getY();
	}
}
