package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;

import java.util.Calendar;

/**
 * Same round as Level_Rock, on a six-answer picture board with five picks: rock, paper, scissors,
 * lizard and Spock.
 */
public class Level_Rock2 extends Level6APict {
	
	//Pictures used by both the player and the quiz
	protected GL_Texture picRock; 
	protected GL_Texture picPaper;
	protected GL_Texture picScissors;
	protected GL_Texture picLizard;
	protected GL_Texture picSpock;
	protected GL_Texture picQuiz;
	protected GL_Texture picYou;
	
	//Background element and text displayed on the background element. These are hidden by default, and only appear once a player and the quiz have both made their choice
	protected GL_Rectangle rectBackground;
	protected GL_Text txtYou;
	protected GL_Text txtQuiz;
	
	//Counter for the turns in between player choice and quiz choice. There should be only 5 choices per quiz.
	protected int turn = 1;
	//The quiz choice and the players choice
	protected Choice quizPick;
	protected Choice playersPick;
	
	//Animation thingies
	protected enum GameState { CHOOSING, DISPLAYED_YOU, DISPLAYED_QUIZ, DISPLAYED_WINNER };
	protected GameState state = GameState.CHOOSING;
	protected long lastAction;					//Keep track of the animations
	
	
	protected enum Choice {
		ROCK, SCISSORS, PAPER,
		LIZARD, SPOCK;
		
		/**
		 * The result is from the player's side: DRAW on equal picks, WIN if this beats quizPick,
		 * else LOOSE. Each pick beats exactly two others, e.g. SPOCK beats SCISSORS and ROCK.
		 */
		public Result fightAgainst(Choice quizPick) {
			if (quizPick == this)
				return Result.DRAW; 
			switch (this) {
				case ROCK: return (quizPick == SCISSORS || quizPick == LIZARD) ? Result.WIN : Result.LOOSE;
				case SCISSORS: return (quizPick == PAPER || quizPick == LIZARD) ? Result.WIN : Result.LOOSE;
				case PAPER: return (quizPick == SPOCK || quizPick == ROCK) ? Result.WIN : Result.LOOSE;
				case LIZARD: return (quizPick == PAPER || quizPick == SPOCK) ? Result.WIN : Result.LOOSE;
				case SPOCK: return (quizPick == SCISSORS || quizPick == ROCK) ? Result.WIN : Result.LOOSE;
			}
			// Reached only by a constant that has no case above, which would then always lose.
			return Result.LOOSE;
		}
	};
	protected enum Result { WIN, LOOSE, DRAW };
	
	
	public Level_Rock2(Context c, int levelNumber) {
		super(c, levelNumber, R.drawable.rules, 288, 432, c.getResources().getString(R.string.level_rock2_question), "", "", "", "", "", "", 0);
		initializeElementsRock();
		addElementsToLevelRock();
	}

	@Override
	protected void initializeElementsQuestion(String question, boolean noAd){
		// Passes true whatever the argument, so borders are always on.
		super.initializeElementsQuestion(question, true); //Always allow borders
		
		//Initialize rectangle that is drawn below the text
		int width = txtQuestion.getAutoBoundsWidth().intValue() - 40;
		int height = txtQuestion.getAutoBoundsHeight().intValue() - 40;
		rectBackground = new GL_Rectangle(txtQuestion.getPosX() - width / 2, txtQuestion.getPosY() - height / 2, width, height);
		rectBackground.setAlpha(0.45f);
		rectBackground.setVisible(false);
		
		//Initialize texts at the corners of the window drawn in the middle of the screen
		txtYou = new GL_Text(context.getResources().getString(R.string.level_rock_your_choice), GL_Font.getDefaultSmallFont(), 10, 10, 2, 4);
		txtQuiz = new GL_Text(context.getResources().getString(R.string.level_rock_quiz_choice), GL_Font.getDefaultSmallFont(), 10, 10, 2, 4);
		txtYou.setVisible(false);
		txtQuiz.setVisible(false);
	}
	
	protected void initializeElementsRock() { 
		//Initialize pictures of the rock/paper/scissors/lizard/spock
		picRock = new GL_Texture(context, butAnsw1.getMiddleX() - 96, butAnsw1.getMiddleY() - 96, 192, 192, R.drawable.rock);
		picPaper = new GL_Texture(context, butAnsw2.getMiddleX() - 96, butAnsw2.getMiddleY() - 96, 192, 192, R.drawable.paper);
		picScissors = new GL_Texture(context, butAnsw3.getMiddleX() - 96, butAnsw3.getMiddleY() - 96, 192, 192, R.drawable.scissors);
		picLizard = new GL_Texture(context, butAnsw4.getMiddleX() - 96, butAnsw4.getMiddleY() - 96, 192, 192, R.drawable.lizard);
		picSpock = new GL_Texture(context, butAnsw5.getMiddleX() - 96, butAnsw5.getMiddleY() - 96, 192, 192, R.drawable.spock);

		//Get rid of answer 6
		butAnsw6.setVisible(false);
		butAnsw6.removeAllActionListeners();
	}
	
