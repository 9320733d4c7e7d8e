/*
 * Clips its children to a rectangle with the GL scissor test and translates them by a scroll
 * offset when drawing. Touch coordinates are shifted the opposite way, so children hit-test in
 * their own unscrolled coordinates. A touch down inside arms the view. Moves under the threshold
 * pass through to the children; a larger move becomes a drag that cancels their touches and
 * changes the offset within getScrollRange. The release always reaches the children.
 */
package com.galsavo.madquiz.gameelements;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Shape;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A clipped area whose children scroll when it is dragged. The children keep their own screen
 * positions; the view draws and touches them shifted by the scroll offset. The scroll range is
 * the union of the children's bounds and the visible area, so content may start outside it on
 * any side. pos is the top-left corner; only the top drawHeight of the height is shown.
 */
public class GL_ScrollView extends GL_Shape {

	/** Movement in virtual pixels before a touch counts as a drag. */
	private static final int DRAG_THRESHOLD = 20;
	/**
	 * Line thickness; each bar is inset by half of it so that it lies inside the edge.
	 */
	private static final int SCROLLBAR_WIDTH = 8;

	/** Added from other threads too (a billing callback), and listeners may rebuild it while it is iterated. */
	private final List<GL_Shape> children = new CopyOnWriteArrayList<GL_Shape>();
	/**
	 * Virtual size and device pixels, used only to scale the scissor box.
	 */
	private final int screenWidth;
	private final int screenHeight;
	private final int displayPixelWidth;
	private final int displayPixelHeight;
	private int drawHeight;
	/**
	 * Fixed at the position and full height as of setBackgroundColor. It is drawn before the
	 * scissor is set, so drawHeight does not clip it.
	 */
	private GL_Rectangle background;
	private final GL_Line scrollBarX = new GL_Line(0, 0, 0, 0, Color.GRAY, SCROLLBAR_WIDTH);
	private final GL_Line scrollBarY = new GL_Line(0, 0, 0, 0, Color.GRAY, SCROLLBAR_WIDTH);
	private boolean horizontalScroll = true;
	private boolean verticalScroll = true;
	private boolean scrollbarsShown = true;
	private boolean scrollbarsAlways;
	/** How far the content has moved left and up. */
	private int scrollOffsetX;
	private int scrollOffsetY;
	/**
	 * Set only by a touch down inside the visible area. Move handling and the release's return
	 * value depend on it.
	 */
	private boolean touching;
	private boolean dragging;
	/**
	 * The down point measures the drag threshold; the last point gives the step of each scroll.
	 */
	private int downX, downY, lastX, lastY;
	/** The shifted copy of the shared matrix. */
	private final float[] shiftedMatrix = new float[16];

	/**
	 * The screen and display sizes convert the area to device pixels for the clipping.
	 */
	public GL_ScrollView(int x, int y, int width, int height, int screenWidth, int screenHeight,
			int displayPixelWidth, int displayPixelHeight) {
		super(x, y, width, height);
		drawHeight = height;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.displayPixelWidth = displayPixelWidth;
		this.displayPixelHeight = displayPixelHeight;
	}

	public void add(GL_Shape child) {
		children.add(child);
	}

	public void setBackgroundColor(int color, float alpha) {
		background = new GL_Rectangle(pos.getX(), pos.getY(), width, height, color);
		background.setAlpha(alpha);
	}

	public GL_Rectangle getBackground() {
		return background;
	}

	/**
	 * Shortens the visible and touchable part; getHeight stays the full height.
	 */
	public void setDrawHeight(int drawHeight) {
		this.drawHeight = drawHeight;
	}

	public void disableHorizontalScroll() {
		horizontalScroll = false;
	}

	public void disableVerticalScroll() {
		verticalScroll = false;
	}

	/**
	 * Whether the scrollbars appear while the view is dragged.
	 */
	public void showScrollbars(boolean show) {
		scrollbarsShown = show;
	}

	/**
	 * Shows the scrollbars even while the view is not dragged.
	 */
	public void alwaysShowScrollbars() {
		scrollbarsAlways = true;
	}

	public void setScrollBarColor(int color) {
		scrollBarX.setColor(color);
		scrollBarY.setColor(color);
	}

	public boolean isScrolledToTop() {
		// r[2] is at most 0, so an offset of 0 counts as the top when no child sits above the
		// view.
		return scrollOffsetY <= getScrollRange()[2];
	}

	/**
	 * Grows as the user scrolls down.
	 */
	public int getScrollOffsetY() {
		return scrollOffsetY;
	}

	/**
	 * The offsets allowed: minimum and maximum of x, then of y. The minimums are at most 0 and
	 * the maximums at least 0, since the visible area is part of the union.
	 */
	private int[] getScrollRange() {
		int left = pos.getX(), top = pos.getY(), right = left + width, bottom = top + drawHeight;
		// Starting from zeros puts the visible area itself into the union.
		int[] r = {0, 0, 0, 0};
		for (GL_Shape c : children) {
			CGPoint tl = c.getPosTopLeft();
			CGPoint br = c.getPosBottomRight();
			r[0] = Math.min(r[0], tl.getX() - left);
			// Children's bounds are unscrolled. Example: a view at left 0 with width 500 and a
			// child whose right edge is at 800 give r[1] = 300, so the content can move 300 pixels
			// left.
			r[1] = Math.max(r[1], br.getX() - right);
			r[2] = Math.min(r[2], tl.getY() - top);
			r[3] = Math.max(r[3], br.getY() - bottom);
		}
		return r;
	}

	private boolean isInVisibleArea(int x, int y) {
		return isPointInAlignedRectangle(x, y, pos, width, drawHeight);
	}

