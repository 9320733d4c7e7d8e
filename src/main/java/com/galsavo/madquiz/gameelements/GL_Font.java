/*
 * Maps characters to glyphs across several atlases, and measures and draws single lines with them.
 * The constructor calls the subclass's initFont, then merges every atlas's letter list into two
 * maps keyed by character code. getTextWidth and drawText walk a string through these maps with
 * the same advances. Static slots hold the shared default and small fonts.
 */
package com.galsavo.madquiz.gameelements;

import android.content.Context;

import com.galsavo.madquiz.data.FontAtlas;
import com.galsavo.madquiz.data.Letter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bitmap font: its glyphs lie in one or more atlas images, and the metrics below describe its
 * line box. Subclasses fill the atlases and the metrics in initFont.
 */
public abstract class GL_Font {

	/**
	 * Null until setDefaultFont is called. TextSelector reads it in its constructor, so it must be
	 * set before a TextSelector is built.
	 */
	private static GL_Font defaultFont;
	/**
	 * GL_Button labels take this as their smaller font when none is given.
	 */
	private static GL_Font defaultSmallFont;
	/** Further fonts, set by GameManager. */
	public static GL_Font savedFont1;
	public static GL_Font savedFont3;

	protected Context context;
	protected List<FontAtlas> fontAtlasList = new ArrayList<FontAtlas>();
	/** Height of the line box: the highest ascent plus the greatest descent. */
	protected int maxTextHeight;
	/** How far the lowest descender reaches below the baseline. */
	protected int maxDescent;
	/** Height of the capital letters. */
	protected int normalCapHeight;
	/** Advance of a space, which has no Letter. */
	protected int whitespaceWidth;
	/** Added after every character; may be negative. */
	protected int spaceBetweenChars;

	/** Glyph and atlas of each character. Every atlas is searched; the first that lists a character wins. */
	private final Map<Integer, Letter> letters = new HashMap<Integer, Letter>();
	private final Map<Integer, FontAtlas> atlases = new HashMap<Integer, FontAtlas>();

	/**
	 * Loads the atlases, so it runs on the GL thread.
	 */
	public GL_Font(Context context) {
		this.context = context;
		// initFont runs inside this constructor, before the subclass's own field initializers, so
		// it must not rely on them. It has to fill fontAtlasList before the merge below.
		initFont();
		for (FontAtlas atlas : fontAtlasList)
			for (Letter l : atlas.getLetterList())
				if (!letters.containsKey(l.getCode())) {
					letters.put(l.getCode(), l);
					atlases.put(l.getCode(), atlas);
				}
	}

	/**
	 * Sets the metrics and adds the atlases with their letters to fontAtlasList.
	 */
	protected abstract void initFont();

	public static GL_Font getDefaultFont() {
		return defaultFont;
	}

	public static void setDefaultFont(GL_Font font) {
		defaultFont = font;
	}

	public static GL_Font getDefaultSmallFont() {
		return defaultSmallFont;
	}

	public static void setDefaultSmallFont(GL_Font font) {
		defaultSmallFont = font;
	}

	public int getMaxTextHeight() {
		return maxTextHeight;
	}

	public int getMaxDescent() {
		return maxDescent;
	}

	/**
	 * The height of the capital letters.
	 */
	public int getNormalTextHeight() {
		return normalCapHeight;
	}

	/**
	 * The distance from one baseline to the next, which is also the baseline's distance from the
	 * top of the line box.
	 */
	int getLinePitch() {
		// Example: a maxTextHeight of 60 with a maxDescent of 12 gives a pitch of 48.
		return maxTextHeight - maxDescent;
	}

	public int getWhitespaceWidth() {
		return whitespaceWidth;
	}

	/**
	 * The unscaled width of one line. Characters the font lacks are skipped.
	 */
	public int getTextWidth(String s) {
		int width = 0;
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// The lookup uses the UTF-16 char, so code points above 0xFFFF find no Letter.
			Letter l = letters.get((int) c);
			// A space that has its own Letter uses that Letter; whitespaceWidth applies only when
			// there is none.
			if (l != null)
				width += l.getAdvance();
			else if (c == ' ')
				width += whitespaceWidth;
			else
				continue;
			count++;
		}
		// spaceBetweenChars only lies between characters, not after the last one.
		return count == 0 ? 0 : width + (count - 1) * spaceBetweenChars;
	}

	/**
	 * Draws one line glyph by glyph, with the line box's top-left corner at (x, top).
	 */
	void drawText(float[] mvpMatrix, String s, float x, float top, float scale, int color, float alpha) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			Letter l = letters.get((int) c);
			if (l != null) {
				// The constructor fills atlases for every code it puts into letters, so this
				// lookup never returns null.
				atlases.get((int) c).drawLetter(mvpMatrix, l, x, top, scale, color, alpha);
				// The pen moves by the scaled advance plus the gap, for example (13 + 2) * 1.5 =
				// 22.5.
				x += (l.getAdvance() + spaceBetweenChars) * scale;
			} else if (c == ' ') {
				// Unknown characters other than a space leave the pen in place, matching their
				// zero width in getTextWidth.
				x += (whitespaceWidth + spaceBetweenChars) * scale;
			}
		}
	}
}
