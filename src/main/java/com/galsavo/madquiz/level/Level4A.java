/*
 * Builds a four-answer quiz level on top of LevelWithQuestion. Each constructor lets the
 * superclass lay out the question, then creates the buttons below the content start, registers
 * this level as their listener and adds them to levelElements, in that order, and finally stores
 * rightAnswer. A click enters actionPerformed, which passes the event to the superclass and then
 * maps the source button to its buttonAnswerN_clicked hook. The default hooks all call
 * answerClicked, which compares the index with rightAnswer.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.adapted_gameelemts.Button_XA;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

/**
 * The standard quiz level: a {@link LevelWithQuestion question} and four answer buttons in a 2x2 grid below it,
 * 1 and 2 in the upper row, 3 and 4 in the lower one.
 * <p>A click on button N reaches {@code buttonAnswerN_clicked()}. By default the {@link #rightAnswer right answer}
 * finishes the level and every other one costs a life.
 */
public class Level4A extends LevelWithQuestion {

	//========= elements ========//

	protected GL_Button butAnsw1, butAnsw2, butAnsw3, butAnsw4;

	/** The 1-based index of the right button. 0, or any other number outside 1 to 4, makes every button wrong.
	 * It is read on each click, so subclasses may change it after construction. */
	protected int rightAnswer;

	//======= constructors ======//

	/**
	 * Constructor for {@code Level4A} with a text question.
	 * @param context the current context
	 * @param levelNumber the number of this level
	 * @param question the question
	 * @param answ1 the text of the upper left button
	 * @param answ2 the text of the upper right button
	 * @param answ3 the text of the lower left button
	 * @param answ4 the text of the lower right button
	 * @param rightAnswer the 1-based index of the right button, 0 for none
	 */
	public Level4A(Context context, int levelNumber, String question, String answ1, String answ2, String answ3,
			String answ4, int rightAnswer) {
		super(context, levelNumber, question);
		initializeElements4A(answ1, answ2, answ3, answ4);
		addListeners4A();
		addElementsToLevel4A();
		// Stored last; it is read only when a click arrives, so its place after the init steps
		// does not affect the layout.
		this.rightAnswer = rightAnswer;
	}

	/**
	 * Constructor for {@code Level4A} with a text question, resized to the screen width in portrait mode.
	 * @see #Level4A(Context, int, String, String, String, String, String, int)
	 * @param portrait whether the device is in portrait mode
	 */
	public Level4A(Context context, int levelNumber, String question, String answ1, String answ2, String answ3,
			String answ4, int rightAnswer, boolean portrait) {
		super(context, levelNumber, question, portrait);
		initializeElements4A(answ1, answ2, answ3, answ4);
		addListeners4A();
		addElementsToLevel4A();
		this.rightAnswer = rightAnswer;
	}

	/**
	 * Constructor for {@code Level4A} with a text question and a picture beside it.
	 * @see #Level4A(Context, int, String, String, String, String, String, int)
	 * @param pictureId the id of the question picture
	 * @param pictureWidth the width of the question picture
	 * @param pictureHeight the height of the question picture
	 */
	public Level4A(Context context, int levelNumber, int pictureId, int pictureWidth, int pictureHeight,
			String question, String answ1, String answ2, String answ3, String answ4, int rightAnswer) {
		super(context, levelNumber, question, pictureId, pictureWidth, pictureHeight);
		initializeElements4A(answ1, answ2, answ3, answ4);
		addListeners4A();
		addElementsToLevel4A();
		this.rightAnswer = rightAnswer;
	}

	/**
	 * Constructor for {@code Level4A} with a picture as the whole question. {@link #txtQuestion} stays null.
	 * @see #Level4A(Context, int, String, String, String, String, String, int)
	 * @param pictureId the id of the question picture
	 * @param pictureWidth the width of the question picture
	 * @param pictureHeight the height of the question picture
	 */
	public Level4A(Context context, int levelNumber, int pictureId, int pictureWidth, int pictureHeight,
			String answ1, String answ2, String answ3, String answ4, int rightAnswer) {
		// Same steps as the other constructors; the buttons are placed the same way whether or not
		// there is a text question.
		super(context, levelNumber, pictureId, pictureWidth, pictureHeight);
		initializeElements4A(answ1, answ2, answ3, answ4);
		addListeners4A();
		addElementsToLevel4A();
		this.rightAnswer = rightAnswer;
	}

