/*
 * Offers three settings in a scrollable dialog: language, ad-personalization consent and music on
 * or off. The constructor builds the pictures, buttons and text, registers this dialog as their
 * listener, and adds them to the scroll view. The music state is read from SaveHelper both when
 * building and after each toggle. A red X drawn from two lines over the music picture is visible
 * only while music is off. Picking a language opens a SelectDialog subclass whose choice is saved
 * and applied before the settings dialogs close and the level changes.
 */
package com.galsavo.madquiz.level.others;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.QuizActivity;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsDialog extends TextDialog {

    protected GL_Button butLanguage, butAdPersonaliziation;

    protected GL_Texture picLanguage, picMusic;
    protected GL_Multiline_Text txtMusic;


    protected GL_Line lineX1, lineX2;



    public SettingsDialog(Context context) {
        super(context, context.getResources().getString(R.string.settings_title), "");

        initializeElementsSettings();
        addListenersSettings();
        addElementsToLevelSettings();
    }

    @Override
    protected void initBorderDistance() {
        // The border is 5% of the screen height.
        border_distance = (int) (0.05*screenHeight);
    }

    protected void initializeElementsSettings() {
        picLanguage = new GL_Texture(context, scrollView.getPosX() + 40, scrollView.getPosY()+40, 189, 202, R.drawable.world);

        // The button starts 80 pixels right of the world picture. Its width subtracts the picture
        // width and 200 pixels from the scroll view's width, so its right edge lands 80 pixels
        // inside the scroll view.
        butLanguage = new GL_Button(Color.LTGRAY, scrollView.getWidth() - picLanguage.getWidth() - 40 - 160, 190, context.getResources().getString(R.string.settings_language_select), picLanguage.getPosBottomRight().getX() + 80, scrollView.getPosY()+40);
        // This button is 850 pixels wide, placed 40 pixels below the language button and
        // right-aligned with it.
        butAdPersonaliziation = new GL_Button(Color.LTGRAY, 850, 190, context.getResources().getString(R.string.settings_ad_personalization), GL_Font.getDefaultSmallFont(), butLanguage.getPosBottomRight().getX() - 850, butLanguage.getPosY() + butLanguage.getHeight() + 40);

        txtMusic = new GL_Multiline_Text(context.getResources().getString(R.string.settings_music), GL_Font.getDefaultSmallFont(), picLanguage.getPosX(), picLanguage.getPosBottomRight().getY()+100, 0, 0);
        // The width leaves room for the 73-pixel music picture and the gaps around it.
        txtMusic.activateAutofit(scrollView.getWidth()-73-120);

        picMusic = new GL_Texture(context, txtMusic.getPosBottomRight().getX() + 40, txtMusic.getPosY() - 20, 73, 97, R.drawable.music);
        // The two lines run corner to corner, reaching 10 pixels above and below the picture and
        // 22 pixels past its right edge. This one goes from top-left to bottom-right and the
        // second from bottom-left to top-right.
        lineX1 = new GL_Line(picMusic.getPosX()+2, picMusic.getPosY() - 10, picMusic.getPosBottomRight().getX() + 22, picMusic.getPosBottomRight().getY() + 10, Color.RED, 12f);
        lineX2 = new GL_Line(picMusic.getPosX()+2, picMusic.getPosBottomRight().getY() + 10, picMusic.getPosBottomRight().getX() + 22, picMusic.getPosY() - 10, Color.RED, 12f);
        lineX1.setVisible(!SaveHelper.isMusicOn());
        lineX2.setVisible(!SaveHelper.isMusicOn());

    }

    protected void addListenersSettings() {
        butLanguage.addActionListener(this);
        butAdPersonaliziation.addActionListener(this);

        // The music text and its picture share the same toggle, so a tap on either changes the
        // setting.
        txtMusic.addActionListener(this);

        picMusic.addActionListener(this);
    }

    protected void addElementsToLevelSettings() {
        scrollView.add(butLanguage);
        scrollView.add(picLanguage);
        scrollView.add(butAdPersonaliziation);

        scrollView.add(txtMusic);
        scrollView.add(picMusic);
        scrollView.add(lineX1);
        scrollView.add(lineX2);

    }

    @Override
    public void actionPerformed(GL_ActionEvent actionEvent) {
        super.actionPerformed(actionEvent);
        if (actionEvent.getSource().equals(txtMusic) || actionEvent.getSource().equals(picMusic)) {
            // The saved flag is flipped first, and each read below sees the new value. The X and
            // the sound playback follow it.
            SaveHelper.setMusic(context, !SaveHelper.isMusicOn());
            lineX1.setVisible(!SaveHelper.isMusicOn());
            lineX2.setVisible(!SaveHelper.isMusicOn());

            if (SaveHelper.isMusicOn()) {
                GameManager.getInstance().getSound().start();
            } else  {
                GameManager.getInstance().getSound().pause();
            }

        } else if (actionEvent.getSource().equals(butAdPersonaliziation)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((QuizActivity) context).getAdManager().getConsentInformation().reset();
                    // Runs on the UI thread via the Activity cast. The context must also be a
                    // QuizActivity for the ad manager call. After the consent is reset, a text
                    // dialog with an empty title reports it.
                    TextDialog dialog = new TextDialog(context, "", context.getResources().getString(R.string.settings_ad_personalization_dialog));
                    GameManager.getInstance().showDialog(dialog);
                }
            });
        } else if (actionEvent.getSource().equals(butLanguage)) {
            // The list order must match the switch cases below: index 0 is English and index 1 is
            // German.
            List<String> list = new ArrayList<>();
            list.add(context.getResources().getString(R.string.language_english));
            list.add(context.getResources().getString(R.string.language_german));
            SelectDialog languageDialog = new SelectDialog(context, context.getResources().getString(R.string.settings_language_select), list) {
                @Override
                void selectedIndex(int i) {
                    // Any index other than 0 or 1 keeps the "en" value set here.
                    String langString = "en";
                    switch (i) {
                        case 0:
                            langString = "en";
                            // getDisplayCountry gives the name in the default locale's language,
                            // so this matches only when that name reads exactly "United States".
                            if (Locale.getDefault().getDisplayCountry().equals("United States")) {
                                langString = "en_rUS";
                            }
                            break;
                        case 1:
                            langString = "de";
                            break;
                        default:
                            break;
                    }
                    //set his lang
                    SaveHelper.setLanguage(context, langString);
                    //and set in actual game
                    GameManager.changeToLanguage(context, langString);
                    // The new language is saved and applied first. Then all settings dialogs are
                    // closed and level -2 is requested from the game manager.
                    GameManager.getInstance().closeAllDialogsOf(SettingsDialog.class);
                    GameManager.getInstance().nextLevel(-2);
                }
            };
            GameManager.getInstance().showDialog(languageDialog);
        }

    }
}