	@Override
	public void draw(float[] mvpMatrix) {
		if (!visible)
			return;
		if (background != null)
			background.draw(mvpMatrix);

		// The scissor box is in device pixels with its origin at the bottom left.
		float sx = (float) displayPixelWidth / screenWidth;
		float sy = (float) displayPixelHeight / screenHeight;
		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		// Example: virtual 1080x1920 on 2160x3840 pixels gives sx = sy = 2. A view at y 100 with
		// drawHeight 400 gets a box whose bottom is at 3840 - 500 * 2 = 2840.
		GLES20.glScissor(Math.round(pos.x * sx), Math.round(displayPixelHeight - (pos.y + drawHeight) * sy),
				Math.round(width * sx), Math.round(drawHeight * sy));

		// The shared matrix must not be written to, so a copy is shifted.
		System.arraycopy(mvpMatrix, 0, shiftedMatrix, 0, 16);
		// The negative translation draws the content offset pixels up and left, matching the
		// +offset added to touch points.
		Matrix.translateM(shiftedMatrix, 0, -scrollOffsetX, -scrollOffsetY, 0);
		for (GL_Shape c : children)
			c.draw(shiftedMatrix);

		// The bars use the unshifted matrix, so they stay on the view's edges; they are still
		// inside the scissor box and so are clipped to it.
		if (scrollbarsShown && (scrollbarsAlways || dragging))
			drawScrollbars(mvpMatrix);
		// Turned off again so that later drawing is not clipped.
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
	}

	/**
	 * A bar along the right and the bottom edge for each axis that scrolls and has content
	 * beyond the visible area. Its length is the visible share of the content.
	 */
	private void drawScrollbars(float[] mvpMatrix) {
		int[] r = getScrollRange();
		int left = pos.getX(), top = pos.getY(), half = SCROLLBAR_WIDTH / 2;
		// The range test also keeps the divisions below from dividing by zero.
		if (verticalScroll && r[3] > r[2]) {
			// Example: drawHeight 400 and a y range of 0 to 600 give a length of 400 * 400 / 1000
			// = 160. At offset 300 the bar starts at top + 300 * 240 / 600 = top + 120.
			int length = drawHeight * drawHeight / (drawHeight + r[3] - r[2]);
			int start = top + (scrollOffsetY - r[2]) * (drawHeight - length) / (r[3] - r[2]);
			scrollBarY.setPosition(left + width - half, start);
			scrollBarY.setPos2(new CGPoint(left + width - half, start + length));
			scrollBarY.draw(mvpMatrix);
		}
		if (horizontalScroll && r[1] > r[0]) {
			// The same formula along x, with width in place of drawHeight.
			int length = width * width / (width + r[1] - r[0]);
			int start = left + (scrollOffsetX - r[0]) * (width - length) / (r[1] - r[0]);
			scrollBarX.setPosition(start, top + drawHeight - half);
			scrollBarX.setPos2(new CGPoint(start + length, top + drawHeight - half));
			scrollBarX.draw(mvpMatrix);
		}
	}

	/**
	 * Inside the visible area: remembers the point and passes the touch to the children.
	 */
	@Override
	public boolean checkTouchDown(int x, int y) {
		if (!isInVisibleArea(x, y))
			return false;
		// Also clears dragging, so that each new touch starts as a possible tap.
		touching = true;
		dragging = false;
		downX = lastX = x;
		downY = lastY = y;
		for (GL_Shape c : children)
			c.checkTouchDown(x + scrollOffsetX, y + scrollOffsetY);
		// Returns true even when no child was hit, so the view claims every touch in its visible
		// area.
		return true;
	}

	/**
	 * Once the finger has moved past the threshold along a scrolling axis, the view scrolls and
	 * the children's touches are cancelled, so that a drag does not click.
	 */
	@Override
	public boolean checkTouchMove(int x, int y) {
		if (touching) {
			// Only axes that can scroll count toward the threshold, so in a vertical-only view a
			// sideways swipe stays a possible tap.
			int dx = horizontalScroll ? Math.abs(x - downX) : 0;
			int dy = verticalScroll ? Math.abs(y - downY) : 0;
			if (!dragging && Math.max(dx, dy) > DRAG_THRESHOLD) {
				dragging = true;
				for (GL_Shape c : children)
					c.cancelTouch();
			}
			if (dragging) {
				int[] r = getScrollRange();
				if (horizontalScroll)
					scrollOffsetX = Math.max(r[0], Math.min(r[1], scrollOffsetX + lastX - x));
				if (verticalScroll)
					scrollOffsetY = Math.max(r[2], Math.min(r[3], scrollOffsetY + lastY - y));
			} else {
				// Below the threshold the children still follow the finger, for example a
				// GL_Button going from pressed to moved out.
				for (GL_Shape c : children)
					c.checkTouchMove(x + scrollOffsetX, y + scrollOffsetY);
			}
			lastX = x;
			lastY = y;
		}
		// The result reflects only where the finger is now, not whether this view owns the touch.
		return isInVisibleArea(x, y);
	}

	/**
	 * Every release reaches the children, so that a tap fires and pressed looks end.
	 */
	@Override
	public boolean checkTouchUp(int x, int y) {
		boolean wasTouching = touching;
		touching = false;
		dragging = false;
		// After a drag the children were cancelled, so a GL_Button in state 0 fires nothing here
		// and only shows its normal image again.
		for (GL_Shape c : children)
			c.checkTouchUp(x + scrollOffsetX, y + scrollOffsetY);
		// Reports a release only for a touch that began inside and ends inside the visible area.
		return wasTouching && isInVisibleArea(x, y);
	}
}
