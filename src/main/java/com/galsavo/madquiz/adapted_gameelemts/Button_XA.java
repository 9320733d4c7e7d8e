/*
 * A GL_Button whose constructor picks a background texture pair and a pixel width from a numeric
 * shape type. Every shape is 192 high. The text area is inset from the button edges, and after a
 * successful release the button always returns to its normal texture.
 */
package com.galsavo.madquiz.adapted_gameelemts;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;

/**
 * Button with a set of predefined background shapes.
 */
public class Button_XA extends GL_Button {

    /*
	 * CONSTANTS
	 */
    /**
     * Constant for different shapes of the button
     */
    public static final int BUTTON_TYPE_NORMAL_LEFT = 0;
    /**
     * These values are read only by the constructor's switch. Any other number falls through to
     * the default case.
     */
    public static final int BUTTON_TYPE_NORMAL_RIGHT = 1;
    public static final int BUTTON_TYPE_NORMAL_LONG_LEFT = 2;
    public static final int BUTTON_TYPE_NORMAL_LONG_RIGHT = 3;
    public static final int BUTTON_TYPE_SHORT_LEFT = 4;
    public static final int BUTTON_TYPE_SHORT_RIGHT = 5;
    public static final int BUTTON_TYPE_SHORT_MIDDLE = 6;
    public static final int BUTTON_TYPE_SHORT_LONG_LEFT = 7;
    public static final int BUTTON_TYPE_SHORT_LONG_RIGHT = 8;
    public static final int BUTTON_TYPE_SHORT_LONG_MIDDLE = 9;
    public static final int BUTTON_TYPE_VERY_SHORT_LEFT = 10;
    public static final int BUTTON_TYPE_VERY_SHORT_RIGHT = 11;
    public static final int BUTTON_TYPE_VERY_SHORT_MIDDLE = 12;
    public static final int BUTTON_TYPE_VERY_SHORT_LONG_LEFT = 13;
    public static final int BUTTON_TYPE_VERY_SHORT_LONG_RIGHT = 14;
    public static final int BUTTON_TYPE_VERY_SHORT_LONG_MIDDLE = 15;


