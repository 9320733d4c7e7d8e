/*
 * Reuses the press-counting level but swaps the number selector for a text selector with ten
 * entries, and gives the click button a new label at each step. The parent's actionPerformed still
 * routes presses, and because butOkClicked and changeButtonColor are overridden, the parent's
 * handler reaches these versions. The selector check finishes the level only on index 6; any other
 * index costs a life. An extra text line is placed near the right edge, level with the OK button.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.TextSelector;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;

public class Level_Often2 extends Level_Often {

	protected TextSelector textSelector;
	protected GL_Text txtPin;
	
	public Level_Often2(Context context, int id) {
		super(context, id);
		initializeElementsOften2();
		addElementsToLevelOften2();
	}
	
	protected void initializeElementsOften2() {
		// Runs after the parent constructor, so the counter goes from 0 to 1 and the button shows
		// its first style before any press; the player's first press therefore shows style 2.
		changeButtonColor(++timesButtonCLicked);
		
		// It remains in the element list; it is only made invisible and loses its listeners.
		numberSelector.setVisible(false);
		numberSelector.removeAllActionListeners();
		
		String[] texts = {context.getResources().getString(R.string.number1),
				context.getResources().getString(R.string.color_gray),
				context.getResources().getString(R.string.color_red),
				context.getResources().getString(R.string.color_green),
				context.getResources().getString(R.string.color_black),
				context.getResources().getString(R.string.color_white),
				context.getResources().getString(R.string.color_orange),
				context.getResources().getString(R.string.color_blue),
				context.getResources().getString(R.string.color_violette),
				context.getResources().getString(R.string.color_yellow)
		};
		// Sits below the click button; selected indices follow the order of texts, so index 6 is
		// the entry built from R.string.color_orange.
		textSelector = new TextSelector(context, screenWidth/2, butClick.getPosY()+butClick.getHeight()+bufferY/4+30+96,
				texts, 0, true);
		
		// Re-centred under the text selector; this must run before txtPin is built, since txtPin
		// takes its y from butOK.
		butOK.setPosition(screenWidth/2-butOK.getWidth()/2, textSelector.getPosY()+textSelector.getHeight()/2+32);
		
		txtPin = new GL_Text(context.getResources().getString(R.string.level_pin_2), GL_Font.savedFont3, screenWidth-45, butOK.getPosY()+butOK.getHeight()/2, 1, 2);
	}
	
	protected void addElementsToLevelOften2() {
		levelElements.add(textSelector);
		levelElements.add(txtPin);
	}
	
	@Override
	protected void butOkClicked() {
		// Example: with the selector on its starting index 0, OK costs a life; only index 6 ends
		// the level.
		if (textSelector.getSelectedIndex() == 6) {
			finishLevel();
		} else {
			decrementLives();
		}
	}
	
	@Override
	protected void changeButtonColor(int timesButtonCLicked) {
		// Same colors as the parent from step 2 on, but every step also sets its own label; step 1
		// is orange with black text instead of the parent's blue and white.
		switch (timesButtonCLicked) {
			case 1:
				butClick.setBackgroundColor(Color.rgb(255, 165, 0)); // ORANGE
				butClick.setTextColor(Color.BLACK);
				butClick.setText(context.getResources().getString(R.string.level_often2_button1));
				break;
			case 2: 
				butClick.setBackgroundColor(Color.GREEN);
				butClick.setTextColor(Color.WHITE);
				butClick.setText(context.getResources().getString(R.string.level_often2_button2));
				break;
			case 3: 
				butClick.setBackgroundColor(Color.BLACK);
				butClick.setTextColor(Color.WHITE);
				butClick.setText(context.getResources().getString(R.string.level_often2_button3));
				break;
			case 4: 
				butClick.setBackgroundColor(Color.RED);
				butClick.setTextColor(Color.YELLOW);
				butClick.setText(context.getResources().getString(R.string.level_often2_button4));
				break;
			case 5: 
				butClick.setBackgroundColor(Color.YELLOW);
				butClick.setTextColor(Color.RED);
				butClick.setText(context.getResources().getString(R.string.level_often2_button5));
				break;
			case 6: 
				butClick.setBackgroundColor(Color.WHITE);
				butClick.setTextColor(Color.BLACK);
				butClick.setText(context.getResources().getString(R.string.level_often2_button6));
				break;
			case 7: 
				butClick.setBackgroundColor(Color.BLUE);
				butClick.setTextColor(Color.YELLOW);
				butClick.setText(context.getResources().getString(R.string.level_often2_button7));
				break;
			case 8: 
				butClick.setBackgroundColor(Color.BLACK);
				butClick.setTextColor(Color.YELLOW);
				butClick.setText(context.getResources().getString(R.string.level_often2_button8));
				break;
			case 9: 
				butClick.setBackgroundColor(Color.CYAN);
				butClick.setTextColor(Color.BLACK);
				butClick.setText(context.getResources().getString(R.string.level_often2_button9));
				break;
			case 10: 
				butClick.setBackgroundColor(Color.MAGENTA);
				butClick.setTextColor(Color.DKGRAY);
				butClick.setText(context.getResources().getString(R.string.level_often2_button10));
				break;
			case 11: 
				butClick.setBackgroundColor(Color.GRAY);
				butClick.setTextColor(Color.GREEN);
				butClick.setText(context.getResources().getString(R.string.level_often2_button11));
				break;
			case 12: 
				butClick.setBackgroundColor(Color.YELLOW);
				butClick.setTextColor(Color.BLACK);
				butClick.setText(context.getResources().getString(R.string.level_often2_button12));
				break;
			case 13:
				butClick.setBackgroundColor(Color.RED);
				butClick.setTextColor(Color.DKGRAY);
				butClick.setText(context.getResources().getString(R.string.level_often2_button13));
				break;
			// Step 14 and every later press land here and keep re-applying the same style and
			// label.
			default: 
				butClick.setBackgroundColor(Color.WHITE);
				butClick.setTextColor(Color.BLACK);
				butClick.setText(context.getResources().getString(R.string.level_often2_button14));
				break;
		}
	}

}
