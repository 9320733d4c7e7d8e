package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.gameelements.GL_Text;

/**
 * The question has three lines. The line named by the level_skyscraper_right_line resource sits in
 * a horizontal scroll view, and scrolling it reveals a continue button beyond the right edge that
 * finishes the level.
 */
public class Level_Skyscraper extends Level4A {
	
	protected int 			rightLine;
	protected GL_Text		line1;
	protected GL_Text		line2;
	protected GL_Text		line3;
	protected GL_ScrollView	scrollView;
	protected GL_Button		butContinue;
	
	/**
	 * Constructor of Objects of this class
	 *  
	 * @param c: the default android-context
	 * @param currentLevel: The level-number
	 */
	public Level_Skyscraper(Context c, int currentLevel) {
		super(c, currentLevel, "", c.getResources().getString(R.string.level_skyscraper_answ1), c.getResources().getString(R.string.level_skyscraper_answ2), 
				c.getResources().getString(R.string.level_skyscraper_answ3), c.getResources().getString(R.string.level_skyscraper_answ4), 0);
		rightLine = Integer.parseInt(c.getResources().getString(R.string.level_skyscraper_right_line));
		initializeElementsSkyscraper(c.getResources().getString(R.string.level_skyscraper_question_line_1), c.getResources().getString(R.string.level_skyscraper_question_line_2), c.getResources().getString(R.string.level_skyscraper_question_line_3));
		addListenersSkyscraper();
		addElementsToLevelSkyscraper();
	}
	
	
	@Override
	protected void initializeElementsQuestion(String question, boolean noAd) {
		super.initializeElementsQuestion(question, true);
	}
	
	
	protected void initializeElementsSkyscraper(String question_line_1, String question_line_2, String question_line_3) {
		// The line pitch is the font's max text height without its descent. The lines sit one
		// pitch above, on and below the question text's y.
		int questionLineHeight = GL_Font.getDefaultFont().getMaxTextHeight()-GL_Font.getDefaultFont().getMaxDescent();
		line1 = new GL_Text(question_line_1, GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY()-questionLineHeight, 2, 2, defaultQuestionColor);
		line2 = new GL_Text(question_line_2, GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY(), 2, 2, defaultQuestionColor);
		line3 = new GL_Text(question_line_3, GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY()+questionLineHeight, 2, 2, defaultQuestionColor);
		// For an empty or whitespace-only third line, hide it and move the other two down half a
		// pitch so the pair is centred.
		if(question_line_3.matches("\\s*")) {
			line3.setVisible(false);
			line1.setPosY(line1.getPosY()+questionLineHeight/2);
			line2.setPosY(line2.getPosY()+questionLineHeight/2);
		}
		switch(rightLine) {
		case 1:
			// Starts at the question text's left edge, runs to the screen's right edge and is 1.1
			// lines tall. The button at screenWidth+30 is reached only by scrolling.
			scrollView = new GL_ScrollView(line1.getPosX()-txtQuestion.getAutoBoundsWidth()/2, line1.getPosY()-questionLineHeight/2, screenWidth-(line1.getPosX()-txtQuestion.getAutoBoundsWidth()/2), (int)(questionLineHeight*1.1), screenWidth, screenHeight,
					displayPixelWidth, displayPixelHeight);
			butContinue = new GL_Button(0xFF00FF00, 300, questionLineHeight, context.getResources().getString(R.string.dialog_continue), GL_Font.getDefaultSmallFont(), GL_Font.getDefaultSmallFont(), screenWidth+30, line1.getPosY()-questionLineHeight/2);
			break;
		case 2:
			scrollView = new GL_ScrollView(line2.getPosX()-txtQuestion.getAutoBoundsWidth()/2, line2.getPosY()-questionLineHeight/2, screenWidth-(line2.getPosX()-txtQuestion.getAutoBoundsWidth()/2), (int)(questionLineHeight*1.1), screenWidth, screenHeight,
					displayPixelWidth, displayPixelHeight);
			butContinue = new GL_Button(0xFF00FF00, 300, questionLineHeight, context.getResources().getString(R.string.dialog_continue), GL_Font.getDefaultSmallFont(), GL_Font.getDefaultSmallFont(), screenWidth+30, line2.getPosY()-questionLineHeight/2);
			break;
		default:
			scrollView = new GL_ScrollView(line3.getPosX()-txtQuestion.getAutoBoundsWidth()/2, line3.getPosY()-questionLineHeight/2, screenWidth-(line3.getPosX()-txtQuestion.getAutoBoundsWidth()/2), (int)(questionLineHeight*1.1), screenWidth, screenHeight,
					displayPixelWidth, displayPixelHeight);
			butContinue = new GL_Button(0xFF00FF00, 300, questionLineHeight, context.getResources().getString(R.string.dialog_continue), GL_Font.getDefaultSmallFont(), GL_Font.getDefaultSmallFont(), screenWidth+30, line3.getPosY()-questionLineHeight/2);
		}
		scrollView.showScrollbars(false);
		scrollView.disableVerticalScroll();
	}
	
	protected void addListenersSkyscraper() {
		butContinue.addActionListener(this);
	}
	

	protected void addElementsToLevelSkyscraper() {
		// The right line goes into the scroll view rather than the level, so only it moves; the
		// other two stay fixed.
		switch(rightLine) {
		case 1:
			levelElements.add(line2);
			levelElements.add(line3);
			scrollView.add(line1);
			break;

		case 2:
			levelElements.add(line1);
			levelElements.add(line3);
			scrollView.add(line2);
			break;

		default:
			levelElements.add(line1);
			levelElements.add(line2);
			scrollView.add(line3);
		}
		scrollView.add(butContinue);
		levelElements.add(scrollView);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		if(!disableInput) {
			if(event.getSource().equals(butContinue)) finishLevel();
		}
	}
}
