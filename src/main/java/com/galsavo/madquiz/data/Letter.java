/*
 * Immutable record of one glyph's atlas position, bitmap offset, size and trailing space. GL_Font
 * keys its lookup by getCode and measures with getAdvance, and FontAtlas turns the atlas and size
 * fields into texture coordinates.
 */
package com.galsavo.madquiz.data;

/**
 * One glyph of a font atlas. The glyph's pixels are the atlas rectangle (atlasX + offsetX,
 * atlasY + offsetY, width, height). Drawn, the bitmap sits offsetX right of the pen and offsetY
 * below the top of a maxTextHeight line box; the pen then advances by
 * offsetX + width + trailing (plus the font's spaceBetweenChars).
 */
public class Letter {

	private final int code;
	private final int atlasX;
	private final int atlasY;
	private final int offsetX;
	private final int offsetY;
	private final int width;
	private final int height;
	private final int trailing;

	/**
	 * @param code the Unicode code point (an int, since the font tables pass int literals)
	 * @param atlasX x of the glyph cell's origin in the atlas
	 * @param atlasY y of the glyph cell's origin in the atlas
	 * @param offsetX x of the bitmap from the cell origin
	 * @param offsetY y of the bitmap from the cell origin, i.e. from the top of the line box
	 * @param width bitmap width in pixels
	 * @param height bitmap height in pixels
	 * @param trailing space after the bitmap
	 */
	public Letter(int code, int atlasX, int atlasY, int offsetX, int offsetY, int width, int height, int trailing) {
		this.code = code;
		this.atlasX = atlasX;
		this.atlasY = atlasY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		this.trailing = trailing;
	}

	public int getCode() {
		return code;
	}

	public int getAtlasX() {
		return atlasX;
	}

	public int getAtlasY() {
		return atlasY;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * How far the pen moves for this glyph, without the font's spaceBetweenChars.
	 */
	public int getAdvance() {
		// Example: offsetX 2, width 10 and trailing 1 give 13; with a spaceBetweenChars of -1 the
		// pen moves 12.
		return offsetX + width + trailing;
	}
}
