package com.galsavo.madquiz.objects;

import com.galsavo.madquiz.data.CGPoint;

/**
 * A filled triangle; pos is its first corner.
 */
public class GL_Triangle extends GL_Colored_Shape {

	private CGPoint point2;
	private CGPoint point3;

	public GL_Triangle(int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		super(x1, y1);
		this.color = color;
		point2 = new CGPoint(x2, y2);
		point3 = new CGPoint(x3, y3);
		generateVertexArray();
	}

	public CGPoint getPoint1() {
		return pos;
	}

	public CGPoint getPoint2() {
		return point2;
	}

	public CGPoint getPoint3() {
		return point3;
	}

	public void setPoints(int x1, int y1, int x2, int y2, int x3, int y3) {
		pos = new CGPoint(x1, y1);
		point2 = new CGPoint(x2, y2);
		point3 = new CGPoint(x3, y3);
		generateVertexArray();
	}

	@Override
	protected void generateVertexArray() {
		vertices = new float[] {0, 0, point2.x - pos.x, point2.y - pos.y, point3.x - pos.x, point3.y - pos.y};
	}
}
