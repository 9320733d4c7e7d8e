/*
 * Turns touch down, move and up into a small press state machine and fires an action when a press
 * is released inside the bounds. Construction goes through init, which sets the size, then either
 * builds a colour rectangle or loads two textures through the overridable initTexture, and then
 * builds the label through initText. The touch handlers change clickState before calling the
 * overridable texture hooks. draw reads clickState to darken colour buttons and re-centres the
 * label on every frame.
 */
package com.galsavo.madquiz.gameelements;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.TextureHelper;

/**
 * A button with a normal and a pressed image, or with a background colour that darkens while it
 * is pressed, and a label centred on it. pos is the top-left corner.
 * <p>clickState: 0 idle, 1 pressed with the finger inside, 2 pressed but the finger moved out,
 * 3 released inside (the action has fired). It is set before the texture hooks run, so
 * subclasses can decide by it.
 * <p>Colour buttons make no GL calls when created, so they may be built off the GL thread.
 */
public class GL_Button extends GL_Texture {

	protected int textureNormal;
	protected int texturePressed;
	protected int clickState;
	/** Draws the background colour; null for an image button. */
	protected GL_Rectangle background;
	/**
	 * The undarkened colour; draw derives the pressed shade from it on every frame.
	 */
	protected int backgroundColor;
	protected GL_Multiline_Text label;

	public GL_Button(Context context, int resNormal, int resPressed, int width, int height, int x, int y) {
		this(context, resNormal, resPressed, width, height, "", x, y);
	}

	public GL_Button(Context context, int resNormal, int resPressed, int width, int height, String text, int x, int y) {
		this(context, resNormal, resPressed, width, height, text, null, x, y);
	}

	public GL_Button(Context context, int resNormal, int resPressed, int width, int height, String text, GL_Font font, int x, int y) {
		// The size is 0 here; init sets the real size before anything reads it.
		super(x, y, 0, 0);
		// The one font serves as both fonts. If it is null, initText falls back to the default
		// small font for the smaller one.
		init(context, resNormal, resPressed, text, width, height, font, font, null);
	}

	/**
	 * White, with the default fonts.
	 */
	public GL_Button(int width, int height, String text, int x, int y) {
		this(Color.WHITE, width, height, text, null, null, x, y);
	}

	public GL_Button(int width, int height, String text, GL_Font font, int x, int y) {
		this(Color.WHITE, width, height, text, font, font, x, y);
	}

	/**
	 * smallerFont is used when the text does not fit with font.
	 */
	public GL_Button(int width, int height, String text, GL_Font font, GL_Font smallerFont, int x, int y) {
		this(Color.WHITE, width, height, text, font, smallerFont, x, y);
	}

	public GL_Button(int color, int width, int height, String text, int x, int y) {
		this(color, width, height, text, null, null, x, y);
	}

	public GL_Button(int color, int width, int height, String text, GL_Font font, int x, int y) {
		this(color, width, height, text, font, font, x, y);
	}

	public GL_Button(int color, int width, int height, String text, GL_Font font, GL_Font smallerFont, int x, int y) {
		super(x, y, 0, 0);
		// Passing the colour as init's Integer makes it non-null, which selects the colour branch
		// and skips all texture loading.
		init(null, 0, 0, text, width, height, font, smallerFont, color);
	}

	public GL_Button(int color, int width, int height, int x, int y) {
		this(color, width, height, "", null, null, x, y);
	}

	public GL_Button(int width, int height, int x, int y) {
		this(Color.WHITE, width, height, "", null, null, x, y);
	}

	/**
	 * For subclasses that call init themselves.
	 */
	protected GL_Button(CGPoint topLeft) {
		// Leaves the size, images and label unset. The subclass must call init before draw, which
		// reads label.
		super(topLeft.getX(), topLeft.getY(), 0, 0);
	}

	/**
	 * Copies position, size, images, colour and label; the listeners are not copied.
	 */
	public GL_Button(GL_Button other) {
		super(other);
		textureNormal = other.textureNormal;
		texturePressed = other.texturePressed;
		backgroundColor = other.backgroundColor;
		// A new rectangle instead of the source's, since draw recolours and moves it on every
		// frame.
		if (other.background != null)
			background = new GL_Rectangle(0, 0, width, height, backgroundColor);
		GL_Multiline_Text l = other.label;
		// The label is rebuilt from the source's text, fonts and autofit bounds rather than
		// shared, because draw moves it. A label made by initText always has both bounds set.
		// clickState keeps its default 0, so the copy starts idle.
		initText(l.text, l.normalFont, l.smallerFont, l.autoBoundsWidth, l.autoBoundsHeight);
		label.setColor(l.color);
		label.setVisible(l.isVisible());
	}

	/**
	 * Sets the size first, then loads the images (unless a colour is given) and builds the label.
	 * Null text means none; null fonts mean the default and the default small font.
	 */
	protected void init(Context context, int resNormal, int resPressed, String text, int width, int height,
			GL_Font font, GL_Font smallerFont, Integer color) {
		// The size is set first because the short initText overload wraps and fits the label to
		// width and height.
		this.width = width;
		this.height = height;
		if (color != null) {
			backgroundColor = color;
			background = new GL_Rectangle(0, 0, width, height, color);
		} else {
			// Goes through the overridable initTexture, which TextSelector's arrows extend. It
			// runs during construction, before a subclass's field initializers.
			initTexture(context, resNormal, resPressed, Math.max(width, height));
		}
		initText(text, font, smallerFont);
	}

