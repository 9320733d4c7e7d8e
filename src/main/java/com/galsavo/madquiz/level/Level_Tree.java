package com.galsavo.madquiz.level;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.Calendar;

/**
 * A platform level: the left and right buttons walk, the A button jumps, and reaching the star on
 * the tree finishes the level before the 25-second timer runs out.
 */
public class Level_Tree extends LevelDefault {

	// Elements
	protected GL_Rectangle earth;
	protected GL_Button butLeft, butRight, butJump;
	protected GL_Text txtTimeLeft;
	protected GL_Texture picManschgal, picTree, picStar;

	// Values for Calculations
	private int treeLevel3Y, treeLevel3X_1, treeLevel3X_2,
			treeLevel2Y, treeLevel2X_1, treeLevel2X_2,
			treeLevel1Y, treeLevel1X_1, treeLevel1X_2;
	private long time_save;
	private int groundLevel;
	protected float velocityX, velocityY, gravity = .1f;
	protected long jumpStartingTime = 0;
	protected boolean isJumping = false;
	/**
	 * manschgalPosLevel is 0 on the ground or while airborne, and 1 to 3 when standing on a
	 * branch, from the lowest branch to the highest.
	 */
	protected int jumpHeight = 0, manschgalPosLevel = 0;	// Important for collision detection
	protected boolean isGoingLeft = false, isGoingRight = false;
	/**
	 * These record which pointer pressed which button, so releasing one finger ends only the
	 * action that finger started.
	 */
	private boolean touch1 = false, jumptouch1 = false, touch2 = false, jumptouch2 = false;
	protected boolean isOnEdge = false; 	// true: Manschgal is on the Edge of the screen

	public Level_Tree(Context context, int level) {
		super(context, level);

		initializeElementsTree(SaveHelper.getTreePosition());

		addListenersTree();

		addElementsToLevelTree();
	}

	protected void initializeElementsTree(int treePosition) {
		// The earth strip is 224 px high at the bottom, and its top edge is the ground line.
		groundLevel = screenHeight - 224;

		// Example: with screenWidth 1920, leftOffset is (1920 - 1200) / 3 = 240.
		int leftOffset = (screenWidth - 1200) / 3; //free space between the button slots

		earth = new GL_Rectangle(0, groundLevel, screenWidth, 224,
				Color.rgb(62, 31, 0));

		butLeft = new GL_Button(context, R.drawable.knopf_left,
				R.drawable.knopf_left_press, 192, 192, 80,
				earth.getPosY() + 16);

		butRight = new GL_Button(context, R.drawable.knopf_right,
				R.drawable.knopf_right_press, 192, 192, 80 + 240,
				earth.getPosY() + 16);

		txtTimeLeft = new GL_Text("25", GL_Font.getDefaultFont(), screenWidth / 2,
				earth.getPosY() + 96 + 16, 2, 2, Color.WHITE);

		butJump = new GL_Button(context, R.drawable.knopf_a,
				R.drawable.knopf_a_press, 192, 192, screenWidth - 192 - 80,
				earth.getPosY() + 16);

		picManschgal = new GL_Texture(context, 16,
				earth.getPosY() - 84, 84, 84,
				R.drawable.manschgal_m2);

		// The saved treePosition moves the tree along a grid. Example: treePosition 2 and
		// leftOffset 240 give x = 384 + 216 + 480 - 100 - 512 = 468. The image bottom sits 5 px
		// below the ground line.
		picTree = new GL_Texture(context, treePosition * 192 + 216 + treePosition * leftOffset - 100 - 512, earth.getPosY() - 720 + 5,
				512, 720, R.drawable.baum);

		boolean isMultitouch = context.getPackageManager().
				hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
		// The star goes 16 px right of the tree's right edge term on multitouch devices and 50 px
		// left of it otherwise.
		if (isMultitouch) {
			picStar = new GL_Texture(context,
					984 + leftOffset * 4 - 100 - 512 + picTree.getWidth() + 216 - 200, picTree.getPosY(), 128,
					128, R.drawable.star);
		} else {
			picStar = new GL_Texture(context,
					984 + leftOffset * 4 - 100 - 512 + picTree.getWidth() - 50, picTree.getPosY(), 128,
					128, R.drawable.star);
		}

		// Tree dimensions
		treeLevel3Y = picTree.getPosY() + 236;			treeLevel3X_1 = picTree.getPosX() + 56;		treeLevel3X_2 = picTree.getPosX() + 155;
		// Each branch is the span [X_1, X_2] at height Y, offset from the tree image's top-left
		// corner. Level 3 is the highest branch and has the smallest Y.
		treeLevel2Y = picTree.getPosY() + 392;			treeLevel2X_1 = picTree.getPosX() + 38;		treeLevel2X_2 = picTree.getPosX() + 173;
		treeLevel1Y = picTree.getPosY() + 531;			treeLevel1X_1 = picTree.getPosX() + 33;		treeLevel1X_2 = picTree.getPosX() + 182;

		velocityX = 10;	velocityY = 0;

		// This keeps returnedFromDialog valid even if leftForDialog was never called.
		this.time_save = levelStartingTime;
	}

