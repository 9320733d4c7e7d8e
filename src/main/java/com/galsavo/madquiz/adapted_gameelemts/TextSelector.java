/*
 * Shows one entry of a string array between two arrow buttons and steps through the array with
 * wraparound. The constructor sizes the gap for the widest entry and places both GL_Buttons. Each
 * button reports its click back to actionPerformed, which moves currentIndex, swaps the shown text
 * and notifies the selector's own listeners. Touches go to the selector's hit test first and are
 * then forwarded to the buttons, and the bounds getters make the whole row, arrows included, one
 * hit area. The button subclasses read currentIndex to show a distinct pressed image when the next
 * step would wrap.
 */
package com.galsavo.madquiz.adapted_gameelemts;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_ActionListener;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.util.TextureHelper;

/**
 * The {@link NumberSelector} for a list of texts: shows one of them, with an up arrow for the next and a down arrow
 * for the previous one. Stepping past either end wraps around to the other end. The bounds reported here include
 * both buttons.
 * <p>Not an extension of NumberSelector: its space between the arrows is fixed in its private init from the digit
 * count of the maximum, far too narrow for words. Layout, arrows and touch handling are the same.
 */
public class TextSelector extends GL_Text implements GL_ActionListener {

    /**
     * Also the row's height whenever the text is not taller; see getHeight and getYtop.
     */
    private static final int DEFAULT_DIM = 192; //Size of a button

    /**
     * Held by reference, not copied. currentIndex must stay a valid index into it, so it needs at
     * least one entry.
     */
    private String[] texts;
    private int currentIndex;
    /**
     * Widest entry plus a 50-pixel margin, fixed in init. A text set later is not measured again,
     * so the arrows keep their places.
     */
    private int maxTextWidth;
    /**
     * The font's line-box height, compared with DEFAULT_DIM to pick the row's top and height.
     */
    private int maxTextHeight;

    private GL_Button butDown;
    private GL_Button butUp;


    /**
     * @param x the x-coordinate of the centre of the text
     * @param y the y-coordinate of the centre of the text
     * @param texts the texts to choose from
     * @param currentIndex the index of the text shown first
     * @param horizontal the caller passes true: the arrows lie left and right of the text
     */
    public TextSelector(Context context, int x, int y, String[] texts, int currentIndex, boolean horizontal) {
        // Throws ArrayIndexOutOfBoundsException unless currentIndex lies inside texts. The fields
        // below are only stored after this call returns.
        super(texts[currentIndex], GL_Font.getDefaultFont(), x, y, 2, 2);
        this.texts = texts;
        this.currentIndex = currentIndex;

        // init needs the font from super and both fields above, so it runs last.
        init(context);
    }


    private void init(Context context) {
        // Space is kept for the widest of the texts, so the arrows never move.
        for (String text : texts)
            maxTextWidth = Math.max(maxTextWidth, this.font.getTextWidth(text));
        maxTextHeight = this.font.getMaxTextHeight();
        // Up sits left of the text and down right of it, both centred on pos.y.
        maxTextWidth += 50;

        // Example: pos.x 540 and a widest text of 300 give maxTextWidth 350, so up starts at 540 -
        // 175 - 192 = 173 and down at 540 + 175 = 715.
        int x_butUp = pos.getX() - maxTextWidth / 2 - DEFAULT_DIM;
        int y_butUp = pos.getY() - DEFAULT_DIM / 2;

        int x_butDown = pos.getX() + maxTextWidth / 2;
        int y_butDown = pos.getY() - DEFAULT_DIM / 2;

        butDown = new GL_Button(context, R.drawable.pfeilrunter, R.drawable.pfeilrunter_press, DEFAULT_DIM, DEFAULT_DIM, x_butDown, y_butDown) {
            // Has no initializer because initTexture runs inside GL_Button's constructor, before
            // this anonymous class's field initializers. An initializer here would reset the id
            // that was loaded there.
            private int texturePressed2;

            @Override
            protected void initTexture(Context context, int resIdNormal, int resIdPressed, int widthHeightLimit) {
                super.initTexture(context, resIdNormal, resIdPressed, widthHeightLimit);
                texturePressed2 = TextureHelper.loadTexture(context, R.drawable.pfeilrunter_press2).getId();
            }

            @Override
            protected void changeToTexturePressed() {
                // At the first text the next step wraps to the last, so a different pressed image
                // is shown.
                if (currentIndex == 0)
                    texture = texturePressed2;
                else
                    super.changeToTexturePressed();
            }
        };

        butUp = new GL_Button(context, R.drawable.pfeilrauf, R.drawable.pfeilrauf_press, DEFAULT_DIM, DEFAULT_DIM, x_butUp, y_butUp) {
            private int texturePressed2;

            @Override
            protected void initTexture(Context context, int resIdNormal, int resIdPressed, int widthHeightLimit) {
                super.initTexture(context, resIdNormal, resIdPressed, widthHeightLimit);
                texturePressed2 = TextureHelper.loadTexture(context, R.drawable.pfeilrauf_press2).getId();
            }

            @Override
            protected void changeToTexturePressed() {
                // Mirrors the down button: at the last text the next step wraps to the first, so
                // the second pressed image is shown.
                if (currentIndex == texts.length - 1)
                    texture = texturePressed2;
                else
                    super.changeToTexturePressed();
            }
        };

        // Button clicks come back to this selector, which then fires its own action event.
        butDown.addActionListener(this);
        butUp.addActionListener(this);
    }


