/*
 * Builds a six-answer level in the same order as Level4A: the superclass question layout, then
 * initializeElements6A, addListeners6A and addElementsToLevel6A, then rightAnswer.
 * initializeElements6A only picks the left column, the gap and the button types for the screen
 * shape. It passes them to initializeButtons6A, which spaces the buttons by the first button's own
 * width and height. Level6APict overrides the first step and reuses the second. Clicks follow the
 * same identity match into per-button hooks that all end in answerClicked.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.adapted_gameelemts.Button_XA;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

/**
 * Like {@link Level4A}, with six answers: a text question and six answer buttons in three columns and two rows
 * below it, 1 2 3 in the upper row and 4 5 6 in the lower one.
 * <p>A click on button N reaches {@code buttonAnswerN_clicked()}. By default the {@link #rightAnswer right answer}
 * finishes the level and every other one costs a life.
 */
public class Level6A extends LevelWithQuestion {

	//========= elements ========//

	protected GL_Button butAnsw1, butAnsw2, butAnsw3, butAnsw4, butAnsw5, butAnsw6;

	/** The 1-based index of the right button. 0, or any other number outside 1 to 6, makes every button wrong.
	 * It is read on each click, so subclasses may change it after construction. */
	protected int rightAnswer;

	//======= constructors ======//

	/**
	 * Constructor for {@code Level6A}.
	 * @param context the current context
	 * @param levelNumber the number of this level
	 * @param question the question
	 * @param answ1 the text of button 1 (upper left); answ2 to answ6 likewise, row by row
	 * @param rightAnswer the 1-based index of the right button, 0 for none
	 */
	protected Level6A(Context context, int levelNumber, String question, String answ1, String answ2, String answ3,
			String answ4, String answ5, String answ6, int rightAnswer) {
		// Protected, so six-answer levels are created only through subclasses.
		super(context, levelNumber, question);
		// This call is dynamically bound: an override such as Level6APict's runs here, before that
		// subclass's field initialisers and constructor body.
		initializeElements6A(answ1, answ2, answ3, answ4, answ5, answ6);
		addListeners6A();
		addElementsToLevel6A();
		this.rightAnswer = rightAnswer;
	}

	//======== methods =========//

	/**
	 * Initializes {@link #butAnsw1} to {@link #butAnsw6} as "short" buttons over the whole content width.
	 */
	protected void initializeElements6A(String answ1, String answ2, String answ3, String answ4, String answ5,
			String answ6) {
		// The same block as Level4A's buttons: 3*420 + 2*42 = 1344 from bufferX/2 + 48, or
		// 3*480 + 2*48 = 1536 under the long question background.
		if (isLongScreen)
			initializeButtons6A((screenWidth - 1536) / 2, 48, Button_XA.BUTTON_TYPE_SHORT_LONG_LEFT,
					Button_XA.BUTTON_TYPE_SHORT_LONG_MIDDLE, Button_XA.BUTTON_TYPE_SHORT_LONG_RIGHT,
					answ1, answ2, answ3, answ4, answ5, answ6);
		else
			initializeButtons6A((screenWidth - 1344) / 2, 42, Button_XA.BUTTON_TYPE_SHORT_LEFT,
					Button_XA.BUTTON_TYPE_SHORT_MIDDLE, Button_XA.BUTTON_TYPE_SHORT_RIGHT,
					answ1, answ2, answ3, answ4, answ5, answ6);
	}

	/**
	 * Creates the six buttons row by row from the content start, the left column at {@code x} and the columns
	 * {@code gapX} apart, the two rows 32 px apart, and sets their texts.
	 */
	protected void initializeButtons6A(int x, int gapX, int typeLeft, int typeMiddle, int typeRight,
			String... answers) {
		// On a 1920 wide normal screen the caller passes x = (1920 - 1344) / 2 = 288.
		int y = getLevelContentStartY();
		butAnsw1 = new Button_XA(context, x, y, typeLeft);
		// Spacing comes from the first button's real width, so the type decides the columns: a 420
		// wide button with gap 42 gives a step of 462 and columns at 288, 750 and 1212.
		int step = butAnsw1.getWidth() + gapX;
		butAnsw2 = new Button_XA(context, x + step, y, typeMiddle);
		butAnsw3 = new Button_XA(context, x + 2 * step, y, typeRight);

		// The lower row starts one button height plus 32 px below the upper one; every position
		// uses butAnsw1's size.
		y += butAnsw1.getHeight() + 32;
		butAnsw4 = new Button_XA(context, x, y, typeLeft);
		butAnsw5 = new Button_XA(context, x + step, y, typeMiddle);
		butAnsw6 = new Button_XA(context, x + 2 * step, y, typeRight);

		// answers needs at least six entries: fewer throws ArrayIndexOutOfBoundsException, and any
		// extra ones are ignored.
		butAnsw1.setText(answers[0]);
		butAnsw2.setText(answers[1]);
		butAnsw3.setText(answers[2]);
		butAnsw4.setText(answers[3]);
		butAnsw5.setText(answers[4]);
		butAnsw6.setText(answers[5]);
	}

	/**
	 * Adds this to the answer buttons.
	 */
	protected void addListeners6A() {
		butAnsw1.addActionListener(this);
		butAnsw2.addActionListener(this);
		butAnsw3.addActionListener(this);
		butAnsw4.addActionListener(this);
		butAnsw5.addActionListener(this);
		butAnsw6.addActionListener(this);
	}

	/**
	 * Adds the answer buttons to {@link #levelElements}.
	 */
	protected void addElementsToLevel6A() {
		levelElements.add(butAnsw1);
		levelElements.add(butAnsw2);
		levelElements.add(butAnsw3);
		levelElements.add(butAnsw4);
		levelElements.add(butAnsw5);
		levelElements.add(butAnsw6);
	}

	@Override
	public void actionPerformed(GL_ActionEvent e) {
		// As in Level4A, the superclass sees every event before the answer check.
		super.actionPerformed(e);
		// Compared by identity, as in Level4A.
		Object source = e.getSource();
		if (source == butAnsw1)
			buttonAnswer1_clicked();
		else if (source == butAnsw2)
			buttonAnswer2_clicked();
		else if (source == butAnsw3)
			buttonAnswer3_clicked();
		else if (source == butAnsw4)
			buttonAnswer4_clicked();
		else if (source == butAnsw5)
			buttonAnswer5_clicked();
		else if (source == butAnsw6)
			buttonAnswer6_clicked();
	}

	protected void buttonAnswer1_clicked() {
		answerClicked(1);
	}

	protected void buttonAnswer2_clicked() {
		answerClicked(2);
	}

	protected void buttonAnswer3_clicked() {
		answerClicked(3);
	}

	protected void buttonAnswer4_clicked() {
		answerClicked(4);
	}

	protected void buttonAnswer5_clicked() {
		answerClicked(5);
	}

	protected void buttonAnswer6_clicked() {
		answerClicked(6);
	}

	/**
	 * The right answer finishes the level at once; any other shows the fail overlay and costs a life,
	 * or ends the game on the last one.
	 */
	private void answerClicked(int answer) {
		// With rightAnswer 5 only button 5 finishes the level; 0 or 7 makes every click cost a
		// life.
		if (answer == rightAnswer)
			finishLevel();
		else
			decrementLives();
	}
}
