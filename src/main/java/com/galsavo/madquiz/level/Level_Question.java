/*
 * A four-answer level whose question strings go to Level4A with an empty first string, while four
 * answer texts are laid out around txtQuestion in two centred lines of two. The answers are
 * created at the origin, measured, then moved, since each line's x depends on the widths of both
 * its words. Only the first answer has this level as listener, and tapping it finishes the level
 * unless input is disabled.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;

public class Level_Question extends Level4A {

	private GL_Text txtQuestion1;
	private GL_Text txtQuestion2;
	private GL_Text txtQuestion3;
	private GL_Text txtQuestion4;
	
	public Level_Question(Context context, int levelNum) {
		super(context, levelNum, "", 
				context.getResources().getString(R.string.level_question_question_1), 
				context.getResources().getString(R.string.level_question_question_2),
				context.getResources().getString(R.string.level_question_question_3),
				context.getResources().getString(R.string.level_question_question_4), 0);
		
		//initialize all elements
		initializeElementsLvlQuestion();
		
		//add listeners
		addListenersLvlQuestion();
		
		//add all elements to levelElements
		addElementsToLevelLvlQuestion();
	}
	
	@Override
	protected void initializeElementsQuestion(String question, boolean noAd){
		// Always passes true, so no ad is shown, whatever is passed in; the answer layout treats
		// txtQuestion.getPosX() as the horizontal centre.
		super.initializeElementsQuestion(question, true);
	}
	
	protected void initializeElementsLvlQuestion(){
		
		// Positions are set further down, once the widths are known; all four answers copy
		// txtQuestion's colour.
		txtQuestion1 = new GL_Text(context.getResources().getString(R.string.level_question_answ1), GL_Font.getDefaultFont(), 0, 0, 0, 2, txtQuestion.getColor());
		txtQuestion2 = new GL_Text(context.getResources().getString(R.string.level_question_answ2), GL_Font.getDefaultFont(), 0, 0, 0, 2, txtQuestion.getColor());
		txtQuestion3 = new GL_Text(context.getResources().getString(R.string.level_question_answ3), GL_Font.getDefaultFont(), 0, 0, 0, 2, txtQuestion.getColor());
		txtQuestion4 = new GL_Text(context.getResources().getString(R.string.level_question_answ4), GL_Font.getDefaultFont(), 0, 0, 0, 2, txtQuestion.getColor());
		
		int spaceWidth = GL_Font.getDefaultFont().getTextWidth(" ");
		// Each line is two answers joined by a space and centred on txtQuestion's x; with widths
		// 100 and 140 and a 20 space, the line is 260 wide and starts at x - 130, with its second
		// word at x - 10.
		int answ1X = txtQuestion.getPosX() - (txtQuestion1.getWidth() + spaceWidth + txtQuestion2.getWidth())/2;
		int answ2X = txtQuestion.getPosX() - (txtQuestion3.getWidth() + spaceWidth + txtQuestion4.getWidth())/2;
		int answY = txtQuestion.getPosY();
		
		// The first pair goes half a line above txtQuestion's y, the second pair half a line
		// below.
		txtQuestion1.setPosition(answ1X, answY - txtQuestion.getLineTextHeight()/2);
		txtQuestion2.setPosition(answ1X + txtQuestion1.getWidth() + spaceWidth, answY - txtQuestion.getLineTextHeight()/2);
		txtQuestion3.setPosition(answ2X, answY + txtQuestion.getLineTextHeight()/2);
		txtQuestion4.setPosition(answ2X + txtQuestion3.getWidth() + spaceWidth, answY + txtQuestion.getLineTextHeight()/2);
	}
	
	protected void addListenersLvlQuestion(){
		// Only the first answer reacts to taps here; the other three get no listener in this
		// class.
		txtQuestion1.addActionListener(this);
	}
	
	protected void addElementsToLevelLvlQuestion(){
		levelElements.add(txtQuestion1);
		levelElements.add(txtQuestion2);
		levelElements.add(txtQuestion3);
		levelElements.add(txtQuestion4);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		super.actionPerformed(e);
		if(disableInput) return;
		if(e.getSource().equals(txtQuestion1)){
			finishLevel();
		}
	}
}
