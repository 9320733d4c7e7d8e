/*
 * Implements a small card-matching level: four hand cards sit in a row below a face-up red four,
 * and tapping one lays it on the pile if it matches the pile's current colour or number.
 * actionPerformed sends taps to playCard, or takes back a played card that is on top, which
 * returns it to its slot and costs a life. After a take-back, updateTopCard recomputes the current
 * colour and number from getTopCard. handleTouchUp moves the card just played to the end of
 * levelElements, and getTopCard reads the end of that list as the top of the pile. Laying all four
 * cards finishes the level.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Uno extends LevelDefault {

	/**
	 * Horizontal gap between hand cards: the width left after four 256-wide cards, split into five
	 * gaps.
	 */
	protected int distanceCards;
	/**
	 * Cards on the pile besides the start card; sets the diagonal offset of the next played card,
	 * and reaching 4 ends the level.
	 */
	protected int numOfCardsPlayed = 0;

	protected GL_Texture		picUNO_start;
	protected GL_Texture		picUNO4b;
	protected GL_Texture		picUNO6g;
	protected GL_Texture		picUNO4r;
	protected GL_Texture		picUNO6r;


	
	// selbst implementiertes Uno
	protected int				current_number	= 4;
	/**
	 * The pile's colour and number, which a played card must match in at least one; they start as
	 * the start card's red four.
	 */
	protected Colors			current_color	= Colors.RED;
	/**
	 * Card accepted on the current tap, waiting for handleTouchUp; null when none is pending.
	 */
	protected GL_Texture		cardToBeAdded	= null;
	/**
	 * One flag per hand card, true while it lies on the pile; actionPerformed uses it to choose
	 * between playing and taking back.
	 */
	protected boolean			played4b		= false;
	protected boolean			played6g		= false;
	protected boolean			played4r		= false;
	protected boolean			played6r		= false;




	public Level_Uno(Context c, int lvl) {

		super(c, lvl);

		initializeElementsUno();
		addListenersUno();
		addElementsToLevelUno();
	}

	
	protected void initializeElementsUno() {
		picUNO_start = new GL_Texture(context, (screenWidth - 256) / 2 - 30, (bufferY / 4) + 40, 256, 352, R.drawable.karte_rot4);
		// E.g. a 1280-wide screen gives (1280 - 1024) / 5 = 51 pixels.
		distanceCards = (screenWidth-1024) / 5;
		
		// Slot k (1 to 4) starts at distanceCards*k + 256*(k-1), so from left to right the cards
		// are red six, green six, blue four and red four, all on one row below the start card.
		picUNO4b 		= new GL_Texture(context, distanceCards*3 + 512, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100, 256, 352, R.drawable.karte_blaue4);
		picUNO6g 		= new GL_Texture(context, distanceCards*2 + 256, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100, 256, 352, R.drawable.karte_gruene6);
		picUNO4r 		= new GL_Texture(context, distanceCards*4 + 768, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100, 256, 352, R.drawable.karte_rot4);
		picUNO6r 		= new GL_Texture(context, distanceCards*1 + 0, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100, 256, 352, R.drawable.karte_rot6);
	}


	protected void addListenersUno() {

		picUNO4b.addActionListener(this);
		picUNO6g.addActionListener(this);
		picUNO4r.addActionListener(this);
		picUNO6r.addActionListener(this);
	}


	protected void addElementsToLevelUno() {

		levelElements.add(picUNO_start);
		levelElements.add(picUNO4b);
		levelElements.add(picUNO6g);
		levelElements.add(picUNO4r);
		levelElements.add(picUNO6r);
	}
	
	

	@Override
	public void actionPerformed(GL_ActionEvent event) {
		super.actionPerformed(event);
		
		if (disableInput)
			return;
		

		if (event.getSource().equals(picUNO4b)) {
			// playCard returns whether the card was accepted, so a rejected card stays in hand and
			// unplayed.
			if (!played4b)
				played4b = playCard(Colors.BLUE, 4, (GL_Texture) event.getSource());
			else if (getTopCard().equals(picUNO4b)) {
				// Only the top card can be taken back: it returns to its slot, the counter drops,
				// colour and number are recomputed from the new top, and a life is lost.
				picUNO4b.setPosition(distanceCards*3 + 512, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100);
				played4b = false;
				numOfCardsPlayed--;
				updateTopCard();
				decrementLives();
			}
		}
		else if (event.getSource().equals(picUNO6g)) {
			if (!played6g)
				played6g = playCard(Colors.GREEN, 6, (GL_Texture) event.getSource());
			else if (getTopCard().equals(picUNO6g)) {
				picUNO6g.setPosition(distanceCards*2 + 256, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100);
				played6g = false;
				numOfCardsPlayed--;
				updateTopCard();
				decrementLives();
			}
		}
		else if (event.getSource().equals(picUNO4r)) {
			if (!played4r)
				played4r = playCard(Colors.RED, 4, (GL_Texture) event.getSource());
			else if (getTopCard().equals(picUNO4r)) {
				picUNO4r.setPosition(distanceCards*4 + 768, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100);
				played4r = false;
				numOfCardsPlayed--;
				updateTopCard();
				decrementLives();
			}
		}
		else if (event.getSource().equals(picUNO6r)) {
			if (!played6r)
				played6r = playCard(Colors.RED, 6, (GL_Texture) event.getSource());
			else if (getTopCard().equals(picUNO6r)) {
				picUNO6r.setPosition(distanceCards*1 + 0, picUNO_start.getPosY() + picUNO_start.getHeight() + (bufferY / 4) + 100);
				played6r = false;
				numOfCardsPlayed--;
				updateTopCard();
				decrementLives();
			}
		}
	}
	
	
	

	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);
		
		// Removing and re-adding puts the card last in levelElements, where getTopCard finds it
		// first.
		if (cardToBeAdded != null) {
			levelElements.remove(cardToBeAdded);
			levelElements.add(cardToBeAdded);
			cardToBeAdded = null;
		}
	}
	
	









