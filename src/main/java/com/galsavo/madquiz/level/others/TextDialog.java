/*
 * Builds a full-screen text panel: a coloured rectangle inset from the screen edges, a title, a
 * vertically scrolling body text and one close button. The constructor runs three steps in a fixed
 * order: create and lay out the elements, register the button listener, then add the elements to
 * levelElements. The later steps use the fields the first step sets. Pressing the button calls
 * finishDialog, which marks the dialog finished and blocks further input, and callers then poll
 * isFinished. Setters let callers change the title, body text, button label and both colours after
 * construction.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.objects.GL_Rectangle;

public class TextDialog extends Dialog {

    protected int border_distance;
    protected GL_Rectangle background;
    protected GL_ScrollView scrollView;
    protected GL_Text txtTitle;
    protected GL_Multiline_Text txtText;
    protected GL_Button butOK;

    /**
     * The white default for buttonColor is overwritten in the constructor with dialogColor before
     * any element uses it, so the button takes the frame colour.
     */
    protected int buttonColor = Color.WHITE, dialogColor, backgroundColor;

    public TextDialog(Context context, String title, String text) {
        super(context);

        dialogColor = getColor(R.color.colorDialog);
        backgroundColor = getColor(R.color.colorDialogBackground);
        buttonColor = dialogColor;

        // The order matters: addListeners and addElementsToLevel dereference butOK, scrollView and
        // the other fields that initializeElements creates.
        initializeElements(title, text);
        addListeners();
        addElementsToLevel();
    }

    protected void initializeElements(String title, String text) {
        // border_distance must be set first, because every coordinate below derives from it.
        initBorderDistance();

        //Dialog-Grund
        background = new GL_Rectangle(border_distance, border_distance, screenWidth - 2 * border_distance, screenHeight - 2 * border_distance, dialogColor);

        //Überschrift
        int txtTitleY = border_distance + 10;
        txtTitle = new GL_Text(title, background.getPosX() + DISTANCE_ELEMENTS, txtTitleY + GL_Font.getDefaultFont().getMaxTextHeight() / 2, 0, 2);
        txtTitle.setFont(GL_Font.getDefaultFont());
        txtTitle.setColor(backgroundColor);

        //ScrollView
        int startHeight = txtTitleY + txtTitle.getFont().getMaxTextHeight();
        // The scroll area starts one full font height below txtTitleY, so it does not overlap the
        // title, and it ends DISTANCE_ELEMENTS above the bottom border. For example, with
        // screenHeight 1080, a border of 108 and a font height of 60, it starts at 118 + 60 = 178
        // and is 1080 - 178 - 108 - 20 = 774 high.
        scrollView = new GL_ScrollView(background.getPosX() + DISTANCE_ELEMENTS, startHeight, background.getWidth() - 2 * DISTANCE_ELEMENTS, screenHeight - startHeight - border_distance - DISTANCE_ELEMENTS, screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);

        scrollView.setBackgroundColor(backgroundColor, 1);

        //Text
        txtText = new GL_Multiline_Text(text, screenWidth / 2, scrollView.getPosY() + 10, 2, 0);
        txtText.setNormalFont(GL_Font.getDefaultSmallFont());
        txtText.useSmallerFont(true);
        txtText.setSmallerFont(GL_Font.getDefaultSmallFont());
        // The autofit width is the inner dialog width less another 80 in total. The height runs
        // from the text's y down to the screen bottom.
        txtText.activateAutofit(screenWidth - 2 * border_distance - 80, screenHeight - txtText.getPosY());

        int imgButHeight = 120;
        // The button's y is measured up from the dialog's bottom edge by its height plus two
        // element gaps. The button must exist before the scroll view is shrunk below, because that
        // step uses its height.
        butOK = new GL_Button(screenWidth / 2, imgButHeight, context.getResources().getString(R.string.dialog_ok)
                , screenWidth / 4, background.getPosBottomRight().getY() - imgButHeight - 2 * DISTANCE_ELEMENTS);
        butOK.setBackgroundColor(buttonColor);
        butOK.setTextColor(backgroundColor);

        //Text weiter anpassen
        scrollView.setDrawHeight(scrollView.getHeight() - butOK.getHeight() - 2 * DISTANCE_ELEMENTS);
        scrollView.disableHorizontalScroll();
    }

    protected void initBorderDistance() {
        // The inset is 10% of the screen height, truncated, so 1080 gives 108. Subclasses can
        // override this to change every margin at once.
        border_distance = (int) (screenHeight * 0.1);
    }

    protected void addListeners() {
        butOK.addActionListener(this);
    }

    protected void addElementsToLevel() {
        // txtText belongs to the scroll view rather than to levelElements, so the view draws and
        // scrolls it. List order is draw order, and touch handling walks the list backwards, so
        // butOK, added last, is drawn on top and tested first.
        scrollView.add(txtText);
        levelElements.add(background);
        levelElements.add(scrollView);
        levelElements.add(txtTitle);
        levelElements.add(butOK);
    }


    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        // Once finishDialog has set disableInput, further presses are ignored, so the dialog
        // cannot finish twice.
        if (!disableInput) {
            if (actionEvent.getSource().equals(butOK)) {
                finishDialog();
            }
        }
    }

    public void setCloseButtonText(String text) {
        butOK.setText(text);
    }

    public String getTitle() {
        return txtTitle.getText();
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public String getText() {
        return txtText.getText();
    }

    public void setText(String text) {
        txtText.setText(text);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Only the scroll view background is recoloured here. The title and button text keep the
     * colour they received at construction.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        scrollView.setBackgroundColor(backgroundColor, 1);
    }

    public int getDialogColor() {
        return dialogColor;
    }

    /**
     * Only the frame rectangle is recoloured. The OK button keeps the colour it was given at
     * construction.
     */
    public void setDialogColor(int dialogColor) {
        this.dialogColor = dialogColor;
        background.setColor(dialogColor);
    }

    @Override
    public boolean isFinished() {
        return levelFinished;
    }

    @Override
    public void draw(float[] mvpMatrix) {
        super.draw(mvpMatrix);
    }
}