	//======== methods =========//

	/**
	 * Initializes {@link #butAnsw1} to {@link #butAnsw4} and sets their texts.
	 * <p><b>requires super call before everything else!</b>
	 */
	protected void initializeElements4A(String answ1, String answ2, String answ3, String answ4) {
		// Two 192 px rows and one 32 px gap fill LEVEL_CONTENT_MIN_HEIGHT. The two columns and
		// their 32 px gap are centred: 2*656 + 32 = 1344 starts at bufferX/2 + 48 like the top bar,
		// and 2*752 + 32 = 1536 on long screens matches the long question background.
		int width = isLongScreen ? 752 : 656;
		int typeLeft = isLongScreen ? Button_XA.BUTTON_TYPE_NORMAL_LONG_LEFT : Button_XA.BUTTON_TYPE_NORMAL_LEFT;
		int typeRight = isLongScreen ? Button_XA.BUTTON_TYPE_NORMAL_LONG_RIGHT : Button_XA.BUTTON_TYPE_NORMAL_RIGHT;
		// On a 1920 wide normal screen, (1920 - 1312 - 32) / 2 = 288 and xRight = 288 + 656 + 32 =
		// 976.
		int xLeft = (screenWidth - 2 * width - 32) / 2;
		int xRight = xLeft + width + 32;
		// Comes from the superclass, whose constructor must already have run; both rows hang from
		// this y.
		int yTop = getLevelContentStartY();
		// 192 for the upper row plus the 32 px gap, so the lower row starts 224 below the upper
		// one.
		int yBottom = yTop + 192 + 32;

		butAnsw1 = new Button_XA(context, xLeft, yTop, typeLeft);
		butAnsw2 = new Button_XA(context, xRight, yTop, typeRight);
		butAnsw3 = new Button_XA(context, xLeft, yBottom, typeLeft);
		butAnsw4 = new Button_XA(context, xRight, yBottom, typeRight);

		// Texts are set only after all four buttons exist.
		butAnsw1.setText(answ1);
		butAnsw2.setText(answ2);
		butAnsw3.setText(answ3);
		butAnsw4.setText(answ4);
	}

	/**
	 * Adds this to the answer buttons.
	 */
	protected void addListeners4A() {
		// Registering this routes every answer click to actionPerformed below.
		butAnsw1.addActionListener(this);
		butAnsw2.addActionListener(this);
		butAnsw3.addActionListener(this);
		butAnsw4.addActionListener(this);
	}

	/**
	 * Adds the answer buttons to {@link #levelElements}. Subclasses remove exactly these objects again.
	 */
	protected void addElementsToLevel4A() {
		// The same instances stay in the fields, so the identity checks in actionPerformed and any
		// removal by subclasses refer to exactly these objects.
		levelElements.add(butAnsw1);
		levelElements.add(butAnsw2);
		levelElements.add(butAnsw3);
		levelElements.add(butAnsw4);
	}

	@Override
	public void actionPerformed(GL_ActionEvent e) {
		// The superclass handler sees every event first, whatever its source; only then is the
		// source matched against the answer buttons.
		super.actionPerformed(e);
		// Compared by identity, so copies of the buttons (Level_Orange's Button_Orange) are no
		// answers.
		Object source = e.getSource();
		// At most one hook runs per event; a source that is none of the four buttons triggers
		// none.
		if (source == butAnsw1)
			buttonAnswer1_clicked();
		else if (source == butAnsw2)
			buttonAnswer2_clicked();
		else if (source == butAnsw3)
			buttonAnswer3_clicked();
		else if (source == butAnsw4)
			buttonAnswer4_clicked();
	}

	/**
	 * Overriding a hook replaces the right or wrong check for that button only.
	 */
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

	/**
	 * The right answer finishes the level at once; any other shows the fail overlay and costs a life,
	 * or ends the game on the last one.
	 */
	private void answerClicked(int answer) {
		// With rightAnswer 3, button 3 calls finishLevel and buttons 1, 2 and 4 call
		// decrementLives; with rightAnswer 0 every click calls decrementLives.
		if (answer == rightAnswer)
			finishLevel();
		else
			decrementLives();
	}
}