	protected void addElementsToLevelTree() {
		levelElements.add(picTree);
		levelElements.add(earth);
		levelElements.add(txtTimeLeft);
		levelElements.add(picStar);
		levelElements.add(picManschgal);
	}

	@Override
	public void handleTouchPress(int x, int y) {
		super.handleTouchPress(x, y);
		if(disableInput) {
			return;
		}

		//do jump and go stuff from touch 1
		touchPress(true, x, y);
	}

	@Override
	public void handlePointerTouchPress(int x, int y) {
		super.handlePointerTouchPress(x, y);
		if(disableInput) {
			return;
		}

		//do jump and go stuff from touch 2
		touchPress(false, x, y);
	}

	/**
	 * Handle the jump or go left or right buttons pressing down
	 *
	 * @param isFirstTouch true for first touch, false for a manual processed touch
	 * @param x x coordinate, like normal touch
	 * @param y y coordinate, like normal touch
	 */
	private void touchPress(boolean isFirstTouch, int x, int y) {
		// Any press frees the player from a wall, so walking can resume in either direction.
		isOnEdge = false;

		if(butJump.checkTouchDown(x, y)) {
			// A jump starts only from a standing position, and only while no pointer still holds
			// A, so holding the button never re-triggers a jump.
			if(!isJumping && !jumptouch1 && !jumptouch2) {
				jumpStartingTime = Calendar.getInstance().getTimeInMillis();
				// Negative y is upward on screen.
				velocityY = -6.5f;
				isJumping = true;
				if(isFirstTouch) {
					jumptouch1 = true;
				} else {
					jumptouch2 = true;
				}
			}
		} else
		if( butRight.checkTouchDown(x, y)) {
			isGoingRight = true;
			if(isFirstTouch) {
				touch1 = true;
			} else {
				touch2 = true;
			}
		} else
		if(butLeft.checkTouchDown(x, y)) {
			isGoingLeft = true;
			if(isFirstTouch) {
				touch1 = true;
			} else {
				touch2 = true;
			}
		}
	}

	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);
		if(disableInput) {
			return;
		}

		//do jump and go stuff from touch 1
		touchUp(true, x, y);
	}

	@Override
	public void handlePointerTouchUp(int x, int y) {
		super.handlePointerTouchUp(x, y);
		if(disableInput) {
			return;
		}

		//do jump and go stuff from touch 2
		touchUp(false, x, y);
	}

	/**
	 * Handle the jump or go left or right buttons releasing
	 *
	 * @param isFirstTouch true for first touch, false for a manual processed touch
	 * @param x x coordinate, like normal touch
	 * @param y y coordinate, like normal touch
	 */
	private void touchUp(boolean isFirstTouch, int x, int y) {
		// Only the pointer that pressed a direction button can stop walking, and releasing it
		// clears both directions.
		if (isFirstTouch && touch1 || !isFirstTouch && touch2) {
			//right or left button was holded longer
			butLeft.checkTouchUp(x, y);
			butRight.checkTouchUp(x, y);
			isGoingLeft = false;
			isGoingRight = false;
		} else if (isFirstTouch && jumptouch1 || !isFirstTouch && jumptouch2) {
			//jump button was holded longer
			butJump.checkTouchUp(x, y);
			// Letting go of A early while still rising fast caps the upward speed at half the
			// launch speed of 6.5, which gives a shorter hop.
			if(isJumping && velocityY < -3.25) {
				velocityY = -3.25f;
			}
		}

		// This pointer's flags are cleared on every release, even one that lands off the buttons.
		if (isFirstTouch) {
			jumptouch1 = false;
			touch1 = false;
		} else {
			jumptouch2 = false;
			touch2 = false;
		}
	}

	@Override
	public void handleTouchMove(int x, int y) {
		super.handleTouchMove(x, y);
		if(disableInput) {
			return;
		}

		//do jump and go stuff from touch 1
		touchMove(true, x, y);
	}

	@Override
	public void handlePointerTouchMove(int x, int y) {
		super.handlePointerTouchMove(x, y);
		if(disableInput) {
			return;
		}

		//do jump and go stuff from touch 2
		touchMove(false, x, y);
	}

	/**
	 * Handle the jump or go left or right buttons moving over them
	 *
	 * @param isFirstTouch true for first touch, false for a manual processed touch
	 * @param x x coordinate, like normal touch
	 * @param y y coordinate, like normal touch
	 */
	private void touchMove(boolean isFirstTouch, int x, int y) {
		// Sliding a held finger from one direction button to the other switches direction without
		// lifting the finger.
		if (isFirstTouch && touch1 || !isFirstTouch && touch2) {
			if (isGoingLeft && butRight.checkTouchMove(x, y)) {
				isGoingLeft = false;
				butLeft.resetTouch();
				butRight.checkTouchDown(x, y);
				isGoingRight = true;
				isOnEdge = false;
			} else if (isGoingRight && butLeft.checkTouchMove(x, y)) {
				isGoingRight = false;
				butRight.resetTouch();
				butLeft.checkTouchDown(x, y);
				isGoingLeft = true;
				isOnEdge = false;
			}
		}
	}

	/**
	 * value is the time since jumpStartingTime in units of 100 ms, not a per-frame delta. The
	 * vertical step therefore grows during a jump, and it restarts when jumpStartingTime is reset
	 * at the apex or at the start of a fall.
	 */
	protected void updateManschgal(float value) {
		boolean isMoving = false;

		//Move
		if(isGoingRight && !isOnEdge) {
			isMoving = true;
			// The horizontal step is a fixed velocityX per frame and is not scaled by value.
			picManschgal.getPos().x = picManschgal.getPos().x + velocityX;	//velocityX for going left also

			// Stop at right wall
			if(picManschgal.getPos().x + picManschgal.getWidth() >= screenWidth) {
				isOnEdge = true;
				picManschgal.setPosX(screenWidth - picManschgal.getWidth());
			}
		} else if(isGoingLeft && !isOnEdge) {
			isMoving = true;
			picManschgal.getPos().x = picManschgal.getPos().x - velocityX;
			// Stop at left wall
			if(picManschgal.getPos().x <= 0) {
				isOnEdge = true;
				picManschgal.setPosX(0);
			}
		}

		//Check if you have just walked off a branch
		if (isMoving && !isJumping) {
			// Walking checks only horizontal overlap with the current branch. Leaving its span
			// starts a fall.
			switch (manschgalPosLevel) {
				case 0: break;		//On the ground
				case 1: {
					if (!isTouchingBranch1(true)) {
						fall();
					}
					break;
				}
				case 2: {
					if (!isTouchingBranch2(true)) {
						fall();
					}
					break;
				}
				case 3: {
					if (!isTouchingBranch3(true)) {
						fall();
					}
					break;
				}
			}
		}

		//Jump
		if(isJumping ) {
			// The direction is taken before velocityY changes, so the apex check below sees the
			// sign flip within the same frame.
			boolean up = velocityY > 0 ? false : true;
			picManschgal.getPos().y = picManschgal.getPos().y + velocityY * value;			// Move up or down
			velocityY = velocityY + gravity * value;

			// Top of the jump reached
			if (up && velocityY >= 0) {							//Start down
				// At the apex the timer restarts and the fall begins at 0.888. jumpHeight records
				// the peak so that only branches approached from above can catch the player.
				jumpStartingTime = Calendar.getInstance().getTimeInMillis();
				velocityY = 0.888f;
				jumpHeight = picManschgal.getPosY();
			}

			// On the way down: land on the ground or on a branch
			if(isTouchingGround() && velocityY >= 0) {			//Check if on ground, but only if not moving up
				// Landing is tested only while moving down, and the ground is tested before the
				// branches.
				picManschgal.setPosY(groundLevel - picManschgal.getHeight());
				isJumping = false;
				manschgalPosLevel = 0;
			} else if (isTouchingBranch1(false) && velocityY >= 0) {
				picManschgal.setPosY(treeLevel1Y - picManschgal.getHeight());
				isJumping = false;
				manschgalPosLevel = 1;
			} else if (isTouchingBranch2(false) && velocityY >= 0) {
				picManschgal.setPosY(treeLevel2Y - picManschgal.getHeight());
				isJumping = false;
				manschgalPosLevel = 2;
			} else if (isTouchingBranch3(false) && velocityY >= 0) {
				picManschgal.setPosY(treeLevel3Y - picManschgal.getHeight());
				isJumping = false;
				manschgalPosLevel = 3;
			}
		}

		//check for hitting star
		if((isMoving || isJumping) && !levelFinished) {
			// The star is tested only while walking or airborne, so standing inside it does
			// nothing.
			if(picManschgal.collidesWithRectangle(picStar.getPosX(), picStar.getPosY(),
					picStar.getWidth(), picStar.getHeight())) {
				picStar.setVisible(false);
				finishLevelIn(200);
			}
		}
	}

	/**
	 * Start falling
	 */
	private void fall() {
		isJumping = true;
		jumpStartingTime = Calendar.getInstance().getTimeInMillis();
		// A fall starts with the same downward speed a jump has just after its apex.
		velocityY = 0.888f;
		jumpHeight = picManschgal.getPosY();
		// The real level is set again on landing.
		manschgalPosLevel = 0;			//Deemed to have fallen to ground
	}

	/**
	 * Check if Manschgal is touching the ground
	 *
	 * @return true if he touches or falls below, else false
	 */
	private boolean isTouchingGround() {
		return picManschgal.getPos().y + picManschgal.getHeight() >= groundLevel;
	}

	/**
	 * Check if Manschgal is touching the lowest branch
	 *
	 * @return true if he touches or falls below, else false
	 */
	private boolean isTouchingBranch1(boolean horizontalOnly) {
		return isTouchingBranch(horizontalOnly, treeLevel1X_1, treeLevel1X_2, treeLevel1Y);
	}

	/**
	 * Check if Manschgal is touching the middle branch
	 *
	 * @return true if he touches or falls below, else false
	 */
	private boolean isTouchingBranch2(boolean horizontalOnly) {
		return isTouchingBranch(horizontalOnly, treeLevel2X_1, treeLevel2X_2, treeLevel2Y);
	}

	/**
	 * Check if Manschgal is touching the highest branch
	 *
	 * @return true if he touches or falls below, else false
	 */
	private boolean isTouchingBranch3(boolean horizontalOnly) {
		return isTouchingBranch(horizontalOnly, treeLevel3X_1, treeLevel3X_2, treeLevel3Y);
	}

	/**
	 * Check if Manschgal is touching a branch
	 *
	 * @return true if he touches or falls below, else false
	 */
	private boolean isTouchingBranch(boolean horizontalOnly, int branchX1, int branchX2, int branchY) {
		// Horizontal overlap is inclusive. Example: with the tree at x 468, branch 1 spans 501 to
		// 650, and an 84 px wide player overlaps for x in [417, 650]. Landing also needs three
		// things: the feet at the peak were at or above the branch, the player is falling, and the
		// feet have now reached it.
		if(picManschgal.getPos().x + picManschgal.getWidth() >= branchX1 && picManschgal.getPos().x <= branchX2) {
			//We're dealing with the right x edges and now checking the alignment y
			if (horizontalOnly) {
				return true;
			}

			//We know that we don't need to consider tree unless we came from above
			if (jumpHeight + picManschgal.getHeight() <= branchY && velocityY > 0
					&& picManschgal.getPos().y + picManschgal.getHeight() >= branchY) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void draw(float[] mvpMatrix) {
		// Calculate time range for velocity
		long currtime = Calendar.getInstance().getTimeInMillis();
		// While not jumping, this value does not affect movement.
		long difference = currtime - jumpStartingTime;

		// Update Manschgal
		updateManschgal(difference / 100f );

		// The position is updated before drawing. The buttons are not in levelElements, so they
		// are drawn here after the level elements.
		super.draw(mvpMatrix);

		butLeft.draw(mvpMatrix);
		butRight.draw(mvpMatrix);
		butJump.draw(mvpMatrix);
	}

	@Override
	protected void updateTime() {
		super.updateTime();

		// Integer division means "0" stays on screen for a whole second. Example: at 25.9 s
		// remainingTime is 0, and game over triggers only once 26 s have elapsed.
		long remainingTime = 25 - (Calendar.getInstance().getTimeInMillis() - levelStartingTime) / 1000;
		// txtTimeLeft is assigned only after the super constructor returns, and it is null until
		// then.
		if(txtTimeLeft != null) {
			txtTimeLeft.setText(String.valueOf(remainingTime));
		}
		if(remainingTime < 0 && !levelFinished) {
			gameOver();
		}
	}

	protected void addListenersTree() {
	}

	@Override
	public void leftForDialog() {
		time_save = levelStartingTime;
	}

	@Override
	public void returnedFromDialog() {
		// This restores the start time stored when the dialog opened.
		levelStartingTime = time_save;
	}
}
