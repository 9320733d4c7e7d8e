/*
 * Shows a picture question with four answer buttons in a row below it. The fourth button, labelled
 * from the level_lab_none resource, finishes the level. Each of the other three, labelled 1 to 3,
 * costs a life through decrementLives. The constructor builds the elements, registers this level
 * as their listener and adds them to levelElements, in that order.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.Button_XA;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Lab extends LevelDefault {

      protected GL_Texture picQuestion;
      protected Button_XA butAnsw1, butAnsw2, butAnsw3, butAnsw4;

      public Level_Lab(Context c, int level) {
            super(c, level);
            initializeElementsLab("1", "2", "3", context.getResources()
                        .getString(R.string.level_lab_none));
            addListenersLab();
            addElementsToLevelLab();
      }

      protected void initializeElementsLab(String answ1, String answ2,
                  String answ3, String answ4) {
            // A 1318 by 597 image, centred horizontally by starting at (screenWidth - 1318) / 2.
            picQuestion = new GL_Texture(context, (screenWidth - 1318) / 2,
                        bufferY / 4 + 32, 1318, 597, R.drawable.lab);

            // The gap below the picture repeats its top offset of bufferY / 4 + 32, so the spacing
            // above and below the picture is equal.
            int yAnsws = picQuestion.getPosY() + 597 + bufferY / 4 + 32;

            // Each button starts 64 px after the previous button's right edge. Long screens use a
            // different start x and the long button types.
            if (isLongScreen) {
                  butAnsw1 = new Button_XA(context, bufferX / 2 - 80 + 32, yAnsws,
                              Button_XA.BUTTON_TYPE_VERY_SHORT_LONG_LEFT);
                  butAnsw2 = new Button_XA(context, butAnsw1.getPosX()
                              + butAnsw1.getWidth() + 64, yAnsws, Button_XA.BUTTON_TYPE_VERY_SHORT_LONG_MIDDLE);
                  butAnsw3 = new Button_XA(context, butAnsw2.getPosX()
                              + butAnsw2.getWidth() + 64, yAnsws, Button_XA.BUTTON_TYPE_VERY_SHORT_LONG_MIDDLE);
                  butAnsw4 = new Button_XA(context, butAnsw3.getPosX()
                              + butAnsw3.getWidth() + 64, yAnsws, Button_XA.BUTTON_TYPE_VERY_SHORT_LONG_RIGHT);
            } else {
                  butAnsw1 = new Button_XA(context, bufferX / 2 + 48, yAnsws, Button_XA.BUTTON_TYPE_VERY_SHORT_LEFT);
                  butAnsw2 = new Button_XA(context, butAnsw1.getPosX()
                              + butAnsw1.getWidth() + 64, yAnsws, Button_XA.BUTTON_TYPE_VERY_SHORT_MIDDLE);
                  butAnsw3 = new Button_XA(context, butAnsw2.getPosX()
                              + butAnsw2.getWidth() + 64, yAnsws, Button_XA.BUTTON_TYPE_VERY_SHORT_MIDDLE);
                  butAnsw4 = new Button_XA(context, butAnsw3.getPosX()
                              + butAnsw3.getWidth() + 64, yAnsws, Button_XA.BUTTON_TYPE_VERY_SHORT_RIGHT);
            }

            // Labels are set after construction, once the button type has fixed each button's size
            // and position.
            butAnsw1.setText(answ1);
            butAnsw2.setText(answ2);
            butAnsw3.setText(answ3);
            butAnsw4.setText(answ4);
      }

      /**
       * Registering this level on each button routes their presses to actionPerformed.
       */
      protected void addListenersLab() {
            butAnsw1.addActionListener(this);
            butAnsw2.addActionListener(this);
            butAnsw3.addActionListener(this);
            butAnsw4.addActionListener(this);
      }

      protected void addElementsToLevelLab() {
            levelElements.add(picQuestion);
            levelElements.add(butAnsw1);
            levelElements.add(butAnsw2);
            levelElements.add(butAnsw3);
            levelElements.add(butAnsw4);
      }

      @Override
      public void actionPerformed(GL_ActionEvent action) {
            super.actionPerformed(action);
            // The base class sees every action first. A source other than the four answer buttons
            // matches neither branch and changes nothing here, and the result of decrementLives is
            // not used.
            if (action.getSource().equals(butAnsw4))
                  finishLevel();
            else if (action.getSource().equals(butAnsw1)
                        || action.getSource().equals(butAnsw2)
                        || action.getSource().equals(butAnsw3)) {
                  decrementLives();
            }
      }
}
