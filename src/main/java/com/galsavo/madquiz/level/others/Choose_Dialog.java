/*
 * Shows a centred box with a title and two side-by-side buttons. A click on either button becomes
 * a call to selectedAnswer with 1 or 2, followed by finishDialog. The constructor builds the
 * elements, registers the dialog as listener of both buttons, and adds everything to
 * levelElements, in that order. Subclasses decide only what each answer does.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.objects.GL_Rectangle;

/**
 * A dialog giving the user two choices (buttons).
 */
public abstract class Choose_Dialog extends Dialog {
    protected GL_Rectangle background1, background2;
    protected GL_Text txtTitle;
    protected GL_Button butAnsw1, butAnsw2;


    public Choose_Dialog(Context context, String title, String choice1, String choice2) {
        super(context);

        initializeElementsDialog(title, choice1, choice2);
        addListenersDialog();
        addElementsDialog();
    }


    protected void initializeElementsDialog(String title, String choice1, String choice2) {
        int boxColor = getColor(R.color.colorDialog);
        int backColor = getColor(R.color.colorDialogBackground);
        // The box is 1180 wide and header + 200 tall, centred on screen; on a 1920-wide screen
        // posX is (1920 - 1180) / 2 = 370.
        int width = 1180;
        int height_header = GL_Font.getDefaultFont().getMaxTextHeight() + 40;
        int height = height_header + 200;
        int posX = (screenWidth - width) / 2;
        int posY = (screenHeight - height) / 2;
        background1 = new GL_Rectangle(posX, posY, width, height, boxColor);
        // The frame rectangle extends 20 pixels beyond the box on every side.
        background2 = new GL_Rectangle(background1.getPosX() - 20, background1.getPosY() - 20, background1.getWidth() + 40, background1.getHeight() + 40, backColor);

        // The title starts 20 in from the box's left edge, at half the header height minus 14
        // below its top.
        txtTitle = new GL_Text(title, posX + 20, posY + height_header / 2 - 20 + 6 , 0, 2);
        txtTitle.setFont(GL_Font.getDefaultFont());
        txtTitle.setColor(backColor);

        // Three 20-pixel gaps (left, middle, right) share the width, so each button gets (1180 -
        // 60) / 2 = 560.
        int choose_width = (width - 3 * 20) / 2;
        int choose_height = 200;

        int buttonColor = Color.LTGRAY;

        butAnsw1 = new GL_Button(buttonColor, choose_width, choose_height, choice1, GL_Font.getDefaultFont(), GL_Font.getDefaultSmallFont(), background1.getPosX() + 20, background1.getPosY() + height_header - 20);
        // Right-aligned with a 20 margin: the right edge minus 580 puts this button at posX + 600,
        // 20 after the first button ends at posX + 580. Both buttons start 20 above the header
        // bottom, so their 200 height ends 20 above the box bottom.
        butAnsw2 = new GL_Button(buttonColor, choose_width, choose_height, choice2, GL_Font.getDefaultFont(), GL_Font.getDefaultSmallFont(), background1.getPosBottomRight().getX() - choose_width - 20, background1.getPosY() + height_header - 20);

        butAnsw1.setBackgroundColor(backColor);
        butAnsw2.setBackgroundColor(backColor);
    }

    protected void addListenersDialog() {
        butAnsw1.addActionListener(this);
        butAnsw2.addActionListener(this);
    }

    protected void addElementsDialog() {
        // Added in this order: larger frame, box, title, then the two buttons.
        levelElements.add(background2);
        levelElements.add(background1);
        levelElements.add(txtTitle);
        levelElements.add(butAnsw1);
        levelElements.add(butAnsw2);
    }

    /**
     * Only the two buttons trigger anything; for any other source neither selectedAnswer nor
     * finishDialog is called.
     */
    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        if (actionEvent.getSource().equals(butAnsw1)) {
            selectedAnswer(1);
            finishDialog();
        } else if (actionEvent.getSource().equals(butAnsw2)) {
            selectedAnswer(2);
            finishDialog();
        }
    }

    /**
     * Gets called when the user selects one of the two answers.
     *
     * @param selectedAnswer The answer the user selected as an integer.
     */
    abstract void selectedAnswer(int selectedAnswer);

    @Override
    public boolean isFinished() {return this.levelFinished;}
}
