/*
 * Builds a four-answer level whose answer buttons sit in a horizontally scrolling view, with two
 * extra buttons that are only reached by scrolling. The four inherited buttons are taken out of
 * the level's element list and re-added to the scroll view with the new buttons, so the view draws
 * them and handles their touches. Pressing the fifth button finishes the level and pressing the
 * sixth costs a life.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.Button_XA;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_ScrollView;

public class Level_Scroll extends Level4A{
	protected Button_XA butAnsw5;
	protected Button_XA butAnsw6;
	
	protected GL_ScrollView scrollView;
	
	public Level_Scroll(Context context, int world) {
		super(context, world, context.getResources().getString(R.string.level_scroll_question), context.getResources().getString(R.string.level_scroll_answ1), context.getResources().getString(R.string.level_scroll_answ2), context.getResources().getString(R.string.level_scroll_answ3), "", 0);
		
		initializeElementsScroll();
		addListenersScroll();
		addElementsToLevelScroll();
	}
	
	protected void initializeElementsScroll(){
		if(isLongScreen){
			// Each new button is placed one button width plus a 32 gap left of butAnsw1 or
			// butAnsw3, which is left of the scroll view's origin, so it only appears after
			// scrolling.
			butAnsw5=new Button_XA(context, butAnsw1.getPosX()-butAnsw1.getWidth()-32, butAnsw1.getPosY(), 2);
			butAnsw6=new Button_XA(context, butAnsw3.getPosX()-butAnsw3.getWidth()-32, butAnsw3.getPosY(), 3);
		}else{
			butAnsw5=new Button_XA(context, butAnsw1.getPosX()-butAnsw1.getWidth()-32, butAnsw1.getPosY(), 0);
			butAnsw6=new Button_XA(context, butAnsw3.getPosX()-butAnsw3.getWidth()-32, butAnsw3.getPosY(), 1);
		}
		butAnsw5.setText(context.getResources().getString(R.string.level_scroll_answ4));
		butAnsw6.setBackgroundColor(0xFFFF0000);
		butAnsw4.setBackgroundColor(Color.rgb(0xFF, 0xA5, 0x00));//Orange
		
		if(isLongScreen){
			butAnsw1.setBackgroundTexture(context, R.drawable.button_long_m, R.drawable.button_long_m_press);
			butAnsw3.setBackgroundTexture(context, R.drawable.button_long_m, R.drawable.button_long_m_press);
		}else{
			butAnsw1.setBackgroundTexture(context, R.drawable.button_m, R.drawable.button_m_press);
			butAnsw3.setBackgroundTexture(context, R.drawable.button_m, R.drawable.button_m_press);
		}
		
		// The view starts at butAnsw1 and is two buttons plus one 32 gap wide and high, so it
		// frames exactly the 2x2 block of original buttons.
		scrollView=new GL_ScrollView(butAnsw1.getPosX(), butAnsw1.getPosY(), butAnsw1.getWidth()*2+32, butAnsw1.getHeight()*2+32, screenWidth, screenHeight,
				displayPixelWidth, displayPixelHeight);
		
		scrollView.disableVerticalScroll();

		scrollView.showScrollbars(false);
	}
	protected void addListenersScroll(){
		butAnsw5.addActionListener(this);
		butAnsw6.addActionListener(this);
	}
	protected void addElementsToLevelScroll(){
		// The buttons must leave levelElements before going into the scroll view, or they would be
		// drawn and touched twice, once fixed and once scrolled.
		levelElements.remove(butAnsw1);
		levelElements.remove(butAnsw2);		
		levelElements.remove(butAnsw3);
		levelElements.remove(butAnsw4);
		
		scrollView.add(butAnsw5);
		scrollView.add(butAnsw6);
		scrollView.add(butAnsw1);
		scrollView.add(butAnsw2);
		scrollView.add(butAnsw3);
		scrollView.add(butAnsw4);
		
		levelElements.add(scrollView);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent evt) {
		super.actionPerformed(evt);
		
		// The super call runs first, and its answer handling may disable input, so this check
		// stops the extra buttons from acting after the level has already been decided.
		if(this.disableInput)return;
		
		if(evt.getSource().equals(butAnsw5)){
			this.finishLevel();
		}else if(evt.getSource().equals(butAnsw6)){
			this.decrementLives();
		}
	}
}