	@Override
	protected void updateTime(){
		super.updateTime();
		
		//Change animations when needed
		if (state != null && state != GameState.CHOOSING){
			// Thresholds are measured from the click: the quiz pick shows after 540 ms, the
			// colored result after 960 ms, and the result is applied after 1420 ms.
			long waitTime = Calendar.getInstance().getTimeInMillis() - lastAction;
			switch (state){
			case DISPLAYED_YOU: //What the player chose is on screen, but not the quiz => delay showing what the quiz chose
				if (waitTime > 540L){
					disableInput = true; //Disable input while quiz is making choice. (Animation can be quite slow, so don't choose different menu)
					txtQuiz.setVisible(true);
					picQuiz.setVisible(true);
					state = GameState.DISPLAYED_QUIZ;
				}
				break;
				
			case DISPLAYED_QUIZ: //Both partys display their choice, so decide who wins or draws
				if (waitTime > 960L){
					fight();
					rectBackground.setVisible(true);
					state = GameState.DISPLAYED_WINNER;
				}
				break;
				
			case DISPLAYED_WINNER:
				if (waitTime > 1420L){
					// fight() runs again only to get the result; both picks are unchanged, so the
					// color stays the same.
					Result winner = fight();
					// A false return, out of turns, leaves state at DISPLAYED_WINNER.
					if (evaluate(winner))
						state = GameState.CHOOSING;
				}
				break;
			}
		}
	}
	
	/**
	 * picYou and picQuiz are drawn by draw() rather than listed here.
	 */
	protected void addElementsToLevelRock(){
		levelElements.add(picRock);
		levelElements.add(picPaper);
		levelElements.add(picScissors);
		levelElements.add(picLizard);
		levelElements.add(picSpock);
		levelElements.add(rectBackground);
		levelElements.add(txtYou);
		levelElements.add(txtQuiz);
	}
	
	@Override
	protected void buttonAnswer1_clicked(){
		// The player's picture must be loaded first, because loadQuizChoice positions picQuiz
		// using picYou's size. lastAction is set last to start the timer.
		loadPlayerChoice(Choice.ROCK);
		loadQuizChoice();
		state = GameState.DISPLAYED_YOU;
		lastAction = Calendar.getInstance().getTimeInMillis();
	}
	
	@Override
	protected void buttonAnswer2_clicked(){
		loadPlayerChoice(Choice.PAPER);
		loadQuizChoice();
		state = GameState.DISPLAYED_YOU;
		lastAction = Calendar.getInstance().getTimeInMillis();
	}
	
	@Override
	protected void buttonAnswer3_clicked(){
		loadPlayerChoice(Choice.SCISSORS);
		loadQuizChoice();
		state = GameState.DISPLAYED_YOU;
		lastAction = Calendar.getInstance().getTimeInMillis();
	}
	
	@Override
	protected void buttonAnswer4_clicked(){
		loadPlayerChoice(Choice.LIZARD);
		loadQuizChoice();
		state = GameState.DISPLAYED_YOU;
		lastAction = Calendar.getInstance().getTimeInMillis();
	}
	
	@Override
	protected void buttonAnswer5_clicked(){
		loadPlayerChoice(Choice.SPOCK);
		loadQuizChoice();
		state = GameState.DISPLAYED_YOU;
		lastAction = Calendar.getInstance().getTimeInMillis();
	}
	
	@Override
	protected void buttonAnswer6_clicked(){
		//Nothing
	}
	
	/**
	 * Hides the previous round's overlay and places the player's picture in the left half of
	 * rectBackground.
	 */
	private void loadPlayerChoice(Choice choice){
		//Load choice
		playersPick = choice;
		
		//set loaded picture for player pick
		switch (choice){
		case ROCK: picYou = new GL_Texture(picRock); break;
		case SCISSORS: picYou = new GL_Texture(picScissors); break;
		case PAPER: picYou = new GL_Texture(picPaper); break;
		case LIZARD: picYou = new GL_Texture(picLizard); break;
		case SPOCK: picYou = new GL_Texture(picSpock); break;
		}
		
		//Get rid of stuff currently displayed (Quiz choice)
		txtQuestion.setVisible(false);
		txtQuiz.setVisible(false);
		if (picQuiz != null) picQuiz.setVisible(false);
		rectBackground.setVisible(false);
		
		//display your choice
		picYou.setPosition(getYourChoicePicX(), getYourChoicePicY());
		txtYou.setPosition(getYourChoicePicX() + picYou.getWidth() / 2, getYourChoicePicY() - 10);
		txtYou.setVisible(true);
		picYou.setVisible(true);
	}

