/*
 * A numeric text with two arrow GL_Buttons beside it (horizontal) or above and below it (vertical)
 * steps an int between a minimum and a maximum, wrapping at either end. The selector registers
 * itself as listener of both buttons. Each press changes the number, updates the text and then
 * notifies the selector's own listeners. Bounds, drawing, touches and moves are overridden so that
 * text, buttons and an optional background rectangle behave as one element. setMin and setMax
 * rebuild the buttons through init.
 */
package com.galsavo.madquiz.adapted_gameelemts;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_ActionListener;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Shape;
import com.galsavo.madquiz.util.TextureHelper;

public class NumberSelector extends GL_Text implements GL_ActionListener {

    /*
    * CONSTANTS
    */
    private static final int DEFAULT_DIM = 192; //Size of a button


    /*
    * INSTANCE VARIABLES
     */
    private boolean horizontalAlignment = true;

    /**
     * This context is kept so the arrow textures can be reloaded when the number wraps.
     */
    private Context context;
    private int currentNumber;
    private int minNumber;
    private int maxNumber;
    /**
     * Holds the width of the widest number with as many digits as maxNumber. In horizontal mode 50
     * px are added, and the result is the gap between the two buttons.
     */
    private int maxTextWidth;
    private int maxTextHeight;

    private GL_Button butDown;
    private GL_Button butUp;
    private GL_Rectangle background = null;


    /*
    * CONSTRUCTOR
    */
    public NumberSelector(Context context, int x, int y, int min, int max, int current, boolean horizontal) {
        // The initial number becomes the displayed text. init runs afterwards because it needs the
        // font and position set by this call.
        super(String.valueOf(current), GL_Font.getDefaultFont(), x, y, 2, 2);
        this.context = context;
        this.currentNumber = current;
        this.minNumber = min;
        this.maxNumber = max;
        this.horizontalAlignment = horizontal;

        init();
    }


    /*
    * PRIVATE METHODS
     */
    private void init() {
        // For example, with max 99 this is the widest of "00" through "99" in the current font.
        maxTextWidth = getMaxNumberWidth(String.valueOf(maxNumber).length());
        maxTextHeight = this.font.getMaxTextHeight();
        int x_butUp = 0, y_butUp = 0,
                x_butDown = 0, y_butDown = 0;
        //set the location of the buttons

        if (horizontalAlignment) {
            //put them left and right
            maxTextWidth += 50; //add space for having a beautiful space

            // Horizontally, butUp sits left of the text and butDown right of it, both vertically
            // centered on pos. Take pos.x 500 and a digit width of 100 plus 50: butUp x = 500 - 75
            // - 192 = 233 and butDown x = 575.
            x_butUp = pos.getX() - maxTextWidth / 2 - DEFAULT_DIM;
            y_butUp = pos.getY() - DEFAULT_DIM / 2;

            x_butDown = pos.getX() + maxTextWidth / 2;
            y_butDown = pos.getY() - DEFAULT_DIM / 2;
        } else {
            //put them up and down
            x_butDown = pos.getX() - DEFAULT_DIM / 2;
            // Vertically, butDown's top edge touches the bottom of the text, and butUp's bottom
            // edge touches the text top.
            y_butDown = pos.getY() + maxTextHeight / 2;

            x_butUp = pos.getX() - DEFAULT_DIM / 2;
            y_butUp = pos.getY() - maxTextHeight / 2 - DEFAULT_DIM;
        }


        // At minNumber the down arrow shows an alternate pressed texture, which marks that this
        // press will wrap to maxNumber.
        butDown = new GL_Button(context, R.drawable.pfeilrunter, R.drawable.pfeilrunter_press, DEFAULT_DIM, DEFAULT_DIM, x_butDown, y_butDown) {
            private int texturePressed2;

            @Override
            protected void initTexture(Context context, int resIdNormal, int resIdPressed, int widthHeightLimit) {
                super.initTexture(context, resIdNormal, resIdPressed, widthHeightLimit);
                // The alternate texture is loaded whenever the standard textures are initialised.
                texturePressed2 = TextureHelper.loadTexture(context, R.drawable.pfeilrunter_press2).getId();
            }

            @Override
            protected void changeToTexturePressed() {
                if (currentNumber == minNumber)
                    texture = texturePressed2;
                else
                    super.changeToTexturePressed();
            }
        };

        // This mirrors butDown. At maxNumber the alternate pressed texture marks that this press
        // will wrap to minNumber.
        butUp = new GL_Button(context, R.drawable.pfeilrauf, R.drawable.pfeilrauf_press, DEFAULT_DIM, DEFAULT_DIM, x_butUp, y_butUp) {
            private int texturePressed2;

            @Override
            protected void initTexture(Context context, int resIdNormal, int resIdPressed, int widthHeightLimit) {
                super.initTexture(context, resIdNormal, resIdPressed, widthHeightLimit);
                texturePressed2 = TextureHelper.loadTexture(context, R.drawable.pfeilrauf_press2).getId();
            }

            @Override
            protected void changeToTexturePressed() {
                if (currentNumber == maxNumber)
                    texture = texturePressed2;
                else
                    super.changeToTexturePressed();
            }
        };

        // Button clicks reach actionPerformed here. That method is the only place where the number
        // changes.
        butDown.addActionListener(this);
        butUp.addActionListener(this);
    }

