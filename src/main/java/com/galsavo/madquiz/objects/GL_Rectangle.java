package com.galsavo.madquiz.objects;

import android.graphics.Color;

import com.galsavo.madquiz.data.CGPoint;

/**
 * A filled axis-aligned rectangle; pos is its top-left corner.
 */
public class GL_Rectangle extends GL_Colored_Shape {

	public GL_Rectangle(int x, int y, int width, int height, int color) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.color = color;
		generateVertexArray();
	}

	/**
	 * Black, which suits the dark overlays and invisible tap areas this is used for.
	 */
	public GL_Rectangle(int x, int y, int width, int height) {
		this(x, y, width, height, Color.BLACK);
	}

	public GL_Rectangle(CGPoint topLeft, int width, int height, int color) {
		this(0, 0, width, height, color);
		pos = new CGPoint(topLeft);
	}

	@Override
	protected void generateVertexArray() {
		// Fan order: top-left, top-right, bottom-right, bottom-left.
		vertices = new float[] {0, 0, width, 0, width, height, 0, height};
	}

	/**
	 * Sets a colour per corner for a vertical gradient: the first two are the top corners (left,
	 * right), the last two the bottom ones (left, right). Every caller passes perVertex true.
	 */
	public void setColors(int topLeft, int topRight, int bottomLeft, int bottomRight, boolean perVertex) {
		color = topLeft;
		// In the fan's vertex order.
		int[] cornerColors = {topLeft, topRight, bottomRight, bottomLeft};
		vertexColors = new float[16];
		for (int i = 0; i < 4; i++) {
			int c = cornerColors[i];
			vertexColors[i * 4] = Color.red(c) / 255f;
			vertexColors[i * 4 + 1] = Color.green(c) / 255f;
			vertexColors[i * 4 + 2] = Color.blue(c) / 255f;
			vertexColors[i * 4 + 3] = Color.alpha(c) / 255f;
		}
	}

	/**
	 * The left edge stays put; 0 is allowed.
	 */
	public void setWidth(int width) {
		this.width = width;
		generateVertexArray();
	}
}
