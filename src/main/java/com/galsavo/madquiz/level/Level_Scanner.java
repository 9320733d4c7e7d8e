/*
 * Runs a "scanner" level: the player holds a finger on a green grid, and after a second a red bar
 * sweeps down over it. The level finishes only if the finger is lifted after the bar has passed
 * the grid's bottom edge. The touch handlers store the press time and the latest finger position
 * in shared fields, draw() reads them each frame to move the bar, and handleTouchUp() judges the
 * result and resets that state.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Rectangle;

import java.util.Calendar;

public class Level_Scanner extends Level4A{
	
	private GL_Rectangle rectScanOut;
	private GL_Rectangle rectScanIn;
	private GL_Line[] linesScanVertical;
	private GL_Line[] linesScanHorizontal;
	private GL_Rectangle scanLine;

	/**
	 * Null means no press has started inside the inner rectangle; otherwise it holds the press
	 * time in milliseconds.
	 */
	private Long scanStart=null;
	private int lastX=0;
	private int lastY=0;
	
	public Level_Scanner(Context context, int world) {
		super(context, world, context.getResources().getString(R.string.level_scanner_question), context.getResources().getString(R.string.level_scanner_answ1), "", context.getResources().getString(R.string.level_scanner_answ2),"",0);
		
		initializeElementsScanner();
		addElementsToLevelScanner();
	}
	protected void initializeElementsScanner(){		
		
		// The frame is 332x384 with its right edge a quarter of butAnsw4's width left of
		// butAnsw2's right edge, and its top level with butAnsw1; the black inner area is inset by
		// 10 on each side, giving 312x364.
		rectScanOut=new GL_Rectangle(butAnsw2.getPosBottomRight().getX()-332-butAnsw4.getWidth()/4, butAnsw1.getPosY(), 332, 384, 0xFF00FF00);
		rectScanIn=new GL_Rectangle(rectScanOut.getPosX()+10, butAnsw1.getPosY()+10, 312, 364, 0xFF000000);
		
		linesScanVertical=new GL_Line[5];
			// Lines are spaced 52 apart, so the five vertical lines sit at offsets 52 to 260
			// inside the 312 width, and the six horizontal lines sit at offsets 52 to 312 inside
			// the 364 height.
			for (int i=0;i<linesScanVertical.length;i++){
				linesScanVertical[i]=new GL_Line(rectScanIn.getPosX()+52*(i+1) , rectScanIn.getPosY(), rectScanIn.getPosX()+52*(i+1), rectScanIn.getPosBottomRight().getY(), 0xFF00FF00, 2.0f);
			}
		linesScanHorizontal=new GL_Line[6];
			for (int i=0;i<linesScanHorizontal.length;i++){
				linesScanHorizontal[i]=new GL_Line(rectScanIn.getPosX(), rectScanIn.getPosY()+52*(i+1), rectScanIn.getPosBottomRight().getX(), rectScanIn.getPosY()+52*(i+1), 0xFF00FF00, 2.0f);
			}
			
		// The bar overhangs the frame by 20 on each side and starts 10 above the frame's top;
		// handleTouchUp returns it to this same y.
		scanLine=new GL_Rectangle(rectScanOut.getPosX() - 20, rectScanOut.getPosY() - 10, rectScanOut.getWidth() + 40, 20, 0xFFFF0000);
		scanLine.setVisible(false);
		
		butAnsw2.setVisible(false);
		butAnsw4.setVisible(false);
		
		// Hidden buttons also lose their listeners, so only answers 1 and 3 can still be answered.
		butAnsw2.removeAllActionListeners();
		butAnsw4.removeAllActionListeners();
	}
	
	@Override
	public void handleTouchPress(int x, int y) {
		super.handleTouchPress(x, y);
		
		// Only a press inside the inner rectangle starts the timer; the press position seeds
		// lastX/lastY so draw() can test it before any move arrives.
		if(rectScanIn.checkTouchDown(x, y)){
			scanStart=Calendar.getInstance().getTimeInMillis();
			lastX=x;
			lastY=y;
		}
	}	
	
	@Override
	public void handleTouchMove(int x, int y) {
		super.handleTouchMove(x, y);
		// Moves update the position even outside the grid, which lets draw() stop the bar as soon
		// as the finger leaves the inner rectangle.
		lastX=x;
		lastY=y;
	}
	
	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);
		scanLine.setVisible(false);
		scanStart=null;
		
		// The bar counts as done only once its y is past the inner bottom (top + 364); otherwise
		// it jumps back to its start, so each attempt begins again from the top.
		if(scanLine.getPosY()>rectScanIn.getPosY()+rectScanIn.getHeight()){
			finishLevelIn(135);
			this.scanLine.setVisible(false);
		}else{
			this.scanLine.setPosY(rectScanOut.getPosY() - 10);
		}		
	}
	
	@Override
	public void draw(float[] projection_matrix) {
		super.draw(projection_matrix);
		
		// The bar moves 10 units per drawn frame, so its speed depends on the frame rate; while
		// the finger is outside the grid it stays where it is.
		if(scanStart!=null&&Calendar.getInstance().getTimeInMillis()-scanStart>1000){
			if(rectScanIn.checkTouchDown(lastX, lastY)){
				this.scanLine.setVisible(true);
				if(this.scanLine.getPosY()<=rectScanIn.getPosY()+rectScanIn.getHeight()){
					this.scanLine.setPosY(this.scanLine.getPosY()+10);
				}else{
					this.scanLine.setVisible(false);
				}
			}
		}
	}
	
	
	
	protected void addElementsToLevelScanner(){		
		levelElements.add(rectScanOut);
		levelElements.add(rectScanIn);
		for (int i=0;i<linesScanVertical.length;i++){
			levelElements.add(linesScanVertical[i]);
		}
		for (int i=0;i<linesScanHorizontal.length;i++){
			levelElements.add(linesScanHorizontal[i]);
		}
		levelElements.add(scanLine);
	}
}
