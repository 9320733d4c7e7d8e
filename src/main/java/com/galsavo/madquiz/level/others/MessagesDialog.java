/*
 * Lists the saved support messages as clickable rows under a button that opens the support dialog.
 * Building runs in three steps after the parent constructor has set up the scroll view: create the
 * elements, register listeners, and add them to the scroll view. Row i in the saved list, its
 * title text, its "new" sign and its hit rectangle share the same index. A click on a rectangle
 * uses that index to open the matching message.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.SupportMessage;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.ArrayList;
import java.util.List;

public class MessagesDialog extends TextDialog {

    private GL_Button butSupport;


    /**
     * Holds the messages in the order loaded. It is never null here because its size is read
     * straight away.
     */
    private List<SupportMessage> list;

    private ArrayList<GL_Text> messages = new ArrayList<>();
    private ArrayList<GL_Rectangle> rects = new ArrayList<>();
    private ArrayList<GL_Text> signs = new ArrayList<>();

    private GL_Multiline_Text txtMessages;




    public MessagesDialog(Context context) {
        super(context, context.getResources().getString(R.string.messages_title), "");

        initializeElementsMessages();
        addListenersMessages();
        addElementsToLevelMessages();
    }


    @Override
    protected void initBorderDistance() {
        // The border is 5% of the screen height, e.g. 54 pixels at 1080.
        border_distance = (int) (0.05*screenHeight);
    }

    protected void initializeElementsMessages() {
        list = SaveHelper.getAllMessages(context);
        int len = list.size();

        // The button is three quarters of the scroll view wide, starting one eighth in, so it is
        // centred horizontally.
        butSupport = new GL_Button(scrollView.getWidth()*3/4, 120, context.getResources().getString(R.string.support_title), GL_Font.getDefaultFont(), scrollView.getPosX() + scrollView.getWidth()/8, scrollView.getPosY()+40);


        // When there are no messages, a placeholder text replaces the heading and the lists stay
        // empty, so no rows, signs or hit areas are added.
        if (len <= 0) {
            txtMessages = new GL_Multiline_Text(context.getResources().getString(R.string.messages_no_message), scrollView.getPosX(), scrollView.getPosY() + butSupport.getHeight() + 90);
        } else {
            txtMessages = new GL_Multiline_Text(context.getResources().getString(R.string.messages_title) + ":", scrollView.getPosX(), scrollView.getPosY() + butSupport.getHeight() + 90);

            for (int i = 0; i < list.size(); i++) {
                SupportMessage msg = list.get(i);

                // Each row is 120 pixels tall. The title sits 150 pixels in, leaving room for the
                // "new" sign at 16 pixels.
                messages.add(new GL_Text(msg.getTitle(), GL_Font.getDefaultFont(), scrollView.getPosX()+150, txtMessages.getPosY() + txtMessages.getHeight() + 105 + i*120, 0, 2));
                signs.add(new GL_Text(context.getResources().getString(R.string.messages_new), GL_Font.savedFont3, scrollView.getPosX()+16, txtMessages.getPosY() + txtMessages.getHeight() + 100 + i*120, 0, 2, Color.GREEN));
                if (msg.isRead()) {
                    // There is one sign per iteration, so get(i) returns the sign just added. Read
                    // messages keep their sign but hide it.
                    signs.get(i).setVisible(false);
                }

                // The rectangle is centred on the row line at base + 100 + i*120. It therefore
                // spans base + 40 + i*120 to base + 160 + i*120.
                rects.add(new GL_Rectangle(scrollView.getPosX(), txtMessages.getPosY() + txtMessages.getHeight() + 100 + i*120 - 60, scrollView.getWidth(), 120));
                rects.get(i).setAlpha(0.135f);
            }

        }


    }

    protected void addListenersMessages() {
        butSupport.addActionListener(this);

        for (GL_Rectangle rect : rects) {
            rect.addActionListener(this);
        }
    }

    protected void addElementsToLevelMessages(){
        scrollView.add(txtMessages);
        scrollView.add(butSupport);

        for (GL_Rectangle rect : rects) {
            scrollView.add(rect);
        }

        for (GL_Text sign : signs) {
            scrollView.add(sign);
        }


        for (int i = 0; i < messages.size(); i++) {
            GL_Text msg = messages.get(i);
            // The separators use the same base + 40 + i*120 offsets as the rectangle tops, so each
            // line borders one row.
            scrollView.add(new GL_Line(scrollView.getPosX(), txtMessages.getPosBottomRight().getY() + 40 + i*120, scrollView.getPosBottomRight().getX(), txtMessages.getPosBottomRight().getY() + 40 + i*120, 6f));
            scrollView.add(msg);
        }
        // A final line closes off the last row. With no messages it is drawn alone at base + 40.
        scrollView.add(new GL_Line(scrollView.getPosX(), txtMessages.getPosBottomRight().getY() + 40 + messages.size()*120, scrollView.getPosBottomRight().getX(), txtMessages.getPosBottomRight().getY() + 40 + messages.size()*120, 6f));
    }

    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        // The parent handles its own controls first. Its handling may set disableInput, which the
        // next line checks.
        super.actionPerformed(actionEvent);

        if (disableInput) return;


        if (actionEvent.getSource().equals(butSupport)) {
            GameManager.getInstance().showDialog(new SupportDialog(context));
        } else if (actionEvent.getSource() instanceof GL_Rectangle){
            // rects was filled in the same order as list, so the clicked rectangle's index selects
            // its message.
            GameManager.getInstance().showDialog(new ShowMessagesDialog(context, list.get(rects.indexOf(actionEvent.getSource()))));
        }
    }
}
