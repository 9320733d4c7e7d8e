/*
 * Builds an on-screen keyboard for typing an answer: seventeen character keys labelled from a
 * string resource, one space key, plus Clear and OK buttons, all drawn as level elements with the
 * level as their action listener. Each character press appends that key's text to the output line.
 * Clear empties it. OK compares the typed text with three accepted answer strings formatted with
 * levelNumber + 1, finishing the level on a match and costing a life otherwise.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;

public class Level_Type extends LevelDefault {

	// Elements
	protected GL_Button butClear, butOK;
	/**
	 * Eighteen slots: indices 0 to 16 take resource characters and the last slot is the space key.
	 */
	protected GL_Button[] buttons = new GL_Button[18];
	protected GL_Text txtOutput;
	
	//Characters shown on the buttons
	protected String buttons_text;

	public Level_Type(Context context, int level) {
		super(context, level);

		initializeElementsType();

		addListenersAndAddElementsToLevelType();
		
	}

	protected void initializeElementsType() {
		txtOutput = new GL_Text("", GL_Font.getDefaultFont(),
				screenWidth / 2, (bufferY / 3) + 42, 2, 0);
		txtOutput.setColor(defaultQuestionColor);

		buttons_text = context.getResources().getString(R.string.level_type_chars);
		// charAt(e) needs the resource string to hold at least seventeen characters. Example for e
		// = 7: column 7 % 6 = 1 and row 7 / 6 = 1, so both offsets are 200.
		for (int e = 0; e < buttons.length - 1; e++) {			//buttons_text.length() == buttons.length-1
			buttons[e] = new GL_Button(
					-1,
					180,
					180,
					(screenWidth - 1080 - 100) / 2 + e % 6 * 200,			//6 buttons per row, 200 apart
					(bufferY / 3)
							+ 5			// Padding for below top box border
							+ txtOutput.getFont().getMaxTextHeight()
							+ txtOutput.getPosY() + (e / 6) * 200);
			buttons[e].setText("" + buttons_text.charAt(e),
					GL_Font.getDefaultFont());
		}
		// The space key sits 1000 to the right, which is column five, on the same row as index 16
		// (16 / 6 = 2).
		buttons[buttons.length - 1] = new GL_Button(
				-1,
				180,
				180,
				(screenWidth - 1080 - 100) / 2 + 1000,
				buttons[buttons.length - 2].getPosY());		// Last slot of the last row
		buttons[buttons.length - 1].setText(" ", GL_Font.getDefaultFont());				
																	//space button
		butClear = new GL_Button(380, 120, context.getResources().getString(R.string.level_type_clear),
				GL_Font.getDefaultFont(), buttons[0].getPosX(),
				(bufferY / 6) + buttons[buttons.length - 1].getPosY() + 20 + 180);
							
		// Aligned with buttons[4], the fifth column, so Clear and OK share one row.
		butOK = new GL_Button(380, 120,
				context.getResources().getString(R.string.level_type_ok),
				GL_Font.getDefaultFont(), buttons[4].getPosX(),
				(bufferY / 6) + buttons[buttons.length - 1].getPosY() + 20 + 180);
	}

	protected void addListenersAndAddElementsToLevelType() {
		butClear.addActionListener(this);
		butOK.addActionListener(this);
		// Iterates all eighteen slots, so every slot must already be filled by
		// initializeElementsType.
		for (GL_Button button : buttons) {
			button.addActionListener(this);
			levelElements.add(button);
		}
		levelElements.add(txtOutput);
		levelElements.add(butClear);
		levelElements.add(butOK);
	}

	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		if(!disableInput) {
			for (int i = 0; i < buttons.length; i++) {
				GL_Button button = buttons[i];
				// Returns after a character key so the press is never also tested against OK or
				// Clear.
				if (event.getSource().equals(button)) {
					txtOutput.setText(txtOutput.getText() + button.getText());
					return;
				}
			}

			if (event.getSource().equals(butOK)) {
				String outputStr = txtOutput.getText();
				if (check(outputStr, context.getResources().getString(R.string.level_type_answ1, (levelNumber+1)))
						|| check(outputStr, context.getResources().getString(R.string.level_type_answ2, (levelNumber+1)))
						|| check(outputStr, context.getResources().getString(R.string.level_type_answ3, (levelNumber+1))))
				{
					finishLevel();
				} else if(check(outputStr, context.getResources().getString(R.string.level_type_answ1, 0))
						|| check(outputStr, context.getResources().getString(R.string.level_type_answ2, 0))
						|| check(outputStr, context.getResources().getString(R.string.level_type_answ3, 0))){
					decrementLives();
				} else {
					decrementLives();
				}
			} else if (event.getSource().equals(butClear)) {
				txtOutput.setText("");
			}
		}
	}

	/**
	 * Both sides are upper-cased, stripped of all whitespace, and have digit zero mapped to letter
	 * O. For example, "mad 0" and "MADO" both become "MADO" and match.
	 */
	private boolean check(String input, String answer) {
		return input.toUpperCase().replaceAll("\\s", "").replace('0', 'O').equals(answer
				.toUpperCase().replaceAll("\\s", "")
				.replace('0', 'O'));
	}
}
