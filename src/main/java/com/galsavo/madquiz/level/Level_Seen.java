/*
 * Runs a six-answer level where the three right answers are buttons 2, 4 and 6. Each click on one
 * of them clears its text, shows a green tick drawn over it and marks its slot in right[].
 * checkFinished() finishes the level once all three slots are set. Clicking the same button again
 * keeps its flag true and only calls the check again.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.CGPoint;
import com.galsavo.madquiz.objects.GL_Continues_Line;

public class Level_Seen extends Level6A {
	
	/**
	 * Indexes 0, 1 and 2 belong to buttons 2, 4 and 6; all three must be true before the level
	 * ends.
	 */
	private boolean[] right=new boolean[3];
	
	private GL_Continues_Line line1;
	private GL_Continues_Line line2;
	private GL_Continues_Line line3;
	
	
	public Level_Seen(Context context, int world) {
		super(context, world, context.getResources().getString(R.string.level_seen_question), "12", "11", "44", "17", "24", "56", 0);
		
		initializeElementsSeen();
		addElementsToLevelSeen();
	}
	
	protected void initializeElementsSeen() {
		for(int i=0;i<right.length;i++){
			right[i]=false;
		}
			
			line1=new GL_Continues_Line(20.0f,Color.rgb(0, 0x80, 0));
			// The three points, relative to the button's centre x, go from (-55, +96) down to
			// (-15, +146) and up to (+85, +46), tracing a tick 20 wide.
			line1.addPoint(new CGPoint(butAnsw2.getPosX()+butAnsw2.getWidth()/2-55,butAnsw2.getPosY()+96));
			line1.addPoint(new CGPoint(butAnsw2.getPosX()+butAnsw2.getWidth()/2-15,butAnsw2.getPosY()+146));
			line1.addPoint(new CGPoint(butAnsw2.getPosX()+butAnsw2.getWidth()/2+85,butAnsw2.getPosY()+46));
			line2=new GL_Continues_Line(20.0f,Color.rgb(0, 0x80, 0));
			line2.addPoint(new CGPoint(butAnsw4.getPosX()+butAnsw4.getWidth()/2-55,butAnsw4.getPosY()+96));
			line2.addPoint(new CGPoint(butAnsw4.getPosX()+butAnsw4.getWidth()/2-15,butAnsw4.getPosY()+146));
			line2.addPoint(new CGPoint(butAnsw4.getPosX()+butAnsw4.getWidth()/2+85,butAnsw4.getPosY()+46));
			line3=new GL_Continues_Line(20.0f,Color.rgb(0, 0x80, 0));
			line3.addPoint(new CGPoint(butAnsw6.getPosX()+butAnsw6.getWidth()/2-55,butAnsw6.getPosY()+96));
			line3.addPoint(new CGPoint(butAnsw6.getPosX()+butAnsw6.getWidth()/2-15,butAnsw6.getPosY()+146));
			line3.addPoint(new CGPoint(butAnsw6.getPosX()+butAnsw6.getWidth()/2+85,butAnsw6.getPosY()+46));
			
			line1.setVisible(false);
			line2.setVisible(false);
			line3.setVisible(false);
	
	}
	
	private void addElementsToLevelSeen(){
		// The ticks are added after the buttons in levelElements, so they are drawn on top of
		// them.
		levelElements.add(line3);
		levelElements.add(line2);
		levelElements.add(line1);
	}
	
	@Override
	protected void buttonAnswer2_clicked() {
		right[0]=true;
		butAnsw2.setText("");
		line1.setVisible(true);
		checkFinished();
	}
	@Override
	protected void buttonAnswer4_clicked() {
		right[1]=true;
		butAnsw4.setText("");
		line2.setVisible(true);
		checkFinished();
	}
	@Override
	protected void buttonAnswer6_clicked() {
		right[2]=true;
		butAnsw6.setText("");
		line3.setVisible(true);
		checkFinished();
	}
	
	/**
	 * Returns at the first unset flag; only when all three are set does it schedule the finish,
	 * using 130 as its argument.
	 */
	private void checkFinished(){
		for(int i=0;i<right.length;i++){
			if(!right[i])return;
		}
		finishLevelIn(130);
	}
}
