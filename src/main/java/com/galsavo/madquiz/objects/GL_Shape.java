package com.galsavo.madquiz.objects;

import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_ActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every element a level draws. Coordinates are virtual pixels with the origin at the top
 * left and y growing downward. pos is the anchor given to the constructor (the top-left corner
 * unless a subclass says otherwise); the bounding box comes from getXleft, getYtop, getWidth and
 * getHeight, which subclasses override when the anchor is not the top-left.
 */
public abstract class GL_Shape {

	protected CGPoint pos;
	protected int width;
	protected int height;
	/**
	 * Only drawing depends on it. Invisible shapes still take touches, because hidden rectangles
	 * and buttons serve as tap targets.
	 */
	protected boolean visible = true;
	protected float alpha = 1f;
	/** Set by a touch down inside the shape; a touch up inside it then fires the action. */
	protected boolean pressed;

	private final List<GL_ActionListener> actionListeners = new ArrayList<GL_ActionListener>();

	/**
	 * Sets the fields directly. Constructors must not call overridable methods, because
	 * subclasses override the getters and setters with code that needs their own fields.
	 */
	protected GL_Shape(int x, int y, int width, int height) {
		this.pos = new CGPoint(x, y);
		this.width = width;
		this.height = height;
	}

	/**
	 * Draws the shape with the given matrix. The matrix is shared, so it is never written to.
	 */
	public abstract void draw(float[] mvpMatrix);

	public int getPosX() {
		return pos.getX();
	}

	public int getPosY() {
		return pos.getY();
	}

	/**
	 * The live anchor: changing its x or y moves the shape.
	 */
	public CGPoint getPos() {
		return pos;
	}

	public void setPosition(int x, int y) {
		setPosX(x);
		setPosY(y);
	}

	public void setPosX(int x) {
		pos.x = x;
	}

	public void setPosY(int y) {
		pos.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getXleft() {
		return pos.getX();
	}

	public int getYtop() {
		return pos.getY();
	}

	public int getMiddleX() {
		return getXleft() + getWidth() / 2;
	}

	public int getMiddleY() {
		return getYtop() + getHeight() / 2;
	}

	public CGPoint getPosTopLeft() {
		return new CGPoint(getXleft(), getYtop());
	}

	public CGPoint getPosBottomRight() {
		return new CGPoint(getXleft() + getWidth(), getYtop() + getHeight());
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * 0 is fully transparent, 1 opaque.
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void addActionListener(GL_ActionListener listener) {
		actionListeners.add(listener);
	}

	public void removeAllActionListeners() {
		actionListeners.clear();
	}

	/**
	 * Sends the action to every listener, synchronously and in order. A copy is iterated, because
	 * listeners add listeners or rebuild elements.
	 */
	protected void fireActionPerformed() {
		GL_ActionEvent e = new GL_ActionEvent(this);
		for (GL_ActionListener l : new ArrayList<GL_ActionListener>(actionListeners))
			l.actionPerformed(e);
	}

	/**
	 * Marks the shape pressed if the point hits it. Callers also use the result as a hit test.
	 */
	public boolean checkTouchDown(int x, int y) {
		if (collidesWithPoint(x, y)) {
			pressed = true;
			return true;
		}
		return false;
	}

	/**
	 * Whether the point is inside the shape, pressed or not.
	 */
	public boolean checkTouchMove(int x, int y) {
		return collidesWithPoint(x, y);
	}

	/**
	 * Fires the action if the shape was pressed and the point is still inside it.
	 */
	public boolean checkTouchUp(int x, int y) {
		boolean fire = pressed && collidesWithPoint(x, y);
		pressed = false;
		if (fire)
			fireActionPerformed();
		return fire;
	}

	/**
	 * Drops the pressed state, so the next touch up does not fire.
	 */
	public void cancelTouch() {
		pressed = false;
	}

	public boolean collidesWithPoint(int x, int y) {
		return isPointInAlignedRectangle(x, y, getPosTopLeft(), getWidth(), getHeight());
	}

	public boolean collidesWithRectangle(int x, int y, int w, int h) {
		return alignedRectangleRectangleCollision(x, y, w, h, getXleft(), getYtop(), getWidth(), getHeight());
	}

	/**
	 * Inclusive test against the rectangle with the given top-left corner and size.
	 */
	public static boolean isPointInAlignedRectangle(int x, int y, CGPoint topLeft, int w, int h) {
		return x >= topLeft.getX() && x <= topLeft.getX() + w
				&& y >= topLeft.getY() && y <= topLeft.getY() + h;
	}

	/**
	 * Whether two axis-aligned rectangles, each given as left, top, width and height, overlap.
	 */
	public static boolean alignedRectangleRectangleCollision(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		return x1 <= x2 + w2 && x1 + w1 > x2 && y1 <= y2 + h2 && y1 + h1 > y2;
	}

	/**
	 * Whether two circles touch: the distance of the centres is at most r1 + r2.
	 */
	protected static boolean circleCircleCollision(int x1, int y1, int r1, int x2, int y2, int r2) {
		long dx = x1 - x2;
		long dy = y1 - y2;
		long r = r1 + r2;
		return dx * dx + dy * dy <= r * r;
	}
}
