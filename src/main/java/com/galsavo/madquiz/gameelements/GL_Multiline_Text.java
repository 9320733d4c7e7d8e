/*
 * Extends GL_Text with line breaking and a two-font autofit. Every font, bounds or forced-font
 * change in this class runs layout, which picks the font, splits the text into lines with wrap,
 * retries with the smaller font if the block is too tall, and then calls measure. A scale change
 * goes straight to measure.
 */
package com.galsavo.madquiz.gameelements;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Text broken into lines at "\n" and, once autofit is active, word-wrapped at the autofit width.
 * The alignment codes of GL_Text apply to the whole block; every line is aligned on its own
 * horizontally. The inherited font field is the font in use: the normal font, or the smaller one
 * when it is forced or the wrapped block is taller than the autofit height.
 * <p>Wrapping and the fit are measured unscaled, so a scale changes the size but not the lines.
 */
public class GL_Multiline_Text extends GL_Text {

	/**
	 * The preferred font, kept apart from font, which layout may swap to smallerFont.
	 */
	protected GL_Font normalFont;
	protected GL_Font smallerFont;
	protected boolean useSmallerFont;
	/**
	 * Null means no wrapping, and a null height means no font switch; layout and wrap both test
	 * for null.
	 */
	protected Integer autoBoundsWidth;
	protected Integer autoBoundsHeight;

	public GL_Multiline_Text(String text, GL_Font font, int x, int y, int hAlign, int vAlign, int color) {
		super(text, font, x, y, hAlign, vAlign, color);
		// layout reads normalFont, so it can only run after this assignment.
		normalFont = this.font;
		layout();
	}

	public GL_Multiline_Text(String text, GL_Font font, int x, int y, int hAlign, int vAlign) {
		this(text, font, x, y, hAlign, vAlign, Color.BLACK);
	}

	public GL_Multiline_Text(String text, GL_Font font, int x, int y) {
		this(text, font, x, y, 0, 0, Color.BLACK);
	}

	public GL_Multiline_Text(String text, int x, int y, int hAlign, int vAlign, int color) {
		this(text, null, x, y, hAlign, vAlign, color);
	}

	public GL_Multiline_Text(String text, int x, int y, int hAlign, int vAlign) {
		this(text, null, x, y, hAlign, vAlign, Color.BLACK);
	}

	public GL_Multiline_Text(String text, int x, int y) {
		this(text, null, x, y, 0, 0, Color.BLACK);
	}

	@Override
	protected void layout() {
		// Forcing the smaller font without one being set falls back to normalFont.
		font = useSmallerFont && smallerFont != null ? smallerFont : normalFont;
		lines = wrap();
		// Example with autoBoundsHeight 100: if the normal font wraps into a block 150 high, the
		// text is wrapped again in the smaller font, which may also need fewer lines.
		if (autoBoundsHeight != null && smallerFont != null && getBlockHeight() > autoBoundsHeight) {
			font = smallerFont;
			lines = wrap();
		}
		measure();
	}

	/**
	 * Splits the text at "\n" and, with an autofit width, greedily fills each line with words.
	 * A word wider than the width gets a line of its own.
	 */
	private String[] wrap() {
		List<String> out = new ArrayList<String>();
		// The limit -1 keeps empty paragraphs, so "a\n" yields the lines "a" and "".
		for (String paragraph : text.split("\n", -1)) {
			if (autoBoundsWidth == null) {
				out.add(paragraph);
				continue;
			}
			String line = "";
			// split(" ") drops leading and trailing spaces of a paragraph, but runs of spaces
			// inside it survive, because each empty word adds one more space.
			for (String word : paragraph.split(" ")) {
				String longer = line.isEmpty() ? word : line + " " + word;
				// The first word of a line is always taken, so an overlong word stands alone.
				// Example at width 100: if "aa bb" measures 90 and "aa bb cc" 140, "aa bb" is
				// emitted and "cc" starts the next line.
				if (!line.isEmpty() && font.getTextWidth(longer) > autoBoundsWidth) {
					out.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			out.add(line);
		}
		return out.toArray(new String[0]);
	}

	/**
	 * Wraps at maxWidth, and switches to the smaller font if the block is then taller than
	 * maxHeight.
	 */
	public void activateAutofit(int maxWidth, int maxHeight) {
		autoBoundsWidth = maxWidth;
		autoBoundsHeight = maxHeight;
		layout();
	}

	/**
	 * Wraps at maxWidth only.
	 */
	public void activateAutofit(int maxWidth) {
		autoBoundsWidth = maxWidth;
		layout();
	}

	public Integer getAutoBoundsWidth() {
		return autoBoundsWidth;
	}

	/**
	 * Null until the two-argument activateAutofit has run.
	 */
	public Integer getAutoBoundsHeight() {
		return autoBoundsHeight;
	}

	public int getLineCount() {
		return lines.length;
	}

	/**
	 * The pitch from one line to the next.
	 */
	public int getLineTextHeight() {
		// Example: a pitch of 48 at scale 1.5 gives 72.
		return Math.round(font.getLinePitch() * scale);
	}

	public GL_Font getUsedFont() {
		return font;
	}

	public void setNormalFont(GL_Font font) {
		normalFont = font;
		layout();
	}

	public void setSmallerFont(GL_Font font) {
		smallerFont = font;
		layout();
	}

	/**
	 * Forces the smaller font (if one is set).
	 */
	public void useSmallerFont(boolean use) {
		useSmallerFont = use;
		layout();
	}

	public void setScale(float scale) {
		this.scale = scale;
		measure();
	}

	public int getColor() {
		return color;
	}
}
