/*
 * Runs a level where the question text sits in a vertically scrolling view together with a hidden
 * instruction below it. The player finishes the level by scrolling down past a threshold and then
 * back to the top. handleTouchMove() tracks this with a flag that is set once and never cleared.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_ScrollView;

public class Level_Scroll2 extends Level4A {
	private GL_ScrollView scrollView;
	private GL_Multiline_Text txtInstruction;
	
	private boolean scrolled=false;
	
	public Level_Scroll2(Context context, int world) {
		super(context, world, context.getResources().getString(R.string.level_scroll2_question), context.getResources().getString(R.string.level_scroll2_answ1), context.getResources().getString(R.string.level_scroll2_answ2), context.getResources().getString(R.string.level_scroll2_answ3), context.getResources().getString(R.string.level_scroll2_answ4),0);
		
		initializeElementsScroll2();
		addElementsToLevelScroll2();
	}
	
	protected void initializeElementsScroll2(){
		GL_Font font=txtQuestion.getUsedFont();
		
		// The instruction is placed 50 below the question's bottom edge and uses the question's
		// font, autofit bounds and colour, so it looks like a continuation of the question.
		txtInstruction=new GL_Multiline_Text(context.getResources().getString(R.string.level_scroll2_instruction), font, txtQuestion.getPosX(), txtQuestion.getPosBottomRight().getY()+50, 2, 0);
		txtInstruction.setSmallerFont(font);
		txtInstruction.activateAutofit(txtQuestion.getAutoBoundsWidth(), txtQuestion.getAutoBoundsHeight());
		txtInstruction.setColor(defaultQuestionColor);
		
		int scrollWidth=txtQuestion.getAutoBoundsWidth();
		int scrollHeight=txtQuestion.getAutoBoundsHeight();
		
		// shrink the scroll area so that the instruction text starts below its visible part
		int diff=txtQuestion.getPosY()+scrollHeight/2-(txtInstruction.getPosTopLeft().getY())+10;
		// Example: question centre y 400, height 300 and instruction top 600 give diff = 400 + 150
		// - 600 + 10 = -40, so scrollHeight becomes 340.
		scrollHeight=scrollHeight-diff;
		
		scrollView=new GL_ScrollView(txtQuestion.getPosX()-scrollWidth/2, txtQuestion.getPosY()-scrollHeight/2, scrollWidth, scrollHeight, screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);
		
		scrollView.disableHorizontalScroll();
		scrollView.showScrollbars(false);
	}
	protected void addElementsToLevelScroll2(){
		// The question moves from the level into the scroll view so that it scrolls together with
		// the instruction.
		levelElements.remove(txtQuestion);
		
		scrollView.add(txtQuestion);
		scrollView.add(txtInstruction);
		
		levelElements.add(scrollView);
	}
	
	@Override
	public void handleTouchMove(int x, int y) {
		super.handleTouchMove(x, y);
		// An offset above 33 while away from the top marks a real scroll, so small jitter does not
		// count; after that, any move that lands back at the top finishes the level.
		if(!scrollView.isScrolledToTop()&&scrollView.getScrollOffsetY()>33){
			scrolled=true;
		}
		if(scrolled&&scrollView.isScrolledToTop()){
			this.finishLevel();
		}
	}
	
}
