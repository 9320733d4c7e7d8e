/*
 * Builds a search level in which six coloured buttons are scattered across a scroll view, many of
 * them placed outside its visible area. Five buttons each cost a life when pressed and only one
 * finishes the level. The buttons are created with absolute positions, given this level as their
 * listener and put into the scroll view, which is the only element this class adds.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.level.templates.LevelWithQuestion;

public class Level_Search extends LevelWithQuestion{
	protected GL_ScrollView scrollSearch;
	
	protected GL_Button butFalse1,butFalse2,butFalse3,butFalse4,butFalse5,butYes;
	
	public Level_Search(Context context, int world) {
		super(context, world, context.getResources().getString(R.string.level_search_question));
		
		initializeElementsSearch();
		addListenersSearch();
		addElementsToLevelSearch();
	}
	
	protected void initializeElementsSearch(){
		int startx=0;
		// startx is both the scroll view's left edge and its right margin, because the view's
		// width is screenWidth - 2*startx.
		if(isLongScreen){
			startx=imgQuestion.getPosX();
		}else{
			startx=bufferX/2+48;
		}
		int starty=0;
		
		if(isLongScreen){
			starty=imgQuestion.getPosY()+imgQuestion.getHeight()+32+bufferY/4;
		}else{
			starty=imgQuestion.getPosY()+imgQuestion.getHeight()+17+bufferY/4;
		}
		
			// The visible area is 416 high, and its white background is drawn at 0.5, which the
			// code passes as the background's second argument.
			scrollSearch=new GL_ScrollView(startx, starty, screenWidth-2*startx, 416, screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);
			scrollSearch.setBackgroundColor(0xFFFFFFFF, 0.5f);
			
			butFalse1=new GL_Button(0xFF000000, 265, 120, context.getResources().getString(R.string.level_search_answ1),GL_Font.getDefaultSmallFont(), GL_Font.savedFont3, startx, starty);
			butFalse2=new GL_Button(0xFFFF0000, 265, 120, context.getResources().getString(R.string.level_search_answ2and3),GL_Font.getDefaultSmallFont(), GL_Font.savedFont3, startx+(screenWidth-2*startx)/2, starty+208);
			// x = 2*startx + (screenWidth - 2*startx) + 100 = screenWidth + 100, which is past the
			// view's right edge at screenWidth - startx, so this button, like butYes, only shows
			// after scrolling right.
			butFalse3=new GL_Button(Color.rgb(0xFF, 0x8C, 0x00), 265, 120, context.getResources().getString(R.string.level_search_answ2and3),GL_Font.getDefaultSmallFont(), GL_Font.savedFont3, 2*startx+(screenWidth-2*startx)+100, starty+208+40);//Dark Orange
			butFalse4=new GL_Button(0xFFFFFF00, 265, 120, context.getResources().getString(R.string.level_search_answ4),GL_Font.getDefaultSmallFont(), GL_Font.savedFont3, startx+100*2, starty+416+120);
			butFalse5=new GL_Button(265, 120, context.getResources().getString(R.string.question_mark),GL_Font.getDefaultSmallFont(), GL_Font.savedFont3, startx+(screenWidth-2*startx)/2-140, starty+416+80+120);
			// y = starty + 712, well below the visible 416, so the finishing button also needs
			// vertical scrolling; each button is 265x120.
			butYes=new GL_Button(0xFF00FF00, 265, 120, context.getResources().getString(R.string.level_search_answ7),GL_Font.getDefaultSmallFont(), GL_Font.savedFont3, 2*startx+(screenWidth-2*startx)+100, starty+416+416-120);
			
			butFalse1.setTextColor(0xFFFFFFFF);
		
		scrollSearch.showScrollbars(false);
	}
	protected void addListenersSearch(){
		butFalse1.addActionListener(this);
		butFalse2.addActionListener(this);
		butFalse3.addActionListener(this);
		butFalse4.addActionListener(this);
		butFalse5.addActionListener(this);
		butYes.addActionListener(this);
	}
	protected void addElementsToLevelSearch(){		
		scrollSearch.add(butFalse1);
		scrollSearch.add(butFalse2);
		scrollSearch.add(butFalse3);
		scrollSearch.add(butFalse4);
		scrollSearch.add(butFalse5);
		scrollSearch.add(butYes);
		levelElements.add(scrollSearch);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent evt) {
		super.actionPerformed(evt);
		
		if(this.disableInput)return;
		
		// Every button other than butYes leads to the same outcome, so the five branches differ
		// only in which source they match.
		if(evt.getSource().equals(butFalse1)){
			decrementLives();
		}else if(evt.getSource().equals(butFalse2)){
			decrementLives();
		}else if(evt.getSource().equals(butFalse3)){
			decrementLives();
		}else if(evt.getSource().equals(butFalse4)){
			decrementLives();
		}else if(evt.getSource().equals(butFalse5)){
			decrementLives();
		}else if(evt.getSource().equals(butYes)){
			finishLevel();
		}
	}
}
