/*
 * Shows a header and a body text on a translucent white panel, with a back button that leaves the
 * screen. The constructor builds the elements, hooks the button to this level's listener, then
 * registers everything. The two texts sit inside a scroll view, while the panel and the button are
 * added to the level directly.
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
import com.galsavo.madquiz.level.templates.Level;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.util.GameManager;

public class Menu extends Level {
    private GL_Multiline_Text txtHeader, txtText;

    private GL_Rectangle background;
    private GL_Button butBack;

    private GL_ScrollView scrollView;


    public Menu(Context context, int retLevel, String header, String text) {
        super(context, retLevel);
        initializeElements(header, text);
        addListeners();
        addElementsToLevel();
    }

    protected void initializeElements(String header, String text) {
        // The header must be built first because the body text's Y comes from the header's bottom
        // edge. The autofit width is the panel's inner width minus another 0.1 of the screen
        // height and 10 pixels. On a 1920x1080 screen that is 1920 - 216 - 10 = 1694.
        txtHeader = new GL_Multiline_Text(header, screenWidth/2, (int) (5+0.05*screenHeight), 2, 0);
        txtHeader.setNormalFont(GL_Font.getDefaultFont());
        txtHeader.setSmallerFont(GL_Font.getDefaultFont());
        txtHeader.activateAutofit((int) (screenWidth - 0.2*screenHeight - 10), screenHeight);


        txtText = new GL_Multiline_Text(text, screenWidth/2, txtHeader.getPosBottomRight().getY()+40, 2, 0);
        txtText.setNormalFont(GL_Font.getDefaultSmallFont());
        txtText.setSmallerFont(GL_Font.getDefaultSmallFont());
        // The height left to the text is whatever remains below its own top.
        txtText.activateAutofit((int) (screenWidth - 0.2*screenHeight - 10), screenHeight - txtText.getPosY());


        background = new GL_Rectangle((int) (0.05*screenHeight), (int) (0.05*screenHeight), (int) (screenWidth - 0.1*screenHeight), (int) (screenHeight - 0.1*screenHeight), Color.WHITE);
        background.setAlpha(0.80f);

        butBack = new GL_Button(screenWidth/2, 120, context.getResources().getString(R.string.dialog_back), screenWidth/4, background.getPosBottomRight().getY() - 120 - 5);
        // The scroll view matches the panel but ends the button's height plus 10 pixels short, so
        // the back button stays outside the scrolled area.
        scrollView = new GL_ScrollView(background.getPosX(), background.getPosY(), (int) (screenWidth - 0.1*screenHeight), (int) (screenHeight - 0.1*screenHeight) - butBack.getHeight() - 10, screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);
    }

    protected void addListeners() {
        butBack.addActionListener(this);
    }

    protected void addElementsToLevel() {
        scrollView.add(txtHeader);
        scrollView.add(txtText);

        levelElements.add(background);
        levelElements.add(scrollView);
        levelElements.add(butBack);
    }

    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        if (actionEvent.getSource().equals(butBack)) {
            // Back always requests level 2 from the game manager.
            GameManager.getInstance().nextLevel(2);
        }
    }
}
