/*
 * A hidden-object level: the player drags a battery onto an unlit flashlight, which swaps it for a
 * lit lamp that can then be dragged around. Four full-screen black rectangles are drawn over the
 * level's own elements, so the instruction and pin texts stay covered. Once the lamp is lit,
 * moveBlackScreen places the rectangles around it after every move, so only the lamp's area stays
 * uncovered. Touch handlers share the drag flags and the last touch position. Tapping the timer
 * area seven times within about three seconds also finishes the level, because updateTime clears
 * each tap three seconds after it was made.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;

import java.util.Calendar;

public class Level_Lamp extends LevelDefault {

	private GL_Texture[] picDistractions;
	private GL_Texture picBattery;
	private GL_Rectangle blackScreenT;
	private GL_Rectangle blackScreenL;
	private GL_Rectangle blackScreenR;
	private GL_Rectangle blackScreenB; 
	private GL_Texture picFlashlightOff;
	private GL_Texture picFlashlightON;
	private GL_Multiline_Text txtInfo;
	private GL_Text txtPin; 
	private GL_Rectangle recTimer;
	
	/**
	 * Seven tap slots for the timer shortcut. A slot is set by a press on the timer and cleared by
	 * updateTime once its timestamp in click_times is more than 3000 ms old.
	 */
	private boolean[] clicks;
	private long[] click_times;
	
	/**
	 * moveBattery and moveFlashlight say what the current drag moves. They are set on press and
	 * cleared on release, and flashlightON decides which lamp texture is meant.
	 */
	private boolean flashlightON, moveFlashlight, moveBattery;
	
	/**
	 * Position of the previous touch event, so each move shifts the dragged item by the finger's
	 * delta rather than jumping to it.
	 */
	private int lastX, lastY;
	
	public Level_Lamp(Context context, int id) {
		super(context, id);
		picDistractions = new GL_Texture[3];
		clicks = new boolean[7];
		click_times = new long[7];
		flashlightON = false;
		moveFlashlight = false;
		moveBattery = false;
		lastX = -1;
		lastY = -1;
		
		initializeElementsLamp();
		addListenersLamp();
		addElementsToLevelLamp();
	}

	private void initializeElementsLamp() {
		picDistractions[0] = new GL_Texture(context, -36, -45, 91,
				109, R.drawable.bar);
		picDistractions[1] = new GL_Texture(context, screenWidth -46 , -38, 91,
				109, R.drawable.bar2);
		picDistractions[2] = new GL_Texture(context, -36 , screenHeight-64 , 91,
				109, R.drawable.bar2);
		
		picBattery = new GL_Texture(context, screenWidth/2, screenHeight/2, 76, 100, R.drawable.battery);
		picFlashlightOff = new GL_Texture(context, screenWidth-55 , screenHeight-63 , 307, 396, R.drawable.lamp_off){
			// The hit area is a 108 by 134 box at the texture's position, not the full 307 by 396
			// texture, so only that corner counts for point hits.
			@Override 
			protected boolean isPointInTexture(int x, int y) {
				if(x >= pos.getX() && x <= pos.getX() + 108 && y>= pos.getY() && y<= pos.getY() + 134){
					return true;
				}else{
					return false;
				}
			}
			@Override
			public boolean collidesWithRectangle(int X, int Y, int width, int height) {
				// Battery drops use the same 108 by 134 box, tested for overlap with the other
				// rectangle.
				if(pos.x <= X + width && pos.x + 108  > X && pos.y <= Y + height
						&& pos.y + 134 > Y){
					return true;
				}else{
					return false;
				}
			}
		};
		
		picFlashlightON = new GL_Texture(context, screenWidth-36 , screenHeight-51 , 307, 396, R.drawable.lamp_on);
		picFlashlightON.setVisible(false);
		// All four rectangles start at the origin with full screen size, so before the lamp is lit
		// they cover the whole screen on their own.
		blackScreenL = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.BLACK);
		blackScreenR = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.BLACK);
		blackScreenT = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.BLACK);
		blackScreenB = new GL_Rectangle(0, 0, screenWidth, screenHeight, Color.BLACK);
		
		// Every slot starts cleared and stamped with the same current time.
		long now = Calendar.getInstance().getTimeInMillis();
		for(int i = 0; i < clicks.length; i++){
			clicks[i] = false;
			click_times[i] = now;
		}
		
		txtInfo = new GL_Multiline_Text(context.getResources().getString(
				R.string.level_lamp_instruction), GL_Font.getDefaultFont(), screenWidth/2, 25, 2, 0);
		txtInfo.setSmallerFont(GL_Font.getDefaultSmallFont());
		txtInfo.activateAutofit(screenWidth-500, GL_Font.getDefaultFont().getMaxTextHeight());
		
		txtPin = new GL_Text(context.getResources().getString(
				R.string.level_pin_1), GL_Font.savedFont3, screenWidth/2, screenHeight/2, 2, 2);
		
		// recTimer is an invisible, fully transparent tap target that enlarges the timer text's
		// area. Example: text 90 by 30 gives offsetX 30 and offsetY 20, so a 120 by 70 box that
		// starts 15 left of and 20 above the text.
		int width = txtTime.getWidth();
		int height = txtTime.getHeight();
		int offsetX = width/3;
		int offsetY = 2*height/3;
		recTimer = new GL_Rectangle((txtTime.getXleft()-offsetX/2), (txtTime.getYtop()-offsetY), width+offsetX, height+2*offsetY, Color.BLACK);
		recTimer.setAlpha(0);
		recTimer.setVisible(false);
	}
	
	private void moveBlackScreen(){
		// Each rectangle ends 2 pixels inside the lit lamp's edge, so no gap shows. Top and bottom
		// move only in y and left and right only in x, so together they frame the lamp across the
		// full screen.
		blackScreenT.setPosY(picFlashlightON.getPosY() + 2 - blackScreenT.getHeight());
		blackScreenB.setPosY(picFlashlightON.getPosY() - 2 + picFlashlightON.getHeight());
		blackScreenL.setPosX(picFlashlightON.getPosX() + 2 - blackScreenT.getWidth());
		blackScreenR.setPosX(picFlashlightON.getPosX() - 2 + picFlashlightON.getWidth());
	}
	
	private void addListenersLamp() {

	}

	private void addElementsToLevelLamp() {
		levelElements.add(txtInfo);
		levelElements.add(txtPin);
	}
	
	@Override
	public void handleTouchUp(int x, int y){
		super.handleTouchUp(x, y);
		if(disableInput){return;}
		
		// Only a release that ends a drag before the lamp is lit can light it. Because the test is
		// overlap, dropping the flashlight onto the battery works as well as dropping the battery
		// onto the flashlight.
		if(!flashlightON && (moveBattery || moveFlashlight)){
			//check if battery was dropped on flashlight
			if(picFlashlightOff.collidesWithRectangle(picBattery.getPosX(), picBattery.getPosY(), picBattery.getWidth(), picBattery.getHeight())){
				flashlightON = true;
				picFlashlightOff.setVisible(false);
				picFlashlightON.setVisible(true);
				picBattery.setVisible(false);
				// The lit lamp takes over the unlit one's position before the black frame is
				// placed around it.
				picFlashlightON.setPosition(picFlashlightOff.getPosX(), picFlashlightOff.getPosY());
				moveBlackScreen(); //draw black screen around flashlight
			}
		}
		// Drag state ends on each release that passes the input check, whether or not anything was
		// lit.
		moveBattery = false;
		moveFlashlight = false;
	}
	
	@Override
	public void handleTouchPress(int x, int y){
		super.handleTouchPress(x, y);
		// The touch position is stored even when input is disabled, so a later move never uses a
		// stale delta.
		lastX = x;
		lastY = y;
		if(disableInput){return;}
		
		if(!flashlightON){
			// The battery wins over the flashlight when both are hit, and the return also skips
			// the timer tap count for that press.
			if(picBattery.collidesWithPoint(x, y)){
				moveBattery = true;
				return;
			}else if(picFlashlightOff.collidesWithPoint(x, y)){
				moveFlashlight = true;
			}
		}else{
			if(picFlashlightON.collidesWithPoint(x, y)){
				moveFlashlight = true;
			}
		}
		
		// Each press on the timer fills the first free slot, then counts all set slots. When all
		// seven are set the level ends after 50. If every slot is already set, nothing changes,
		// but the count still reaches seven.
		if(txtTime.collidesWithPoint(x, y) || recTimer.collidesWithPoint(x, y)){
			int counter = 0;
			boolean changed = false;
			for(int i = 0; i < clicks.length; i++){
				if(!clicks[i] && !changed){
					clicks[i] = true;
					click_times[i] = Calendar.getInstance().getTimeInMillis();
					changed = true;
				}
				if(clicks[i]){
					counter++;
				}
			}
			if(counter >= clicks.length){
				finishLevelIn(50);
			}
		}
	}

	@Override
	public void handleTouchMove(int x, int y){
		super.handleTouchMove(x, y);
		if(disableInput){return;}
		
		if(moveBattery || moveFlashlight){
			if(!flashlightON){
				if(moveBattery){
					// The item moves by the distance since the previous event. lastX and lastY are
					// updated only while dragging, since each press resets them anyway.
					picBattery.setPosition(picBattery.getPosX() + x - lastX, picBattery.getPosY() + y - lastY);
				}else{
					picFlashlightOff.setPosition(picFlashlightOff.getPosX() + x - lastX, picFlashlightOff.getPosY() + y - lastY);
				}
			}else{
				picFlashlightON.setPosition(picFlashlightON.getPosX() + x - lastX, picFlashlightON.getPosY() + y - lastY);
				moveBlackScreen();
			}
			lastX = x;
			lastY = y;
		}
	}
	
	@Override
	public void draw(float[] mvpMatrix){
		// Order matters: the black rectangles cover what the base level draws, while the
		// distractions, lamps, battery and help button are drawn after them and stay visible.
		super.draw(mvpMatrix);
		
		blackScreenT.draw(mvpMatrix);
		blackScreenB.draw(mvpMatrix);
		blackScreenL.draw(mvpMatrix);
		blackScreenR.draw(mvpMatrix);
		for(int i = 0; i < picDistractions.length; i++){
			picDistractions[i].draw(mvpMatrix);
		}
		
		picFlashlightOff.draw(mvpMatrix);
		picBattery.draw(mvpMatrix);
		picFlashlightON.draw(mvpMatrix);
		butHelp.draw(mvpMatrix);
	}
	
	@Override
	protected void updateTime(){
		super.updateTime();
		// clicks is null until this constructor assigns it, so the check covers any updateTime
		// call that arrives before then.
		if(clicks != null){
			long now = Calendar.getInstance().getTimeInMillis();
			for(int i = 0; i < click_times.length; i++){
				// A slot expires more than 3000 ms after its own tap, so seven taps must fall
				// within that window to be counted together.
				if(clicks[i] && now-click_times[i] > 3000){
					clicks[i] = false;
				}
			}
		}
	}
	
}
