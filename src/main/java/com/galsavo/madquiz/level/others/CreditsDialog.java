/*
 * Shows the app name and creator as body text, then a support button and a thanks text inside the
 * scroll view. The button opens a SupportDialog through GameManager, and clicks on the body text
 * are counted. The constructor builds, wires and adds the credit elements after TextDialog has set
 * up txtText and scrollView.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.util.GameManager;

/**
 * A dialog that shows the credits and a button to open the support dialog.
 */
public class CreditsDialog extends TextDialog {
    private GL_Button butSupport;
    private GL_Multiline_Text txtThanks;

    /**
     * Number of clicks on the body text; it is raised only in actionPerformed.
     */
    private int leoClickedCnt = 0;

    public CreditsDialog(Context context) {
        super(context, context.getResources().getString(R.string.credits_title), "");

        initializeElementsCredits();
        addListenersCredits();
        addElementsToLevelCredits();
    }

    @Override
    protected void initBorderDistance() {
        border_distance = (int) (screenHeight * 0.05);
    }

    /**
     * The texts argument is ignored; the body is built from the long app name and the creator
     * string, followed by a blank line.
     */
    @Override
    protected void initializeElements(String title, String texts) {
        String name = context.getResources().getString(R.string.app_name_long);
        String txtCreator = context.getResources().getString(R.string.credits_creator);
        String text = name +  "\n" + txtCreator + "\n\n";
        super.initializeElements(title, text);
    }

    protected void initializeElementsCredits() {
        // The button is three quarters of the scroll width and offset by one eighth, which leaves
        // equal margins on both sides; with a width of 800 it is 600 wide at posX + 100. It sits
        // 40 below the body text.
        butSupport = new GL_Button(scrollView.getWidth() * 3 / 4, 120, context.getResources().getString(R.string.support_title), GL_Font.getDefaultFont(), scrollView.getPosX() + scrollView.getWidth() / 8, txtText.getPosBottomRight().getY() + 40);
        String thanks = context.getResources().getString(R.string.credits_thanks) + "\n\n" + context.getResources().getString(R.string.credits_thanks2);
        txtThanks = new GL_Multiline_Text(thanks, GL_Font.getDefaultSmallFont(), screenWidth / 2, butSupport.getPosBottomRight().getY() + 40, 2, 0);
        txtThanks.useSmallerFont(true);
        txtThanks.setSmallerFont(GL_Font.getDefaultSmallFont());
        // Autofit uses the body text's bounds, so the thanks text wraps within the same area.
        txtThanks.activateAutofit(txtText.getAutoBoundsWidth().intValue(), txtText.getAutoBoundsHeight());
    }

    protected void addListenersCredits() {
        butSupport.addActionListener(this);
        txtText.addActionListener(this);
    }

    protected void addElementsToLevelCredits() {
        scrollView.add(butSupport);
        scrollView.add(txtThanks);
    }

    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        super.actionPerformed(actionEvent);
        // Checked after the superclass has handled the event, so when input is disabled neither
        // the support button nor the click counter reacts.
        if (disableInput) return;

        if (actionEvent.getSource().equals(butSupport)) {
            GameManager.getInstance().showDialog(new SupportDialog(context));
        } else if (actionEvent.getSource().equals(txtText)) {
            leoClickedCnt++;
        }
    }
}