// -------------------------------------------------------------------------------------------------
	//   Selbst implementiertes uno
// -------------------------------------------------------------------------------------------------
	
	
	protected boolean playCard(Colors col, int number, GL_Texture card) {
		
		// A card is refused only when both colour and number differ: a green six on a red four
		// fails, while a blue four on a red four matches by number.
		if (col!=current_color && number!=current_number) {
			// Nicht erlaubte Karte
			decrementLives();
			return false;
		}
		
		// Karte kommt aufs ABlageStapel
		current_color = col;
		current_number = number;
		numOfCardsPlayed++;
		
		// The card is only queued here; handleTouchUp moves it in levelElements once the touch
		// ends.
		cardToBeAdded = card;
		
		// Each card is offset 15 pixels right and down per card on the pile, e.g. the third card
		// sits 45 pixels from the start card.
		card.setPosition(picUNO_start.getPosX()+15*numOfCardsPlayed, picUNO_start.getPosY()+15*numOfCardsPlayed);
		
		// Four is the number of hand cards, so the level is set to finish once every hand card is
		// on the pile.
		if (numOfCardsPlayed == 4) {
			finishLevelIn(200);
		}
		return true;
	}
	
	
	
	
	protected GL_Texture getTopCard() {
		// Scans from the end of levelElements down to index 4 for a hand card flagged as played;
		// the flag check matters because cards still in hand are in the list too. If none is
		// found, the start card is the top.
		for (int i=levelElements.size()-1; i>3; i--) {
			if (levelElements.get(i).equals(picUNO4b) && played4b)
				return picUNO4b;
			else if(levelElements.get(i).equals(picUNO4r) && played4r)
				return picUNO4r;
			else if(levelElements.get(i).equals(picUNO6g) && played6g)
				return picUNO6g;
			else if(levelElements.get(i).equals(picUNO6r) && played6r)
				return picUNO6r;
		}
		return picUNO_start;
	}
	
	
	
	protected void updateTopCard() {
		GL_Texture top = getTopCard();
		
		if (top.equals(picUNO4b)) {
			current_color = Colors.BLUE;
			current_number = 4;
		}
		else if (top.equals(picUNO6r)) {
			current_color = Colors.RED;
			current_number = 6;
		}
		else if (top.equals(picUNO6g)) {
			current_color = Colors.GREEN;
			current_number = 6;
		}
		else if (top.equals(picUNO4r)) {
			current_color = Colors.RED;
			current_number = 4;
		}
		else {
			// The start card is the only remaining top, so the pile falls back to its red four.
			current_color = Colors.RED;
			current_number = 4;
		}
	}
	
	
	
	
	
	/**
	 * The three colours the hand cards use for matching.
	 */
	protected enum Colors {
		RED, GREEN, BLUE
	}



}
