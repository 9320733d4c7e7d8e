/*
 * Draws a numeric keypad of three columns and four rows under a text line that shows a prefix, the
 * digits typed so far and an asterisk for each missing digit. Digit buttons append their own label
 * to enteredPin through addToPin and then refresh the text; Clear empties the entry. OK compares
 * the entry, ignoring case, with a code joined from the number1, number7, number9 and number4
 * strings, finishing the level after 90 on a match and costing a life otherwise.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.util.GameManager;

public class Level_Pin extends LevelDefault {

	/**
	 * Pads the display for each of the four places not yet typed.
	 */
	public final static String pinReplaceChar = "*";
	
	protected GL_Button but1;
	protected GL_Button but2;
	protected GL_Button but3;
	protected GL_Button but4;
	protected GL_Button but5;
	protected GL_Button but6;
	protected GL_Button but7;
	protected GL_Button but8;
	protected GL_Button but9;
	protected GL_Button but0;
	protected GL_Button butClear;
	protected GL_Button butOK;
	protected GL_Multiline_Text txtPin;
	
	/**
	 * Starts empty and is only changed by addToPin and the Clear button.
	 */
	protected String enteredPin = "";
	protected String rightPin;
	protected String pinPreText;
	
	public Level_Pin(Context context, int id) {
		super(context, id);
		initializeElementsPIN();
		addListenersPIN();
		addElementsToLevelPIN();
	}

	protected void initializeElementsPIN() {
		int buttonSpace = 20;
		// Starts from the margin left of a centred safe zone, 10 px further left, and 30 px right
		// of that on screens that are not long.
		int x = (screenWidth - GameManager.SAFE_ZONE_WIDTH)/2 - 10;
		if (!isLongScreen) {
			x += 30;
		}
		// With bufferY 0 this gives y = 20; the text sits in the row at y and the keypad rows
		// start one step below it.
		int y = bufferY/4+40 - 20;
		// Columns are 460 px wide on normal screens and 480 px on long ones; column k starts at x
		// + k*(width+20), e.g. 0, 500 and 1000 px from x for width 480.
		int buttonStartWidth = 460;
		if (!isLongScreen) {
			buttonStartWidth = 460;
		} else {
			buttonStartWidth = 480;
		}
		// The button height is the space below y, minus the bottom margins, split into five rows
		// with 20 px taken off each row. Example: screenHeight 1080 and bufferY 0 give y = 20 and a
		// height of 176.
		int buttonHeight = (screenHeight-bufferY*2/4-80-y)/5-20;
		int buttonLength = buttonStartWidth;
		// Row k of the keypad, k from 1 to 4, sits at y + k*(buttonHeight+20); with a height of
		// 176 that is y + 196, y + 392, y + 588 and y + 784.
		but1 = new GL_Button(buttonStartWidth, buttonHeight, context.getResources().getString(R.string.number1), GL_Font.getDefaultFont(),
				x, y + (buttonHeight+buttonSpace)*1);
		but2 = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.number2), GL_Font.getDefaultFont(),
				x + buttonLength + buttonSpace, y + (buttonHeight+buttonSpace)*1);
		but3 = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.number3), GL_Font.getDefaultFont(),
				x + (buttonLength + buttonSpace)*2, y + (buttonHeight+buttonSpace)*1);
		but4 = new GL_Button(buttonStartWidth, buttonHeight, context.getResources().getString(R.string.number4), GL_Font.getDefaultFont(),
				x, y + (buttonHeight+buttonSpace)*2);
		but5 = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.number5), GL_Font.getDefaultFont(),
				x + buttonLength + buttonSpace, y + (buttonHeight+buttonSpace)*2);
		but6 = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.number6), GL_Font.getDefaultFont(),
				x + (buttonLength + buttonSpace)*2, y + (buttonHeight+buttonSpace)*2);
		but7 = new GL_Button(buttonStartWidth, buttonHeight, context.getResources().getString(R.string.number7), GL_Font.getDefaultFont(),
				x, y + (buttonHeight+buttonSpace)*3);
		but8 = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.number8), GL_Font.getDefaultFont(),
				x + buttonLength + buttonSpace, y + (buttonHeight+buttonSpace)*3);
		but9 = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.number9), GL_Font.getDefaultFont(),
				x + (buttonLength + buttonSpace)*2, y + (buttonHeight+buttonSpace)*3);
		butClear = new GL_Button(buttonStartWidth, buttonHeight, context.getResources().getString(R.string.level_type_clear),
				GL_Font.getDefaultFont(), x, y + (buttonHeight+buttonSpace)*4); 
		but0 = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.number0), GL_Font.getDefaultFont(),
				x + buttonLength + buttonSpace, y + (buttonHeight+buttonSpace)*4);
		butOK = new GL_Button(buttonLength, buttonHeight, context.getResources().getString(R.string.dialog_ok), GL_Font.getDefaultFont(),
				x + (buttonLength + buttonSpace)*2, y + (buttonHeight+buttonSpace)*4);
		butOK.setBackgroundColor(Color.GREEN);
		butClear.setBackgroundColor(Color.RED);
		// The initial text is replaced at once by updatePin at the end of this method.
		txtPin = new GL_Multiline_Text("****", GL_Font.getDefaultFont(), screenWidth/2, y+buttonHeight/2, 2, 2);
		txtPin.setSmallerFont(GL_Font.getDefaultSmallFont());
		txtPin.activateAutofit(screenWidth-40, GL_Font.getDefaultFont().getMaxTextHeight());
		// Built from the same string resources as the digit labels, so the match needs buttons 1,
		// 7, 9 and 4 in that order.
		rightPin = context.getResources().getString(R.string.number1) + context.getResources().getString(R.string.number7) + context.getResources().getString(R.string.number9) + context.getResources().getString(R.string.number4);
		pinPreText = context.getResources().getString(R.string.level_pin_text);
		// Needs pinPreText set above; called before that, the display would start with the text
		// null.
		updatePin();
	}
	
	protected void addListenersPIN() {
		but0.addActionListener(this);
		but1.addActionListener(this);
		but2.addActionListener(this);
		but3.addActionListener(this);
		but4.addActionListener(this);
		but5.addActionListener(this);
		but6.addActionListener(this);
		but7.addActionListener(this);
		but8.addActionListener(this);
		but9.addActionListener(this);
		butClear.addActionListener(this);
		butOK.addActionListener(this);
	}
	
	protected void addElementsToLevelPIN() {
		levelElements.add(but0);
		levelElements.add(but1);
		levelElements.add(but2);
		levelElements.add(but3);
		levelElements.add(but4);
		levelElements.add(but5);
		levelElements.add(but6);
		levelElements.add(but7);
		levelElements.add(but8);
		levelElements.add(but9);
		levelElements.add(butClear);
		levelElements.add(butOK);
		levelElements.add(txtPin);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		// Parent handling runs even when input is disabled; only the keypad logic below is
		// skipped.
		super.actionPerformed(e);
		if (disableInput) {
			return;
		}
		if (e.getSource().equals(but0)) {
			addToPin(but0.getText());
			updatePin();
		} else if (e.getSource().equals(but1)) {
			addToPin(but1.getText());
			updatePin();
		} else if (e.getSource().equals(but2)) {
			addToPin(but2.getText());
			updatePin();
		} else if (e.getSource().equals(but3)) {
			addToPin(but3.getText());
			updatePin();
		} else if (e.getSource().equals(but4)) {
			addToPin(but4.getText());
			updatePin();
		} else if (e.getSource().equals(but5)) {
			addToPin(but5.getText());
			updatePin();
		} else if (e.getSource().equals(but6)) {
			addToPin(but6.getText());
			updatePin();
		} else if (e.getSource().equals(but7)) {
			addToPin(but7.getText());
			updatePin();
		} else if (e.getSource().equals(but8)) {
			addToPin(but8.getText());
			updatePin();
		} else if (e.getSource().equals(but9)) {
			addToPin(but9.getText());
			updatePin();
		} else if (e.getSource().equals(but0)) {
			addToPin(but0.getText());
			updatePin();
		} else if (e.getSource().equals(butClear)) {
			enteredPin = "";
			updatePin();
		} else if (e.getSource().equals(butOK)) {
			// An entry shorter than the code never matches, so OK with fewer than four digits
			// costs a life.
			if (!enteredPin.equalsIgnoreCase(rightPin)) {
				decrementLives();
			} else {
				finishLevelIn(90);
			}
		}
	}

	protected void updatePin() {
		String update = pinPreText + " " + enteredPin;
		// Example: pinPreText P and entry 17 give "P 17**"; at length 4 or more the loop adds
		// nothing.
		for (int i = 0; i < 4- enteredPin.length(); i++) {
			update += pinReplaceChar;
		}
		txtPin.setText(update);
	}

	protected void addToPin(String value) {
		// Below four characters the label is appended; otherwise the first three characters are
		// kept and the new label replaces the rest. Example with one-character labels: 1794 then 5
		// gives 1795.
		if (enteredPin.length() < 4) {
			enteredPin += value;
		} else {
			enteredPin = enteredPin.substring(0, 3) + value;
		}
	}
}
