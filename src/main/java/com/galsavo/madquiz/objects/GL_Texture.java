package com.galsavo.madquiz.objects;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.programs.ProgramManager;
import com.galsavo.madquiz.util.TextureHelper;

/**
 * A drawable image stretched over width x height at its top-left position. The GL texture id
 * comes from TextureHelper's cache and may be shared with other shapes, so it is never deleted
 * here; GameManager.clearGLMemory deletes them all.
 */
public class GL_Texture extends GL_Shape {

	/** The GL texture id that draw binds; subclasses swap it (pressed/normal images). */
	protected int texture;

	/**
	 * Loads the texture right away, so it must run on the GL thread with the context current.
	 */
	public GL_Texture(Context context, int x, int y, int width, int height, int drawableResId) {
		super(x, y, width, height);
		texture = TextureHelper.loadTexture(context, drawableResId).getId();
	}

	/**
	 * Copies position, size, visibility and alpha, and shares the texture id.
	 */
	public GL_Texture(GL_Texture other) {
		super(0, 0, other.width, other.height);
		pos = new CGPoint(other.pos);
		texture = other.texture;
		visible = other.visible;
		alpha = other.alpha;
	}

	/**
	 * For subclasses that set the texture later or draw without one. Makes no GL calls.
	 */
	protected GL_Texture(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public int getTexture() {
		return texture;
	}

	/**
	 * Swaps the image and the display size; the top-left position stays.
	 */
	public void loadNewTexture(Context context, int width, int height, int drawableResId) {
		texture = TextureHelper.loadTexture(context, drawableResId).getId();
		resize(width, height);
	}

	/**
	 * Changes the display size; the top-left position stays.
	 */
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void draw(float[] mvpMatrix) {
		if (visible)
			ProgramManager.drawTexturedQuad(mvpMatrix, texture, pos.x, pos.y, width, height,
					0f, 0f, 1f, 1f, Color.WHITE, alpha);
	}

	/**
	 * All hit tests of a texture go through here, so subclasses can narrow the touch area.
	 */
	@Override
	public boolean collidesWithPoint(int x, int y) {
		return isPointInTexture(x, y);
	}

	protected boolean isPointInTexture(int x, int y) {
		return isPointInAlignedRectangle(x, y, getPosTopLeft(), getWidth(), getHeight());
	}
}
