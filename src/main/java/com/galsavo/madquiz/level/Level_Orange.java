/*
 * Builds a four-answer question level, then wraps each answer button in a Button_Orange and swaps
 * the wrappers in for the originals, both as event sources and in the element list. Any action
 * event from a wrapper costs a life while input is enabled. After each touch release, the level
 * finishes once all four wrappers report a pressed background.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.Button_Orange;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;

public class Level_Orange extends Level4A {

	private Button_Orange but1;
	private Button_Orange but2;
	private Button_Orange but3;
	private Button_Orange but4;

	public Level_Orange(Context context, int id) {
		super(context, id, context.getResources().getString(R.string.level_orange_question),
				context.getResources().getString(R.string.level_orange_answ1),
				context.getResources().getString(R.string.level_orange_answ2),
				context.getResources().getString(R.string.level_orange_answ3),
				context.getResources().getString(R.string.level_orange_answ4), 0);
		initializeElementsOrange();
		addListenersOrange();
		addElementsToLevelOrange();
	}
	
	protected void initializeElementsOrange() {
		but1 = new Button_Orange(butAnsw1);
		but2 = new Button_Orange(butAnsw2);
		but3 = new Button_Orange(butAnsw3);
		but4 = new Button_Orange(butAnsw4);
	}

	protected void addListenersOrange() {
		// The originals stop notifying this level, so only the wrappers' events reach
		// actionPerformed.
		butAnsw1.removeAllActionListeners();	
		butAnsw2.removeAllActionListeners();	
		butAnsw3.removeAllActionListeners();	
		butAnsw4.removeAllActionListeners();
		
		but1.addActionListener(this);	
		but2.addActionListener(this);	
		but3.addActionListener(this);	
		but4.addActionListener(this);	
	}

	protected void addElementsToLevelOrange() {
		// Originals are taken out so only the wrappers stay in the element list.
		levelElements.remove(butAnsw1);
		levelElements.remove(butAnsw2);
		levelElements.remove(butAnsw3);
		levelElements.remove(butAnsw4);
		
		levelElements.add(but1);
		levelElements.add(but2);
		levelElements.add(but3);
		levelElements.add(but4);
	}
	
	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);
		// The four-way check runs after every release, whatever element was touched; all four must
		// hold at once.
		if (but1.hasPressedBackground() && but2.hasPressedBackground() && but3.hasPressedBackground() && but4.hasPressedBackground()) {
			finishLevel();
		}
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		if (!disableInput) {
			super.actionPerformed(e);
			if (e.getSource().equals(but1)||e.getSource().equals(but2)||e.getSource().equals(but3)||e.getSource().equals(but4)) {
				decrementLives();
			}
		}
	}

}