	/**
	 * Loads both images and shows the normal one. widthHeightLimit is the longer side of the
	 * button; the images are stretched to the button, so loading does not need it.
	 */
	protected void initTexture(Context context, int resNormal, int resPressed, int widthHeightLimit) {
		textureNormal = TextureHelper.loadTexture(context, resNormal).getId();
		texturePressed = TextureHelper.loadTexture(context, resPressed).getId();
		texture = textureNormal;
	}

	/**
	 * The label may use the whole button.
	 */
	protected void initText(String text, GL_Font font, GL_Font smallerFont) {
		initText(text, font, smallerFont, width, height);
	}

	/**
	 * Builds the label centred on the button, wrapped at maxWidth, and in the smaller font if it
	 * is then taller than maxHeight.
	 */
	protected void initText(String text, GL_Font font, GL_Font smallerFont, int maxWidth, int maxHeight) {
		// null text becomes an empty label.
		label = new GL_Multiline_Text(text == null ? "" : text, font, 0, 0, 2, 3);
		label.setSmallerFont(smallerFont != null ? smallerFont : GL_Font.getDefaultSmallFont());
		// Runs after setSmallerFont, so the fit can switch to that font; each of these calls lays
		// the label out again.
		label.activateAutofit(maxWidth, maxHeight);
	}

	protected void changeToTexturePressed() {
		texture = texturePressed;
	}

	protected void changeToTextureNormal() {
		texture = textureNormal;
	}

	public void setText(String text) {
		label.setText(text);
	}

	public void setText(String text, GL_Font font) {
		label.setNormalFont(font);
		label.setText(text);
	}

	public String getText() {
		return label.getText();
	}

	public void setTextColor(int color) {
		label.setColor(color);
	}

	public void setFont(GL_Font font, GL_Font smallerFont) {
		label.setNormalFont(font);
		label.setSmallerFont(smallerFont);
	}

	/**
	 * Switches an image button to a colour button, too.
	 */
	public void setBackgroundColor(int color) {
		backgroundColor = color;
		background = new GL_Rectangle(0, 0, width, height, color);
	}

	/**
	 * Switches a colour button to an image button, too.
	 */
	public void setBackgroundTexture(Context context, int resNormal, int resPressed) {
		background = null;
		initTexture(context, resNormal, resPressed, Math.max(width, height));
	}

	public GL_Multiline_Text getTextView() {
		return label;
	}

	@Override
	public boolean checkTouchDown(int x, int y) {
		if (!collidesWithPoint(x, y))
			return false;
		// Example: a press inside sets state 1 before the hook runs, so an overriding
		// changeToTexturePressed already sees the new state.
		clickState = 1;
		changeToTexturePressed();
		return true;
	}

	/**
	 * Leaving the button shows it released and re-entering pressed again.
	 */
	@Override
	public boolean checkTouchMove(int x, int y) {
		boolean inside = collidesWithPoint(x, y);
		// Example: a press (1) dragged out becomes 2 with the normal image, and dragged back in
		// becomes 1 with the pressed image again.
		if (clickState == 1 && !inside) {
			clickState = 2;
			changeToTextureNormal();
		} else if (clickState == 2 && inside) {
			clickState = 1;
			changeToTexturePressed();
		}
		return inside;
	}

	/**
	 * Fires the action if the button is pressed and the point is inside. Every release reaches
	 * every element, so an idle button only gets the normal-texture hook.
	 */
	@Override
	public boolean checkTouchUp(int x, int y) {
		// Only state 1 fires. A press that moved out fires only if a later move brought it back to
		// 1 before the release.
		if (clickState == 1 && collidesWithPoint(x, y)) {
			clickState = 3;
			changeToTextureNormal();
			fireActionPerformed();
			return true;
		}
		// Any other release, inside or outside, returns to idle; a 3 left from an earlier click
		// also ends here.
		clickState = 0;
		changeToTextureNormal();
		return false;
	}

	/**
	 * Back to idle without an event; the image stays until the next release.
	 */
	@Override
	public void cancelTouch() {
		clickState = 0;
	}

	/**
	 * Back to idle with the normal image, without an event.
	 */
	public void resetTouch() {
		clickState = 0;
		changeToTextureNormal();
	}

	@Override
	public void draw(float[] mvpMatrix) {
		if (!visible)
			return;
		if (background == null) {
			super.draw(mvpMatrix);
		} else {
			int c = backgroundColor;
			if (clickState == 1)
				c = Color.argb(Color.alpha(c), Color.red(c) * 4 / 5, Color.green(c) * 4 / 5, Color.blue(c) * 4 / 5);
			background.setColor(c);
			background.setAlpha(alpha);
			// The rectangle was built at 0,0, so it is moved to pos on every frame, and moving the
			// button needs no other update.
			background.setPosition(pos.getX(), pos.getY());
			background.draw(mvpMatrix);
		}
		// Recomputed on every frame, so a new button position also moves the label.
		label.setPosition(pos.getX() + width / 2, pos.getY() + height / 2);
		label.draw(mvpMatrix);
	}
}
