package com.galsavo.madquiz.objects;

import android.graphics.Color;

import com.galsavo.madquiz.data.CGPoint;

/**
 * A straight line drawn as a quad strokeWidth wide, since glLineWidth cannot draw wide lines
 * portably. pos is the first endpoint and pos2 the second; moving pos leaves pos2 where it is.
 */
public class GL_Line extends GL_Colored_Shape {

	private static final float DEFAULT_STROKE_WIDTH = 2f;

	private CGPoint pos2;
	private float strokeWidth;

	/**
	 * Copies both points, since callers hand the same points to several shapes.
	 */
	public GL_Line(CGPoint p1, CGPoint p2, int color, float strokeWidth) {
		super(0, 0);
		pos = new CGPoint(p1);
		pos2 = new CGPoint(p2);
		this.color = color;
		this.strokeWidth = strokeWidth;
	}

	public GL_Line(CGPoint p1, CGPoint p2, int color) {
		this(p1, p2, color, DEFAULT_STROKE_WIDTH);
	}

	public GL_Line(int x1, int y1, int x2, int y2, int color, float strokeWidth) {
		this(new CGPoint(x1, y1), new CGPoint(x2, y2), color, strokeWidth);
	}

	/**
	 * Black, as used for separators.
	 */
	public GL_Line(int x1, int y1, int x2, int y2, float strokeWidth) {
		this(x1, y1, x2, y2, Color.BLACK, strokeWidth);
	}

	public CGPoint getPos2() {
		return pos2;
	}

	public void setPos2(CGPoint p) {
		pos2 = new CGPoint(p);
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	/**
	 * The 4-corner outline of the thick segment.
	 */
	public GL_Polygon toPolygon() {
		float[] n = halfStrokeNormal();
		float nx = n[0], ny = n[1];
		return new GL_Polygon(
				new float[] {pos.x + nx, pos2.x + nx, pos2.x - nx, pos.x - nx},
				new float[] {pos.y + ny, pos2.y + ny, pos2.y - ny, pos.y - ny});
	}

	/**
	 * The outline relative to pos. Both endpoints can move separately (and pos even through
	 * getPos), so draw rebuilds it every frame; it is only four vertices.
	 */
	@Override
	protected void generateVertexArray() {
		float dx = pos2.x - pos.x;
		float dy = pos2.y - pos.y;
		float[] n = halfStrokeNormal();
		float nx = n[0], ny = n[1];
		vertices = new float[] {nx, ny, dx + nx, dy + ny, dx - nx, dy - ny, -nx, -ny};
	}

	/**
	 * Half the stroke along the segment's normal; a zero-length line gets a vertical one.
	 */
	private float[] halfStrokeNormal() {
		float dx = pos2.x - pos.x;
		float dy = pos2.y - pos.y;
		float len = (float) Math.hypot(dx, dy);
		if (len == 0)
			return new float[] {0, strokeWidth / 2};
		return new float[] {-dy / len * strokeWidth / 2, dx / len * strokeWidth / 2};
	}

	@Override
	public void draw(float[] mvpMatrix) {
		generateVertexArray();
		super.draw(mvpMatrix);
	}

	@Override
	public int getXleft() {
		return Math.min(pos.getX(), pos2.getX());
	}

	@Override
	public int getYtop() {
		return Math.min(pos.getY(), pos2.getY());
	}

	@Override
	public int getWidth() {
		return Math.abs(pos2.getX() - pos.getX());
	}

	@Override
	public int getHeight() {
		return Math.abs(pos2.getY() - pos.getY());
	}

	/**
	 * Whether the point is within half the stroke of the segment.
	 */
	@Override
	public boolean collidesWithPoint(int x, int y) {
		return GL_Polygon.distanceToSegment(x, y, pos.x, pos.y, pos2.x, pos2.y) <= strokeWidth / 2;
	}

	@Override
	public boolean collidesWithRectangle(int x, int y, int w, int h) {
		return toPolygon().overlaps(new GL_Polygon(new float[] {x, x + w, x + w, x},
				new float[] {y, y, y + h, y + h}));
	}
}
