/*
 * Turns drawable resources into OpenGL ES 2 textures and caches each one in GameManager's texture
 * dictionary under its resource id, so a later request for the same id returns the same
 * PowOfTwoTex without any GL calls. On a miss it decodes the bitmap, stretches it to power-of-two
 * sides, uploads it and stores the result; failed loads return id 0 and are not stored, so the
 * next call tries again.
 */
package com.galsavo.madquiz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * Loads drawables into GL textures, once per drawable. The cache is GameManager's texture
 * dictionary, which GameManager.clearGLMemory empties, so it is looked up on every call.
 */
public class TextureHelper {

	private static final String TAG = "TextureHelper";

	/**
	 * Returns the cached texture of the drawable, or decodes it unscaled (the sizes are meant as
	 * image pixels, not density-scaled), stretches it to a power-of-two bitmap and uploads that.
	 * The image fills the whole texture, so UVs run from 0 to 1 for every id; subclasses swap
	 * bare ids (pressed and normal textures) and need nothing else to draw them. Needs the GL
	 * context to be current. On failure the id is 0 and nothing is cached.
	 */
	public static PowOfTwoTex loadTexture(Context context, int drawableResId) {
		// A dictionary hit skips decoding entirely. After the dictionary is emptied the same id is
		// loaded and uploaded afresh.
		PowOfTwoTex cached = GameManager.getTextureDictionary().get(drawableResId);
		if (cached != null)
			return cached;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResId, options);
		if (bitmap == null) {
			Log.e(TAG, "Could not decode drawable " + drawableResId);
			return new PowOfTwoTex(0);
		}

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Each side is stretched on its own, so the aspect ratio can change. For example, a
		// 300x200 image becomes 512x256 and a 256x256 image is kept as it is.
		int potWidth = nextPowerOfTwo(width);
		int potHeight = nextPowerOfTwo(height);
		Bitmap pot = bitmap;
		if (potWidth != width || potHeight != height) {
			pot = Bitmap.createScaledBitmap(bitmap, potWidth, potHeight, true);
			// The source is freed only when a scaled copy was made. When no copy is made, pot is
			// the same bitmap and is freed after the upload instead.
			bitmap.recycle();
		}

		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		// A returned name of 0 means GL made no texture, so nothing is bound and the bitmap is
		// freed before the failure value is returned.
		if (ids[0] == 0) {
			Log.e(TAG, "No texture id for drawable " + drawableResId);
			pot.recycle();
			return new PowOfTwoTex(0);
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		// Clamping keeps linear filtering at UV 0 and 1 from mixing in texels from the opposite
		// edge of the image.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pot, 0);
		// texImage2D has copied the pixels into the texture by now, so the bitmap can be freed at
		// once.
		pot.recycle();

		PowOfTwoTex tex = new PowOfTwoTex(ids[0]);
		GameManager.getTextureDictionary().put(drawableResId, tex);
		return tex;
	}

	/**
	 * Smallest power of two that is not below n, by doubling from 1. For example, 64 gives 64, 65
	 * gives 128, and 0 or 1 give 1.
	 */
	private static int nextPowerOfTwo(int n) {
		int p = 1;
		while (p < n)
			p <<= 1;
		return p;
	}
}
