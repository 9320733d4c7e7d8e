/*
 * Lays out and draws text. The constructor and the text and font setters fill lines and call
 * measure, which turns the lines into a scaled width and height. draw then resolves the anchor
 * through getLeft and getTop on every frame and draws one line per scaled pitch. Subclasses
 * override layout to split the text, while measure and getBlockHeight are final, so every split is
 * measured the same way. scale multiplies both the measured size and the glyphs; no method here
 * changes it.
 */
package com.galsavo.madquiz.gameelements;

import android.graphics.Color;

import com.galsavo.madquiz.exceptions.FontNotSetException;
import com.galsavo.madquiz.objects.GL_Shape;

/**
 * One line of text, drawn glyph by glyph from its font's atlases. pos is the anchor that the
 * alignment codes refer to.
 * <p>Horizontal code: 0 x is the left edge, 1 the right edge, 2 the centre.
 * <p>Vertical code: 0 y is the top, 1 the baseline (of the last line), 2 the middle of the line
 * box, 3 the middle of the capitals, 4 the bottom of the line box (descent included).
 * <p>The line box is the font's maxTextHeight high with its baseline maxTextHeight - maxDescent
 * below the top; lines follow each other at that same distance (the pitch).
 */
public class GL_Text extends GL_Shape {

	protected GL_Font font;
	protected String text;
	protected int hAlign;
	protected int vAlign;
	protected int color;
	protected float scale = 1f;
	/** What is drawn: the text itself here; GL_Multiline_Text wraps it into several lines. */
	protected String[] lines;

	/**
	 * A null font means the default font.
	 */
	public GL_Text(String text, GL_Font font, int x, int y, int hAlign, int vAlign, int color) {
		super(x, y, 0, 0);
		// Fields only: NumberSelector overrides the getters and setters with code that needs its
		// own fields, which are not set yet.
		this.text = text;
		this.font = font != null ? font : getDefaultFontOrFail();
		this.hAlign = hAlign;
		this.vAlign = vAlign;
		this.color = color;
		// Set directly rather than through layout, so a subclass layout does not run from this
		// constructor before the subclass fields are set; measure needs lines to be non-null.
		lines = new String[] {text};
		measure();
	}

	public GL_Text(String text, GL_Font font, int x, int y, int hAlign, int vAlign) {
		this(text, font, x, y, hAlign, vAlign, Color.BLACK);
	}

	/**
	 * Left/top aligned.
	 */
	public GL_Text(String text, GL_Font font, int x, int y) {
		this(text, font, x, y, 0, 0, Color.BLACK);
	}

	public GL_Text(String text, GL_Font font, int x, int y, int color) {
		this(text, font, x, y, 0, 0, color);
	}

	public GL_Text(String text, int x, int y, int hAlign, int vAlign) {
		this(text, null, x, y, hAlign, vAlign, Color.BLACK);
	}

	/**
	 * No constructor declares a checked exception, so the missing font surfaces unchecked.
	 */
	private static GL_Font getDefaultFontOrFail() {
		GL_Font font = GL_Font.getDefaultFont();
		if (font == null)
			throw new IllegalStateException(new FontNotSetException());
		return font;
	}

	/**
	 * Splits the text into lines and measures them; the anchor stays.
	 */
	protected void layout() {
		lines = new String[] {text};
		measure();
	}

	/**
	 * Sets width and height from the lines, the font and the scale.
	 */
	protected final void measure() {
		int w = 0;
		for (String line : lines)
			w = Math.max(w, font.getTextWidth(line));
		// A widest line of 101 at scale 1.5 gives 151.5, which rounds to 152.
		width = Math.round(w * scale);
		height = Math.round(getBlockHeight() * scale);
	}

	/**
	 * The unscaled height of all lines: the pitch between them plus one line box.
	 */
	protected final int getBlockHeight() {
		// Three lines with pitch 40 and maxTextHeight 40 give 2*40 + 40 = 120 before scaling.
		return (lines.length - 1) * font.getLinePitch() + font.maxTextHeight;
	}

	/**
	 * The left edge of a line of the given width. Private, like getTop, so that drawing does not
	 * use the bounds subclasses report.
	 */
	private int getLeft(int lineWidth) {
		if (hAlign == 1)
			return pos.getX() - lineWidth;
		if (hAlign == 2)
			return pos.getX() - lineWidth / 2;
		// Any code other than 1 or 2, including 0, treats x as the left edge.
		return pos.getX();
	}

	private int getTop() {
		float pitch = font.getLinePitch() * scale;
		// From the first line's baseline to the last one's.
		float extra = (lines.length - 1) * pitch;
		int y = pos.getY();
		switch (vAlign) {
			case 1:
				// Two lines with a scaled pitch of 40 anchored at 300 start at 300 - 40 - 40 =
				// 220.
				return Math.round(y - extra - pitch);
			case 2:
				// height is already scaled by measure, so it is used as it is here.
				return y - height / 2;
			case 3:
				// One line with a scaled pitch of 40 and a scaled cap height of 28 gives y - 40 -
				// (0 - 28) / 2 = y - 26.
				return Math.round(y - pitch - (extra - font.normalCapHeight * scale) / 2);
			case 4:
				return y - height;
			// Any code outside 1 to 4, including 0, takes y as the top.
			default:
				return y;
		}
	}

	public void setText(String text) {
		this.text = text;
		// layout measures again, so width and height follow the new text while the anchor stays; a
		// centred or right-aligned text therefore moves its left edge.
		layout();
	}

	public String getText() {
		return text;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setFont(GL_Font font) {
		this.font = font;
		layout();
	}

	public GL_Font getFont() {
		return font;
	}

	@Override
	public int getXleft() {
		// Reports the box of the widest line. draw aligns each line by its own width, so a shorter
		// centred or right-aligned line lies inside this box.
		return getLeft(width);
	}

	@Override
	public int getYtop() {
		return getTop();
	}

	@Override
	public void draw(float[] mvpMatrix) {
		if (!visible)
			return;
		float top = getTop();
		float pitch = font.getLinePitch() * scale;
		for (String line : lines) {
			font.drawText(mvpMatrix, line, getLeft(Math.round(font.getTextWidth(line) * scale)), top, scale, color, alpha);
			top += pitch;
		}
	}
}
