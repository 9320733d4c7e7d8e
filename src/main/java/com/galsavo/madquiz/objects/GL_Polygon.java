package com.galsavo.madquiz.objects;

import com.galsavo.madquiz.data.CGPoint;

/**
 * A convex polygon for collision tests, e.g. the outline of a thick line.
 */
public class GL_Polygon {

	private final float[] xs;
	private final float[] ys;

	/**
	 * The corners in order around the outline.
	 */
	public GL_Polygon(float[] xs, float[] ys) {
		this.xs = xs;
		this.ys = ys;
	}

	/**
	 * Whether a disc of the given radius around centre touches the polygon: the centre lies
	 * inside it or within radius of an edge.
	 */
	public boolean intersects(int radius, CGPoint centre) {
		if (contains(centre.x, centre.y))
			return true;
		int n = xs.length;
		for (int i = 0; i < n; i++) {
			int j = (i + 1) % n;
			if (distanceToSegment(centre.x, centre.y, xs[i], ys[i], xs[j], ys[j]) <= radius)
				return true;
		}
		return false;
	}

	/**
	 * Separating-axis test against another convex polygon.
	 */
	public boolean overlaps(GL_Polygon other) {
		return !hasSeparatingEdge(this, other) && !hasSeparatingEdge(other, this);
	}

	/**
	 * Whether the point is inside or on the outline: it lies on the same side of every edge. A
	 * polygon without area contains nothing.
	 */
	private boolean contains(float px, float py) {
		boolean pos = false, neg = false;
		int n = xs.length;
		for (int i = 0; i < n; i++) {
			int j = (i + 1) % n;
			float cross = (xs[j] - xs[i]) * (py - ys[i]) - (ys[j] - ys[i]) * (px - xs[i]);
			if (cross > 0)
				pos = true;
			else if (cross < 0)
				neg = true;
		}
		return (pos || neg) && !(pos && neg);
	}

	private static boolean hasSeparatingEdge(GL_Polygon a, GL_Polygon b) {
		int n = a.xs.length;
		for (int i = 0; i < n; i++) {
			int j = (i + 1) % n;
			// The edge's normal is the axis both polygons are projected onto.
			float nx = a.ys[i] - a.ys[j];
			float ny = a.xs[j] - a.xs[i];
			float[] pa = project(a, nx, ny);
			float[] pb = project(b, nx, ny);
			if (pa[1] < pb[0] || pb[1] < pa[0])
				return true;
		}
		return false;
	}

	private static float[] project(GL_Polygon p, float nx, float ny) {
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (int i = 0; i < p.xs.length; i++) {
			float d = p.xs[i] * nx + p.ys[i] * ny;
			min = Math.min(min, d);
			max = Math.max(max, d);
		}
		return new float[] {min, max};
	}

	static float distanceToSegment(float px, float py, float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float len2 = dx * dx + dy * dy;
		float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - x1) * dx + (py - y1) * dy) / len2));
		return (float) Math.hypot(px - (x1 + t * dx), py - (y1 + t * dy));
	}
}
