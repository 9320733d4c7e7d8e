/*
 * Moves and animates a sprite sheet each time it is drawn: draw adds speed to pos, counts draws
 * toward frameStep and wraps frame modulo frameCount, then draws only that frame's horizontal
 * slice of the texture. Movement and animation go on while the sprite is invisible, because
 * visible only gates the final draw call.
 */
package com.galsavo.madquiz.gameelements;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.programs.ProgramManager;

/**
 * An animated texture that moves by itself. The drawable holds frameCount equal frames side by
 * side; every frameStep draws the next one is shown, cyclically, and every draw moves the sprite
 * by speed.
 */
public class GL_Sprite extends GL_Texture {

	private final int frameCount;
	private int frameStep;
	private CGPoint speed;
	private int frame;
	private int drawsSinceFrameChange;

	/**
	 * @param frameStep draws per frame; Integer.MAX_VALUE stops the animation
	 * @param speed virtual pixels moved per draw
	 */
	public GL_Sprite(Context context, int x, int y, int width, int height, int drawableResId,
			int frameCount, int frameStep, CGPoint speed) {
		super(context, x, y, width, height, drawableResId);
		this.frameCount = frameCount;
		this.frameStep = frameStep;
		this.speed = new CGPoint(speed);
	}

	public void setSpeed(CGPoint speed) {
		this.speed = new CGPoint(speed);
	}

	public void setFrameStep(int frameStep) {
		this.frameStep = frameStep;
	}

	@Override
	public void draw(float[] mvpMatrix) {
		pos.x += speed.x;
		pos.y += speed.y;
		// Integer.MAX_VALUE means a still picture; not counting then also avoids an overflow.
		if (frameStep != Integer.MAX_VALUE && ++drawsSinceFrameChange >= frameStep) {
			// With frameStep 3 the counter reaches 1, 2 and 3, so the frame changes on every third
			// draw and the count starts again from 0.
			drawsSinceFrameChange = 0;
			frame = (frame + 1) % frameCount;
		}
		// The slice runs from frame/frameCount to (frame+1)/frameCount: frame 2 of 4 samples u
		// from 0.5 to 0.75 over the full height.
		if (visible)
			ProgramManager.drawTexturedQuad(mvpMatrix, texture, pos.x, pos.y, width, height,
					(float) frame / frameCount, 0f, (float) (frame + 1) / frameCount, 1f, Color.WHITE, alpha);
	}
}
