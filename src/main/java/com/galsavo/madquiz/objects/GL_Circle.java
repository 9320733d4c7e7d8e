/*
 * Builds and tests a filled circle. The constructors set a 2*radius bounding box and fill vertices
 * once through generateVertexArray, which GL_Colored_Shape's draw then fans around pos. The
 * collision tests compare squared distances from pos with the squared radius.
 */
package com.galsavo.madquiz.objects;

import com.galsavo.madquiz.data.CGPoint;

/**
 * A filled circle; pos is its centre.
 */
public class GL_Circle extends GL_Colored_Shape {

	private int radius;

	public GL_Circle(int centerX, int centerY, int radius, int color) {
		super(centerX, centerY);
		this.radius = radius;
		this.width = 2 * radius;
		this.height = 2 * radius;
		this.color = color;
		generateVertexArray();
	}

	/**
	 * Copies the centre, since callers hand the same point to several shapes.
	 */
	public GL_Circle(CGPoint center, int radius, int color) {
		this(0, 0, radius, color);
		pos = new CGPoint(center);
	}

	public int getRadius() {
		return radius;
	}

	/**
	 * A fan around the centre. Bigger circles get more segments so the edge stays round.
	 */
	@Override
	protected void generateVertexArray() {
		// Radius 5 gives 12 segments, radius 40 gives 40 and radius 200 gives 90.
		int segments = Math.max(12, Math.min(90, radius));
		// Two points beyond the segments: the centre at 0,0 in the first pair, left at the array's
		// default, and the rim point for i == segments, which repeats the first so the fan closes.
		vertices = new float[(segments + 2) * 2];
		for (int i = 0; i <= segments; i++) {
			double a = 2 * Math.PI * i / segments;
			vertices[2 + i * 2] = (float) (radius * Math.cos(a));
			vertices[3 + i * 2] = (float) (radius * Math.sin(a));
		}
	}

	@Override
	public int getXleft() {
		return pos.getX() - radius;
	}

	@Override
	public int getYtop() {
		return pos.getY() - radius;
	}

	@Override
	public boolean collidesWithPoint(int x, int y) {
		long dx = x - pos.getX();
		long dy = y - pos.getY();
		// long arithmetic keeps the squares from overflowing int for distant points or large
		// radii; a point exactly on the rim counts as a hit.
		return dx * dx + dy * dy <= (long) radius * radius;
	}

	/**
	 * Whether the rectangle's point nearest to the centre lies within the radius.
	 */
	@Override
	public boolean collidesWithRectangle(int x, int y, int w, int h) {
		// Clamps the centre into the rectangle; when the centre lies inside, the nearest point is
		// the centre itself and the test always succeeds.
		int nearestX = Math.max(x, Math.min(pos.getX(), x + w));
		int nearestY = Math.max(y, Math.min(pos.getY(), y + h));
		return collidesWithPoint(nearestX, nearestY);
	}
}