    public void setBackgroundColor(int color, float alpha) {
        // The rectangle is created once from the bounds at the time of the first call. Later calls
        // change only color and alpha, and moves shift it through setPosX and setPosY.
        if (background == null)
            background = new GL_Rectangle(getPosTopLeft(), getWidth(), getHeight(), color);
        else
            background.setColor(color);
        background.setAlpha(alpha);
    }

    /**
     * Builds each digit repeated length times ("000" to "999" for length 3) and returns the widest
     * rendering, since digit widths can differ between fonts.
     */
    private int getMaxNumberWidth(int length) {
        int max = 0;
        for (int i = 0; i < 10; i++) {
            String s = String.valueOf(i);
            for (int j = 1; j < length; j++) {
                s += i;
            }
            int width = this.font.getTextWidth(s);
            if (max < width) max = width;
        }
        return max;
    }


    /*
   * EVENT-LISTENER
   */
    @Override
    protected void fireActionPerformed() {
        //this methode should not be used.
    }

    /**
     * GL_Text's own firing is disabled by the empty override above. Listeners are notified only
     * through the super.fireActionPerformed calls below, after the number has changed.
     */
    @Override
    public void actionPerformed(GL_ActionEvent e) {

        // Example with min 1, max 5 and current 1: a down press gives 0, which is below 1, so the
        // number wraps to 5 and the down arrow's normal textures are reloaded.
        if (e.getSource().equals(butDown)) {
            currentNumber--;
            if (currentNumber < minNumber) {
                currentNumber = maxNumber;
                butDown.setBackgroundTexture(context, R.drawable.pfeilrunter, R.drawable.pfeilrunter_press);
            }
            setText(String.valueOf(currentNumber));

            // The text is updated before listeners run, so they see the new value through
            // getNumber.
            super.fireActionPerformed();

        } else if (e.getSource().equals(butUp)) {
            currentNumber++;
            if (currentNumber > maxNumber) {
                currentNumber = minNumber;
                butUp.setBackgroundTexture(context, R.drawable.pfeilrauf, R.drawable.pfeilrauf_press);
            }
            setText(String.valueOf(currentNumber));

            super.fireActionPerformed();

        }
    }


    /*
     * OVERWRITE METHODES
     */
    @Override
    public void draw(float[] m) {
        // The background is drawn first so the text and arrows appear on top of it.
        if (background != null && visible)
            background.draw(m);

        super.draw(m);

        if (visible) {
            butUp.draw(m);
            butDown.draw(m);
        }
    }

    @Override
    public boolean checkTouchDown(int x, int y) {
        // The buttons are only offered the touch down when the combined bounds, which cover both
        // arrows, report a hit.
        boolean out = super.checkTouchDown(x, y);
        if (out) {
            butUp.checkTouchDown(x, y);
            butDown.checkTouchDown(x, y);
        }
        return out;
    }

    @Override
    public boolean checkTouchUp(int x, int y) {
        boolean out = super.checkTouchUp(x, y);
        // Both buttons receive every touch up, whatever the selector's own result.
        butUp.checkTouchUp(x, y);
        butDown.checkTouchUp(x, y);

        return out;
    }

