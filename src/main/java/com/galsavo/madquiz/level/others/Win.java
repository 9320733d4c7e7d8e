/*
 * Shows the win title and a text built from two string resources inside a vertical scroll view,
 * along with an image and a menu button. It reuses the LevelDefault template with level number -3
 * and hides that template's help button and level label. The constructor creates, wires and
 * registers the elements in that order. The menu button hands control to GameManager with level
 * number -2, and the timer and help-button hooks are overridden with empty bodies so the template
 * does nothing extra here.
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
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;

@SuppressWarnings("SpellCheckingInspection")
public class Win extends LevelDefault {

    protected GL_Text txtWinner;
    protected GL_ScrollView scrollView;
    protected GL_Texture butMenu, picManschgal;
    protected GL_Multiline_Text txtText;

    public Win(Context context) {
        super(context, -3);
        initializeElementsWin();
        addListenersWin();
        addElementsToLevelWin();
    }


    protected void initializeElementsWin() {
        txtWinner = new GL_Text(context.getResources().getString(R.string.win_title), GL_Font.getDefaultFont(), screenWidth / 2, 55, 2, 0);

        String text = context.getResources().getString(R.string.win_text) + "\n\n" + context.getResources().getString(R.string.win_text2);
        txtText = new GL_Multiline_Text(text, GL_Font.getDefaultSmallFont(), screenWidth / 2, txtWinner.getPosBottomRight().getY() + 55, 2, 0);
        // The text autofits to two thirds of the screen width, while the scroll view below is 40
        // wider to leave a margin.
        txtText.activateAutofit(screenWidth * 2 / 3);

        butMenu = new GL_Button(Color.LTGRAY, screenWidth / 2, 140, context.getResources().getString(R.string.game_over_but4), screenWidth / 4, screenHeight - 250);
        picManschgal = new GL_Texture(context, screenWidth - 228 - 40, 55, 228, 228, R.drawable.manschgal_228);

        // The scroll area runs from the text's y down to the menu button's y, so the text scrolls
        // only above the button. With a width of 1920 it starts at x 320 and is 1280 + 40 = 1320
        // wide.
        scrollView = new GL_ScrollView(screenWidth / 6, txtText.getPosY(), screenWidth * 2 / 3 + 40, butMenu.getPosY() - txtText.getPosY(), screenWidth
                , screenHeight, displayPixelWidth, displayPixelHeight);

        // These two elements are inherited from the template and are hidden because this screen
        // shows neither.
        butHelp.setVisible(false);
        txtLevel.setVisible(false);
    }


    protected void addListenersWin() {
        butMenu.addActionListener(this);
    }

    protected void addElementsToLevelWin() {
        levelElements.add(picManschgal);
        levelElements.add(scrollView);
        levelElements.add(txtWinner);
        levelElements.add(butMenu);

        // txtText is added to the scroll view, not to levelElements, so it is drawn and clipped
        // only through the view.
        scrollView.add(txtText);
    }

    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        // The template's handling runs first, then the menu button is checked.
        super.actionPerformed(actionEvent);
        if (actionEvent.getSource().equals(butMenu)) {
            GameManager.getInstance().nextLevel(-2);
        }
    }

    @Override
    protected void changeToHelpButton() {
    }

    @Override
    protected void updateTime() {
    }
}
