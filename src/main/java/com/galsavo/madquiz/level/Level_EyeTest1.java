/*
 * Builds an eye-chart trick question. The question text is hidden and redrawn as up to three
 * separate lines, with the final 'G' of the last line split off as its own tappable "G!" text.
 * Below it sit nine chart letters in rows of two, three and four, drawn in three fonts. Tapping
 * "G!" finishes the level, tapping any chart letter costs a life, and the redrawn question lines
 * get no listener. A glasses picture is placed next to the question image, offset differently on
 * long screens.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_EyeTest1 extends LevelWithQuestion {

	protected GL_Text txtArray[] = new GL_Text[9];
	
	protected GL_Text letter, line1,line2,line3;
	
	private GL_Texture picManschgalGlasses;
	
	public Level_EyeTest1(Context context, int levelNumber) {
		super(context, levelNumber, context.getResources().getString(R.string.level_eyetest1_question));

		initializeElementsEyeTest1();
		addListenersEyeTest1();
		addElementsToLevelEyeTest1();
	}

	
	
	protected void initializeElementsEyeTest1() {
		txtQuestion.setVisible(false);
		
		if(isLongScreen)
			picManschgalGlasses = new GL_Texture(context, imgQuestion.getPosX() +  0 - 3, imgQuestion.getPosY() + 279, 134, 128, R.drawable.manschgal_glasses );
		else
			picManschgalGlasses = new GL_Texture(context, imgQuestion.getPosX() + 11 - 3, imgQuestion.getPosY() + 296, 134, 128, R.drawable.manschgal_glasses );
		
		// Line spacing used to stack the three lines around the question's y, one spacing above
		// and one below.
		int sureWhitespace = GL_Font.getDefaultFont().getMaxTextHeight() - GL_Font.getDefaultFont().getMaxDescent();
		
		line1 = new GL_Text(getTextLine(1), GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY()-sureWhitespace, 2,2, defaultQuestionColor);
		line2 = new GL_Text(getTextLine(2), GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY(), 2,2, defaultQuestionColor);
		line3 = new GL_Text(getTextLine(3), GL_Font.getDefaultFont(), txtQuestion.getPosX(), txtQuestion.getPosY()+sureWhitespace, 2,2, defaultQuestionColor);
		

		GL_Text lastLine;
		// With two lines, both move down half a spacing so the pair straddles the question's y;
		// with one line it takes line2's position.
		if(txtQuestion.getLineCount() == 2) {
			line3.setVisible(false);
			line1.setPosY(line1.getPosY() + sureWhitespace/2);
			line2.setPosY(line2.getPosY() + sureWhitespace/2);
			
			lastLine = line2;
		}
		else if(txtQuestion.getLineCount() == 1) {
			line2.setVisible(false);
			line3.setVisible(false);
			line1.setPosition(line2.getPosX(), line2.getPosY());
			
			lastLine = line1;
		}
		else
			lastLine = line3;
				
		// Cuts the last line at its last 'G' and drops everything from it on; that line must
		// contain a 'G', since lastIndexOf returns -1 otherwise and substring throws.
		lastLine.setText(lastLine.getText().substring(0, lastLine.getText().lastIndexOf('G')  ));
		// The letter starts at the shortened line's right edge. The next two shifts move the line
		// left by half the letter's width plus half a whitespace, and the letter left by half its
		// width less one whitespace, leaving 1.5 whitespace widths between them.
		letter = new GL_Text("G!", GL_Font.getDefaultFont(), lastLine.getPosBottomRight().getX(), lastLine.getPosY(), 2, 2, defaultQuestionColor);
		lastLine.setPosX(lastLine.getPosX() - letter.getWidth()/2 - GL_Font.getDefaultFont().getWhitespaceWidth()/2);
		letter.setPosX(letter.getPosX() - letter.getWidth()/2 + GL_Font.getDefaultFont().getWhitespaceWidth());

		
		
		//Die Textlines auf der untersten Linie
		int x,y;

		// Rows are spaced by screenWidth / 3, / 4 and / 5, so they hold 2, 3 and 4 letters at
		// content offsets 50, 170 and 300; at width 1200 the first row sits at x 400 and 800.
		x = screenWidth / 3;
		y = getLevelContentStartY() + 50;
		txtArray[0] = new GL_Text("E", GL_Font.getDefaultFont(), x, y);
		x = screenWidth / 3 *2;
		y = getLevelContentStartY() + 50;
		txtArray[1] = new GL_Text("P", GL_Font.getDefaultFont(), x, y);

		//Zweite Reihe von unten
		x = screenWidth / 4;
		y = getLevelContentStartY() + 170;
		txtArray[2] = new GL_Text("O", GL_Font.getDefaultSmallFont(), x, y);
		x = screenWidth / 4 *2;
		y = getLevelContentStartY() + 170;
		txtArray[3] = new GL_Text("M", GL_Font.getDefaultSmallFont(), x, y);
		x = screenWidth / 4 *3;
		y = getLevelContentStartY() + 170;
		txtArray[4] = new GL_Text("T", GL_Font.getDefaultSmallFont(), x, y);

		//dritte Reihe von unten
		x = screenWidth / 5;
		y = getLevelContentStartY() + 300;
		txtArray[5] = new GL_Text("S", GL_Font.savedFont3, x, y);
		x = screenWidth / 5 *2;
		y = getLevelContentStartY() + 300;
		txtArray[6] = new GL_Text("R", GL_Font.savedFont3, x, y);
		x = screenWidth / 5 *3;
		y = getLevelContentStartY() + 300;
		txtArray[7] = new GL_Text("B", GL_Font.savedFont3, x, y);
		x = screenWidth / 5 *4;
		y = getLevelContentStartY() + 300;
		txtArray[8] = new GL_Text("D", GL_Font.savedFont3, x, y);

		for(int i = 0; i<txtArray.length; i++) {
			GL_Text t = txtArray[i];
			if(i<2) t.setPosX(t.getPosX() - txtArray[0].getWidth()/2);
			if(i<5) t.setPosX(t.getPosX() - txtArray[2].getWidth()/2);
			else t.setPosX(t.getPosX() - txtArray[5].getWidth()/2);
		}
	}

	//@param line			1,2 or 3
	private String getTextLine(int line) {
		int lineIndex = line - 1; 
		
		String[] lines = txtQuestion.getText().split("\n");
		
		if(lineIndex >= lines.length)
			return "";
		else return lines[lineIndex];
	}
	
	
	
	protected void addListenersEyeTest1() {
		letter.addActionListener(this);
		for(GL_Text t:txtArray)
			t.addActionListener(this);
	}

	
	protected void addElementsToLevelEyeTest1() {
		levelElements.add(picManschgalGlasses);
		
		levelElements.add(line1);
		levelElements.add(line2);
		levelElements.add(line3);
		levelElements.add(letter);
		
		for(GL_Text t:txtArray)
			levelElements.add(t);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		super.actionPerformed(e);
		
		// Only "G!" and the nine chart letters register this level as a listener, so any other
		// GL_Text here is a wrong answer.
		if(e.getSource() instanceof GL_Text) {
			if(e.getSource().equals(letter))
				finishLevel();
			else
				decrementLives();
		}
	}

	
}
