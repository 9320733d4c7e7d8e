package com.galsavo.madquiz.util;

/**
 * A GL texture made from a drawable, uploaded as a power-of-two bitmap.
 */
public class PowOfTwoTex {

	private final int id;

	public PowOfTwoTex(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
