/*
 * Holds the fill state that flat-coloured shapes share and draws it. Subclasses fill vertices in
 * generateVertexArray, and draw hands them with pos, the per-vertex colours or color, and alpha to
 * ProgramManager.drawColored.
 */
package com.galsavo.madquiz.objects;

import android.graphics.Color;

import com.galsavo.madquiz.programs.ProgramManager;

/**
 * A shape filled with one colour, or with a colour per vertex. Subclasses build the geometry in
 * generateVertexArray as x,y pairs relative to pos; draw adds pos every frame, so moving the
 * anchor needs no rebuild.
 */
public abstract class GL_Colored_Shape extends GL_Shape {

	/** ARGB. Its alpha and the shape's alpha multiply. */
	protected int color = Color.BLACK;
	/** x,y pairs relative to pos, drawn as a triangle fan. */
	protected float[] vertices;
	/** r,g,b,a (0..1) for each vertex, or null to fill with color. */
	protected float[] vertexColors;

	protected GL_Colored_Shape(int x, int y) {
		// Width and height start at 0; subclasses set them along with the geometry.
		super(x, y, 0, 0);
	}

	/**
	 * Rebuilds vertices after the geometry changed.
	 */
	protected abstract void generateVertexArray();

	/**
	 * Only stores the value, so it is safe from subclass constructors.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	@Override
	public void draw(float[] mvpMatrix) {
		// Only the draw call is skipped while invisible; vertices must be built before the first
		// visible draw.
		if (visible)
			ProgramManager.drawColored(mvpMatrix, vertices, pos.x, pos.y, vertexColors, color, alpha);
	}
}
