/*
 * Holds one loaded atlas texture with its glyph table and draws single glyphs from it as textured
 * quads. GL_Font builds its character lookup from getLetterList and then calls drawLetter for each
 * glyph, with the pen position it advances itself.
 */
package com.galsavo.madquiz.data;

import android.content.Context;

import com.galsavo.madquiz.programs.ProgramManager;
import com.galsavo.madquiz.util.TextureHelper;

/**
 * One square atlas image of a font and the glyphs it holds. The size divides the Letter pixel
 * coordinates into UVs.
 */
public class FontAtlas {

	private final int size;
	private final int textureId;
	/**
	 * Empty until setLetterList, so a font that reads it early sees no glyphs rather than null.
	 */
	private Letter[] letterList = new Letter[0];

	/**
	 * Loads the atlas texture, so it runs on the GL thread (fonts are built in
	 * GameManager.initGameElements).
	 */
	public FontAtlas(Context context, int atlasSizePx, int drawableResId) {
		this.size = atlasSizePx;
		this.textureId = TextureHelper.loadTexture(context, drawableResId).getId();
	}

	public void setLetterList(Letter[] letters) {
		this.letterList = letters;
	}

	public Letter[] getLetterList() {
		return letterList;
	}

	/**
	 * Draws one glyph of this atlas with the pen at penX and the line box's top at lineTop, both
	 * in virtual pixels. scale multiplies the glyph's offsets and size; color tints it.
	 */
	public void drawLetter(float[] mvpMatrix, Letter l, float penX, float lineTop, float scale, int color, float alpha) {
		// Example: with size 512, atlasX 64, offsetX 3 and width 20, u runs from 67/512 to 87/512.
		float u0 = (float) (l.getAtlasX() + l.getOffsetX()) / size;
		float v0 = (float) (l.getAtlasY() + l.getOffsetY()) / size;
		// Only the screen rectangle is multiplied by scale, not the UV rectangle, so scale
		// stretches the same bitmap.
		ProgramManager.drawTexturedQuad(mvpMatrix, textureId,
				penX + l.getOffsetX() * scale, lineTop + l.getOffsetY() * scale,
				l.getWidth() * scale, l.getHeight() * scale,
				u0, v0, u0 + (float) l.getWidth() / size, v0 + (float) l.getHeight() / size,
				color, alpha);
	}
}
