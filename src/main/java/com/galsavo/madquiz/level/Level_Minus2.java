/*
 * A level with three digit selectors (each 0 to 9), a sign label that toggles between "+" and "-",
 * and an OK button. OK checks the sign and the digits together. num1 shows a number that depends
 * on the remaining lives, num2 always shows one fixed number, and the timer is hidden.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

/**
 * Shows problem rightly. User has to choose the sign himself.
 *
 */
public class Level_Minus2 extends LevelWithQuestion {

	private NumberSelector selector1;
	private NumberSelector selector2;
	private NumberSelector selector3;
	private GL_Button butSign;
	private GL_Text txtSign;
	private GL_Text num1, num2;
	private GL_Button butOK;
	
	public Level_Minus2(Context context, int id) {
		super(context, id, context.getResources().getString(
				R.string.level_minus2_question));
		
		initializeElementsMinus2();
		addListenersMinus2();
		addElementsToLevelMinus2();
	}

	protected void initializeElementsMinus2() {
		
		// The row's y is halfway between the start of the level content and the top of the lives
		// text, then moved down by a quarter of bufferY.
		int height1 = getLevelContentStartY();
		int height2 = txtLives.getYtop();
		int offset = (height2-height1)/2;
		int y = height1+bufferY/4+offset;
		
		// selector2 is centred, and selector1 and selector3 sit one selector width to its left and
		// right. Their alignment faces outward, so the three form one row of digits.
		selector2 = new NumberSelector(context, screenWidth/2, y, 0, 9, 0, false);
		selector1 = new NumberSelector(context, selector2.getPosX()-selector2.getWidth(), y, 0, 9, 0, false);
		selector3 = new NumberSelector(context, selector2.getPosX()+selector2.getWidth(), y, 0, 9, 0, false);
		selector3.alignLeft();
		selector1.alignRight();
		
		// Both square buttons are 200 pixels. OK sits 40 pixels right of the last selector, and
		// the sign button sits 10 pixels left of the first selector's left side; both are
		// vertically centred on y.
		int size = 200;
		butOK = new GL_Button(Color.LTGRAY, size, size, context.getResources().getString(
				R.string.level_type_ok), selector3.getPosBottomRight().getX()+40, y-size/2);
		
		butSign = new GL_Button(Color.LTGRAY, size, size, context.getResources().getString(
				R.string.level_type_ok), selector1.getPosX()-size-10-selector1.getWidth()/2, y-size/2);
		// The sign button itself is hidden, while txtSign is placed at its centre to show the
		// current sign.
		butSign.setVisible(false);
		txtSign = new GL_Text("+", butSign.getMiddleX(), butSign.getMiddleY(), 2, 2);
		
		txtTime.setVisible(false);
		// num1 starts empty and gets its text from the updateLivesColor call below.
		num1 = new GL_Text("", imgQuestion.getPosX(), y-30, 0, 1);
		num2 = new GL_Text(context.getResources().getString(
				R.string.number8), 160, y+40, 0, 0);
		updateLivesColor();
	}
	
	protected void addListenersMinus2(){
		butSign.addActionListener(this);
		butOK.addActionListener(this);
	}
	
	protected void addElementsToLevelMinus2(){
		levelElements.add(selector1);
		levelElements.add(selector2);
		levelElements.add(selector3);
		levelElements.add(butOK);
		levelElements.add(butSign);
		levelElements.add(txtSign);
		levelElements.add(num1);
		levelElements.add(num2);
		
	}
	
	/**
	 * Overridden so num1 changes whenever the lives count changes.
	 */
	@Override
	protected void updateLivesColor(){
		super.updateLivesColor();
		// updateLivesColor can run before num1 is created, for example during the parent
		// constructor, and then only the base behaviour applies.
		if(num1 == null){return;}
		// Lives 7 down to 1 show number1 up to number7, so the shown number rises as lives are
		// lost. Any other value leaves the text as it is.
		switch(lives){
		case 7 :
			num1.setText(context.getResources().getString(
					R.string.number1));
			break;
		case 6 :
			num1.setText(context.getResources().getString(
					R.string.number2));
			break;
		case 5 :
			num1.setText(context.getResources().getString(
					R.string.number3));
			break;
		case 4 :
			num1.setText(context.getResources().getString(
					R.string.number4));
			break;
		case 3 :
			num1.setText(context.getResources().getString(
					R.string.number5));
			break;
		case 2 :
			num1.setText(context.getResources().getString(
					R.string.number6));
			break;
		case 1 :
			num1.setText(context.getResources().getString(
					R.string.number7));
			break;
		}
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent gl_ae){
		super.actionPerformed(gl_ae);
		if(gl_ae.getSource().equals(butOK)){
			// A "+" sign is always wrong. With "-", only digits 0, 5 and 5 win; any other
			// combination costs a life.
			if(txtSign.getText().equals("-")){
				// right sign
				if(selector1.getNumber() == 0 && selector2.getNumber() == 5 && selector3.getNumber() == 5){
					//answer right
					finishLevel();
				}else{
					decrementLives();
				}
			}else{
				decrementLives();
			}
		}else if(gl_ae.getSource().equals(butSign)){
			// Each press flips the sign, and the OK check compares against this exact text.
			if(txtSign.getText().equals("+")){
				txtSign.setText("-");
			}else{
				txtSign.setText("+");
			}
		}
	}

}
