package com.galsavo.madquiz.util;

/**
 * A GL texture made from a drawable of width x height pixels, uploaded as a power-of-two bitmap
 * of potWidth x potHeight.
 */
public class PowOfTwoTex {

	private final int id;
	private final int width;
	private final int height;
	private final int potWidth;
	private final int potHeight;

	public PowOfTwoTex(int id, int width, int height, int potWidth, int potHeight) {
		this.id = id;
		this.width = width;
		this.height = height;
		this.potWidth = potWidth;
		this.potHeight = potHeight;
	}

	public int getId() {
		return id;
	}
}