    /*
     * CONSTRUCTOR
	 */
    /**
     * Creates the button at the given position with the background of the given type.
     */
    public Button_XA(Context context, int pos_x, int pos_y, int type) {
        // The position is fixed first. Textures and size are supplied afterwards through init,
        // once the shape has been resolved.
        super(new CGPoint(pos_x, pos_y));
        int background;
        int backgroundPressed;
        int button_width;
        // Every branch below sets the height to 192 again, so this initial value only satisfies
        // definite assignment.
        int button_height = 192;

        // Widths by family are 656 for normal, 752 for normal long, 420 for short, 480 for short
        // long, 288 for very short and 336 for very short long. The left, right and middle
        // variants differ only in their drawables.
        switch (type) {
            case BUTTON_TYPE_NORMAL_LEFT:
                background = R.drawable.button_l;
                backgroundPressed = R.drawable.button_l_press;
                button_width = 656;
                button_height = 192;
                break;

            case BUTTON_TYPE_NORMAL_RIGHT:
                background = R.drawable.button_r;
                backgroundPressed = R.drawable.button_r_press;
                button_width = 656;
                button_height = 192;
                break;

            case BUTTON_TYPE_NORMAL_LONG_LEFT:
                background = R.drawable.button_long_l;
                backgroundPressed = R.drawable.button_long_l_press;
                button_width = 752;
                button_height = 192;
                break;

            case BUTTON_TYPE_NORMAL_LONG_RIGHT:
                background = R.drawable.button_long_r;
                backgroundPressed = R.drawable.button_long_r_press;
                button_width = 752;
                button_height = 192;
                break;

            //short
            case BUTTON_TYPE_SHORT_LEFT:
                background = R.drawable.button_s_l;
                backgroundPressed = R.drawable.button_s_l_press;
                button_width = 420;
                button_height = 192;
                break;

            case BUTTON_TYPE_SHORT_RIGHT:
                background = R.drawable.button_s_r;
                backgroundPressed = R.drawable.button_s_r_press;
                button_width = 420;
                button_height = 192;
                break;

            case BUTTON_TYPE_SHORT_MIDDLE:
                background = R.drawable.button_s_m;
                backgroundPressed = R.drawable.button_s_m_press;
                button_width = 420;
                button_height = 192;
                break;

            case BUTTON_TYPE_SHORT_LONG_LEFT:
                background = R.drawable.button_s_long_l;
                backgroundPressed = R.drawable.button_s_long_l_press;
                button_width = 480;
                button_height = 192;
                break;

            case BUTTON_TYPE_SHORT_LONG_RIGHT:
                background = R.drawable.button_s_long_r;
                backgroundPressed = R.drawable.button_s_long_r_press;
                button_width = 480;
                button_height = 192;
                break;

            case BUTTON_TYPE_SHORT_LONG_MIDDLE:
                background = R.drawable.button_s_long_m;
                backgroundPressed = R.drawable.button_s_long_m_press;
                button_width = 480;
                button_height = 192;
                break;

            //very short
            case BUTTON_TYPE_VERY_SHORT_LEFT:
                background = R.drawable.button_xs_l;
                backgroundPressed = R.drawable.button_xs_l_press;
                button_width = 288;
                button_height = 192;
                break;

            case BUTTON_TYPE_VERY_SHORT_RIGHT:
                background = R.drawable.button_xs_r;
                backgroundPressed = R.drawable.button_xs_r_press;
                button_width = 288;
                button_height = 192;
                break;

            case BUTTON_TYPE_VERY_SHORT_MIDDLE:
                background = R.drawable.button_xs_m;
                backgroundPressed = R.drawable.button_xs_m_press;
                button_width = 288;
                button_height = 192;
                break;

            case BUTTON_TYPE_VERY_SHORT_LONG_LEFT:
                background = R.drawable.button_xs_long_l;
                backgroundPressed = R.drawable.button_xs_long_l_press;
                button_width = 336;
                button_height = 192;
                break;

            case BUTTON_TYPE_VERY_SHORT_LONG_RIGHT:
                background = R.drawable.button_xs_long_r;
                backgroundPressed = R.drawable.button_xs_long_r_press;
                button_width = 336;
                button_height = 192;
                break;

            case BUTTON_TYPE_VERY_SHORT_LONG_MIDDLE:
                background = R.drawable.button_xs_long_m;
                backgroundPressed = R.drawable.button_xs_long_m_press;
                button_width = 336;
                button_height = 192;
                break;

            // Any type outside 0 to 15 gets exactly the same textures and size as
            // BUTTON_TYPE_NORMAL_RIGHT.
            default:
                //normal button
                background = R.drawable.button_r;
                backgroundPressed = R.drawable.button_r_press;
                button_width = 656;
                button_height = 192;
                break;
        }

        // Hands both drawable ids and the chosen size to GL_Button.init and leaves its other
        // arguments null.
        init(context,
                background,
                backgroundPressed,
                null,
                button_width,
                button_height,
                null,
                null,
                null);
    }


    /*
     * OVERWRITE METHODS
	 */
    @Override
    protected void initText(String text, GL_Font fontNormal, GL_Font fontSmaller) {
        // Text is fitted into a box 32 px smaller in each dimension. A 656 × 192 button gives a
        // 624 × 160 text area.
        initText(text, fontNormal, fontSmaller, this.width - 32, this.height - 32);
    }

    /**
     * Resets the texture to the normal one after a successful touch up.
     */
    @Override
    public boolean checkTouchUp(int x, int y) {
        // When the superclass reports a completed touch up, the texture is forced back to normal.
        // When it reports false, the texture stays as the superclass left it.
        boolean out_touch_up = super.checkTouchUp(x, y);
        if (out_touch_up) this.texture = this.textureNormal;
        return out_touch_up;
    }
}