	/**
	 * Centers the picture in the left half of rectBackground. With x 100, width 560 and picture
	 * 192: 100 + (280 - 192) / 2 = 144; the quiz picture gets 424. Y with height 360: (360 - 128)
	 * / 2 = 116 past the top. picYou must not be null.
	 */
	private int getYourChoicePicX() {return rectBackground.getPosX() + (rectBackground.getWidth() / 2 - picYou.getWidth())/2;};
	private int getQuizChoicePicX() {return rectBackground.getPosX() + rectBackground.getWidth() / 2 + (rectBackground.getWidth() / 2 - picYou.getWidth())/2;};
	private int getYourChoicePicY() {return rectBackground.getPosY() + (rectBackground.getHeight() - picYou.getHeight() * 2 / 3)/2;}
	private int getQuizChoicePicY() {return rectBackground.getPosY() + (rectBackground.getHeight() - picYou.getHeight() * 2 / 3)/2;}

	/**
	 * The quiz pick depends only on turn: LIZARD, PAPER, SPOCK, ROCK, SCISSORS for turns 1-5, and
	 * LIZARD after that.
	 */
	private void loadQuizChoice(){
		GL_Texture picture;
		//Load turn quiz-choice
		switch (turn){
		case 1: 
			quizPick = Choice.LIZARD;
			picture = picLizard;
			break;
		case 2:
			quizPick = Choice.PAPER;
			picture = picPaper;
			break;
		case 3: 
			quizPick = Choice.SPOCK;
			picture = picSpock;
			break;
		case 4:
			quizPick = Choice.ROCK;
			picture = picRock;
			break;
		case 5: 
			quizPick = Choice.SCISSORS;
			picture = picScissors;
			break;
		default:
			quizPick = Choice.LIZARD;
			picture = picLizard;
			break;
		}
		//Load picture of stuff chosen by quiz
		picQuiz = new GL_Texture(picture);
		picQuiz.setPosition(getQuizChoicePicX(), getQuizChoicePicY());
		// Stays hidden until DISPLAYED_YOU has lasted 540 ms.
		picQuiz.setVisible(false);
		
		//txt you/quiz is set when picture is made visible
		txtQuiz.setPosition(getQuizChoicePicX() + picQuiz.getWidth() / 2, getQuizChoicePicY() - 10);
	}
	
	/**
	 * Check who won, and set the color of the related rectangle already
	 * @return the result of the player's pick against the quiz's pick
	 */
	private Result fight(){
		Result res = playersPick.fightAgainst(quizPick);
		switch (res) {
		case WIN: rectBackground.setColor(Color.GREEN); break;
		case LOOSE: rectBackground.setColor(Color.RED); break;
		case DRAW: rectBackground.setColor(Color.YELLOW); break;
		}
		//Don't handle results yet, wait until the animations are finished
		return res;
	}
		
	/**
	 * 
	 * @param result the result of the fight
	 * @return true if the game should proceed to the next question, false if the player died
	 */
	private boolean evaluate(Result result){
		// WIN and LOOSE both count a turn and return true. Only a DRAW at turn 5 or later returns
		// false.
		switch (result){
		case WIN: 
			finishLevel(); //Win the level, ask next quiz
			break;
		case LOOSE: 
			decrementLives(); //Lose a life
			break;
		case DRAW: 
			// Input disabled at 540 ms is re-enabled here only on a draw.
			disableInput = false; //Finish animation
			if (turn >= 5){
				gameOver();  //Out of turns
				return false;
			}
			break;
		}

		//Keep track of turns
		turn++;		
		
		return true;
	}
	
	@Override
	public void draw(float[] projectionMatrix) {
		super.draw(projectionMatrix);
		// Both pictures are drawn after super.draw, so they appear on top of what it draws.
		if (!isShowingFailAnimation && !isShowingSkipAnimation){ //Don't draw pictures during animations
			if (picQuiz != null) picQuiz.draw(projectionMatrix);
			if (picYou != null) picYou.draw(projectionMatrix);
		}
	}
}