    @Override
    public int getXleft() {
        // In vertical mode the left edge comes from the wider of text and button, centered on pos.
        if (horizontalAlignment)
            return butUp.getPosX();
        else {
            if (maxTextWidth > DEFAULT_DIM)
                return getPosX() - maxTextWidth / 2;
            else
                return butUp.getPosX();
        }
    }

    @Override
    public int getYtop() {
        // In horizontal mode the top is either the text top (text taller than 192) or the buttons'
        // shared top.
        if (horizontalAlignment) {
            if (maxTextHeight > DEFAULT_DIM)
                return getPosY() - maxTextHeight / 2;
            else
                return butDown.getPosY();
        } else
            return butUp.getPosY();
    }

    @Override
    public int getWidth() {
        if (horizontalAlignment) {
            // This spans from butUp's left edge to butDown's right edge. In the example above, 575
            // - 233 + 192 = 534.
            return butDown.getPosX() - butUp.getPosX() + DEFAULT_DIM;
        } else {
            if (maxTextWidth > DEFAULT_DIM)
                return maxTextWidth;
            else
                return DEFAULT_DIM;
        }
    }

    @Override
    public int getHeight() {
        if (horizontalAlignment) {
            if (maxTextHeight > DEFAULT_DIM)
                return maxTextHeight;
            else
                return DEFAULT_DIM;
        } else {
            // This spans from butUp's top edge to butDown's bottom edge.
            return butDown.getPosY() - butUp.getPosY() + DEFAULT_DIM;
        }
    }

    @Override
    public boolean collidesWithPoint(int x, int y) {
        // Hit testing uses the combined bounds, so touching an arrow also counts as touching the
        // selector.
        return GL_Shape.isPointInAlignedRectangle(x, y, getPosTopLeft(), getWidth(), getHeight());
    }

    @Override
    public boolean collidesWithRectangle(int x, int y, int w, int h) {
        return GL_Shape.alignedRectangleRectangleCollision(x, y, w, h,
                getXleft(), getYtop(), getWidth(), getHeight());
    }

    @Override
    public CGPoint getPosTopLeft() {
        return new CGPoint(getXleft(), getYtop());
    }

    @Override
    public CGPoint getPosBottomRight() {
        return new CGPoint(getXleft() + getWidth(), getYtop() + getHeight());
    }

    @Override
    public void setPosX(int x) {
        // The shift is measured after super.setPosX, and the same delta is applied to both buttons
        // and the background so the layout stays intact.
        int oldX = getPosX();
        super.setPosX(x);
        int newX = this.getPosX();
        int diffX = newX - oldX;

        butDown.setPosX(butDown.getPosX() + diffX);
        butUp.setPosX(butUp.getPosX() + diffX);

        if (this.background != null)
            background.setPosX(background.getPosX() + diffX);
    }

    @Override
    public void setPosY(int y) {
        int oldY = getPosY();
        super.setPosY(y);
        int newY = this.getPosY();
        int diffY = newY - oldY;

        butDown.setPosY(butDown.getPosY() + diffY);
        butUp.setPosY(butUp.getPosY() + diffY);

        if (this.background != null)
            background.setPosY(background.getPosY() + diffY);
    }

    @Override
    public void cancelTouch() {
        super.cancelTouch();
        // Pending presses on both arrows are cancelled along with the text's own.
        butDown.cancelTouch();
        butUp.cancelTouch();
    }


    /*
	 * UTILITY METHODS
	 */
    public int getNumber() {
        return currentNumber;
    }

    public void setMin(int min) {
        // init recreates both buttons and their listeners at the current position. currentNumber
        // is not compared with the new bound.
        this.minNumber = min;
        init();
    }

    public void setMax(int max) {
        this.maxNumber = max;
        init();
    }

    public void alignLeft() {
        if (!horizontalAlignment) {
            // This calls super.setPosX, so only the text moves and the buttons stay put. With a
            // left edge of 400 and a text width of 100, the text center becomes 452, leaving a 2
            // px margin.
            super.setPosX(getXleft() + (super.getWidth() / 2) + 2);
        }
    }

    public void alignRight() {
        if (!horizontalAlignment) {
            // This places the text's right edge 2 px inside the right edge of the combined bounds.
            super.setPosX(getXleft() + getWidth() - (super.getWidth() / 2) - 2);
        }
    }
}
