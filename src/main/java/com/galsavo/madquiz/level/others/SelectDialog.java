/*
 * Shows a scrollable list of strings as tappable rows, reports the tapped row's index to a
 * subclass, and then closes. Each string becomes a text with an invisible rectangle behind it as
 * the hit area. The text and rectangle lists are filled in parallel with the strings, so a
 * rectangle's index is the string's index.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.util.GameManager;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectDialog extends TextDialog {

    private List<GL_Multiline_Text> texts = new ArrayList<>();
    private List<GL_Rectangle> rectangles = new ArrayList<>();

    private List<String> strings;


    public SelectDialog(Context context, String title, List<String> strings) {
        super(context, title, "");

        // This is set after the parent constructor, so the row-building steps are called only
        // afterwards.
        this.strings = strings;
        initializeElementsSelect();
        addListenersSelect();
        addElementsToLevelSelect();
    }

    protected void initializeElementsSelect(){
        int y = scrollView.getPosY()+20;

        for (int i = 0; i < strings.size(); i++) {

            GL_Multiline_Text rowText = new GL_Multiline_Text(strings.get(i), GL_Font.getDefaultSmallFont(), screenWidth/2, y, 2, 0);
            rowText.activateAutofit(scrollView.getWidth() - 80);

            texts.add(rowText);



            // The row must be at least one small-font line per text line tall. Any surplus is
            // split evenly above the text. For example, 2 lines at 50 pixels give 100, and a text
            // height of 90 moves the text down 5 with a 100-pixel rectangle.
            int extraHeight = getHeight(rowText.getLineCount()) - rowText.getHeight();
            if (extraHeight < 0) extraHeight = 0;
            rowText.setPosY(rowText.getPosY() + extraHeight/2);
            GL_Rectangle rect = new GL_Rectangle(scrollView.getPosX(), y, scrollView.getWidth(), rowText.getHeight() + extraHeight);
            rect.setVisible(false);

            rectangles.add(rect);

            // The next row starts 20 pixels below this rectangle's bottom.
            y = rect.getPosY() + rect.getHeight() + 20;
        }

        // The parent's OK button is relabelled as cancel, so leaving without a choice uses it.
        butOK.setText(context.getResources().getString(R.string.dialog_cancel));
        scrollView.alwaysShowScrollbars();
    }


    private int getHeight(int lineCount) {
        return lineCount * GL_Font.getDefaultSmallFont().getNormalTextHeight();
    }

    protected void addListenersSelect(){
        for (GL_Rectangle rect :
                rectangles) {
            rect.addActionListener(this);
        }

    }

    protected void addElementsToLevelSelect(){
        for (GL_Rectangle rect :
                rectangles) {
            scrollView.add(rect);
        }

        for (GL_Multiline_Text text :
                texts) {
            scrollView.add(text);
        }
    }

    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        super.actionPerformed(actionEvent);

        if (rectangles.contains(actionEvent.getSource())) {
            // Runs the subclass hook before closing the dialog.
            selectedIndex(rectangles.indexOf(actionEvent.getSource()));
            finishDialog();
        }
    }

    /**
     * This is package-private, so subclasses must live in this package, like the anonymous one in
     * the settings dialog.
     */
    abstract void selectedIndex(int i);

    @Override
    protected void finishDialog(){
        super.finishDialog();

        // Besides closing itself, it closes every open dialog of this type through the game
        // manager.
        GameManager.getInstance().closeAllDialogsOf(SelectDialog.class);
    }
}