    /*
     * EVENT-LISTENER
     */
    @Override
    protected void fireActionPerformed() {
        // A tap on the text itself fires nothing; only a step does, through super.
    }

    /**
     * Tells the senders apart by comparing the event source with each button; any other source is
     * ignored. Example with three texts: at index 0 a down click gives -1, which wraps to 2.
     */
    @Override
    public void actionPerformed(GL_ActionEvent e) {
        if (e.getSource().equals(butDown)) {
            // Going below the first text wraps to the last.
            currentIndex--;
            if (currentIndex < 0)
                currentIndex = texts.length - 1;
            setText(texts[currentIndex]);
            // Calls the inherited fireActionPerformed directly, because this class's own override
            // does nothing. Listeners can then read getSelectedIndex.
            super.fireActionPerformed();

        } else if (e.getSource().equals(butUp)) {
            currentIndex++;
            if (currentIndex >= texts.length)
                currentIndex = 0;
            setText(texts[currentIndex]);
            super.fireActionPerformed();
        }
    }


    /*
     * OVERWRITE METHODES (as in NumberSelector)
     */
    @Override
    public void draw(float[] m) {
        super.draw(m);

        // The arrows are hidden together with the selector; their own visible flags are left
        // alone.
        if (visible) {
            butUp.draw(m);
            butDown.draw(m);
        }
    }

    @Override
    public boolean checkTouchDown(int x, int y) {
        // The buttons see a touch down only inside the selector's bounds, which include them.
        boolean out = super.checkTouchDown(x, y);
        if (out) {
            butUp.checkTouchDown(x, y);
            butDown.checkTouchDown(x, y);
        }
        return out;
    }

    @Override
    public boolean checkTouchUp(int x, int y) {
        // Touch up always reaches both buttons, so a press ends wherever the finger is lifted.
        boolean out = super.checkTouchUp(x, y);
        butUp.checkTouchUp(x, y);
        butDown.checkTouchUp(x, y);
        return out;
    }

    /**
     * The buttons drop their pressed state without firing. As in GL_Button, their image stays
     * pressed until the next release, which checkTouchUp forwards to them.
     */
    @Override
    public void cancelTouch() {
        super.cancelTouch();
        butDown.cancelTouch();
        butUp.cancelTouch();
    }

    // GL_Shape derives the hit test and both corners from these four bounds.
    @Override
    public int getXleft() {
        // Up is the leftmost element, so its x is the row's left edge.
        return butUp.getPosX();
    }

    @Override
    public int getYtop() {
        // Example: a text height of 60 uses the button top, pos.y - 96; a text height of 250 gives
        // pos.y - 125.
        if (maxTextHeight <= DEFAULT_DIM)
            return butUp.getPosY();
        return getPosY() - maxTextHeight / 2;
    }

    @Override
    public int getWidth() {
        // The gap plus both arrows: with the numbers above, 715 - 173 + 192 = 734, that is
        // maxTextWidth + 2 * DEFAULT_DIM.
        return butDown.getPosX() - butUp.getPosX() + DEFAULT_DIM;
    }

    @Override
    public int getHeight() {
        return Math.max(maxTextHeight, DEFAULT_DIM);
    }


    /**
     * @return the index of the text shown, in the array given to the constructor
     */
    public int getSelectedIndex() {
        return currentIndex;
    }
}
