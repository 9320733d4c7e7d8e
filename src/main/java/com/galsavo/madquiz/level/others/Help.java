/*
 * Builds a full-screen help dialog for one level with three tabs: an explanation tab, a hint tab
 * and a solution tab. Each tab has its own colored background and scroll view, and all three share
 * one close button. The constructor reads the colors first. initializeElements then uses the
 * inherited progress lists (skipped levels, bought hints and bought solutions) to decide which
 * texts and buttons each tab gets. The tabIndex field picks which tab is drawn and which scroll
 * view gets touches, and tapping a tab rectangle changes it through actionPerformed. Buttons that
 * spend a hint or a solution, or ask why, rebuild every element through reloadHelp, and tabIndex
 * keeps its value.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_ActionListener;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.gameelements.GL_ScrollView;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.Dialog;
import com.galsavo.madquiz.objects.GL_Rectangle;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.LevelObject;
import com.galsavo.madquiz.util.SaveHelper;

public class Help extends Dialog {


	/**
	 * Spacing in screen units for the margins between tab titles, texts, buttons and scroll view
	 * edges; half of it also pads the tab height.
	 */
	protected static final int DISTANCE_ELEMENTS = 20;

    /**
     * Values for tabIndex. The touch and draw code treats any value other than the first two as
     * the solutions tab.
     */
    private static final int TAB_EXPLANATIONS = 1;
    private static final int TAB_HINTS = 2;
    private static final int TAB_SOLUTIONS = 3;

	protected GL_Multiline_Text txtText;
    /**
     * Set only for levels 95 and 98 while their solution is visible; for every other level it
     * stays null and no image is added.
     */
    protected GL_Texture picSolution = null;
	
	protected GL_ScrollView scrollViewExplanation;
	protected GL_Multiline_Text txtExplanationInit;
	protected GL_Multiline_Text txtExplanationText;

	protected GL_ScrollView scrollViewHint;
	protected GL_Multiline_Text txtHintInit;
	protected GL_Multiline_Text txtHintText;

	protected GL_ScrollView scrollViewSolution;
	protected GL_Multiline_Text txtSolutionInit;
	protected GL_Multiline_Text txtSolutionText;
	
	protected GL_Button butClose;
	
	protected GL_Text txtTitleExplanation;
	protected GL_Text txtTitleHint;
	protected GL_Text txtTitleSolution;
	
	protected GL_Rectangle tabExplanation;
	protected GL_Rectangle tabHint;
	protected GL_Rectangle tabSolution;
	
	protected GL_Rectangle backgroundExplanation;
	protected GL_Rectangle backgroundHint;
	protected GL_Rectangle backgroundSolution;
	
	/**
	 * Each pair is a base color and a second color passed to setColors. Only the explanation pair
	 * differs; the hint and solution pairs read the same resource twice.
	 */
	protected int explanationBgColor;
	protected int explanationBgColor2;
	protected int explanationColor;
	protected int explanationColor2;
	protected int hintBgColor;
	protected int hintBgColor2;
	protected int hintColor;
	protected int hintColor2;
	protected int solutionBgColor;
	protected int solutionBgColor2;
	protected int solutionColor;
	protected int solutionColor2;
	
	/**
	 * The tab shown now. It starts on explanations unless the constructor is told to show helps.
	 */
	private int tabIndex = TAB_EXPLANATIONS;

	public Help(Context _context, int levelNr, boolean showHelps) {
		super(_context);
		
		initColors();
		
		// With showHelps the dialog opens on the hints tab and passes false. For an unsolved
		// level, initializeElements still forces the previous-level explanation.
		if(showHelps) {
			tabIndex = TAB_HINTS;
			initializeElements(levelNr, false);
		} else {
			initializeElements(levelNr, true);
		}
		
		addListenersHelp();
		addElementsToLevelHelp();
	}
	
	protected void initColors() {
		explanationColor = getColor(R.color.colorDialog2);
		explanationColor2 = getColor(R.color.colorHelp2);
		explanationBgColor  = getColor(R.color.colorDialogBackground2);
		explanationBgColor2  = getColor(R.color.colorHelpBackground2);

		hintColor = getColor(R.color.colorDialog);
		hintColor2 = getColor(R.color.colorDialog);
		hintBgColor  = getColor(R.color.colorDialogBackground);
		hintBgColor2  = getColor(R.color.colorDialogBackground);

		solutionColor = getColor(R.color.colorDialog3);
		solutionColor2 = getColor(R.color.colorDialog3);
		solutionBgColor  = getColor(R.color.colorDialogBackground3);
		solutionBgColor2  = getColor(R.color.colorDialogBackground3);
	}
	
	protected void initializeElements(int levelNr, boolean shouldShowSolutionQuestion) {

		// A level counts as solved if the player has gone past it and did not skip it, or if its
		// solution was bought. Example: with maxLevelReached 10 and levelNr 7 in skippedLevels the
		// result is false, unless 7 is also in solutionsBought.
		boolean hasSolved = (levelNr < maxLevelReached);
		if(hasSolved) {
			for(int i = 0; i < skippedLevels.size(); i++) {
				if(skippedLevels.get(i) == levelNr) {
					hasSolved = false;
					break;
				}
			}
		}
		if(!hasSolved) {
			for(int i = 0; i < solutionsBought.size(); i++) {
				if(solutionsBought.get(i) == levelNr) {
					hasSolved = true;
					break;
				}
			}
		}
		
		// An unsolved level always moves the explanation tab to the previous level, whatever the
		// caller passed.
		if(!hasSolved && !shouldShowSolutionQuestion) {
			shouldShowSolutionQuestion = true;
		}
		
		// Three equal tabs across the width; for example, 1080 gives 360 each.
		int tabWidth = screenWidth / 3;
		// The tab height is the default font's maximum text height plus half the spacing, for
		// example 40 + 10 = 50.
		int tabHeight = GL_Font.getDefaultFont().getMaxTextHeight() + DISTANCE_ELEMENTS / 2;
		
		// Level 1 has no previous level, so its explanation stays on level 1 even when unsolved.
		if(levelNr == 1) {
			shouldShowSolutionQuestion = false;
		}
		
		// initialize tabs
		tabExplanation = new GL_Rectangle(0 * tabWidth, 0, tabWidth, tabHeight, explanationColor);
		tabHint = new GL_Rectangle(1 * tabWidth, 0, tabWidth, tabHeight, hintColor);
		// The last tab is two units wider so it still reaches the right edge when screenWidth / 3
		// truncates. For example, 1000 gives 333 and the last tab spans 666 to 1001.
		tabSolution = new GL_Rectangle(2 * tabWidth, 0, tabWidth + 2, tabHeight, solutionColor);
		
		tabExplanation.setColors(explanationColor2, explanationColor2, explanationColor, explanationColor, true);
		tabHint.setColors(hintColor2, hintColor2, hintColor, hintColor, true);
		tabSolution.setColors(solutionColor2, solutionColor2, solutionColor, solutionColor, true);
		
		// initialize backgrounds
		backgroundExplanation = new GL_Rectangle(0, 0, screenWidth, screenHeight, explanationColor);
		backgroundHint = new GL_Rectangle(0, 0, screenWidth, screenHeight, hintColor);
		backgroundSolution = new GL_Rectangle(0, 0, screenWidth, screenHeight, solutionColor);
		
		// initialize titles of tabs
		txtTitleExplanation = new GL_Text(context.getResources().getString(R.string.help_title_expla),
							GL_Font.getDefaultFont(), tabExplanation.getPosX() + DISTANCE_ELEMENTS,
							10 + GL_Font.getDefaultFont().getMaxTextHeight() / 2, 0, 2, Color.WHITE);
		txtTitleHint = new GL_Text(context.getResources().getString(R.string.help_title_hints),
				GL_Font.getDefaultFont(), tabHint.getPosX() + DISTANCE_ELEMENTS,
				10 + GL_Font.getDefaultFont().getMaxTextHeight() / 2, 0, 2, Color.WHITE);
		txtTitleSolution = new GL_Text(context.getResources().getString(R.string.help_title_solut),
				GL_Font.getDefaultFont(), tabSolution.getPosX() + DISTANCE_ELEMENTS,
				10 + GL_Font.getDefaultFont().getMaxTextHeight() / 2, 0, 2, Color.WHITE);
		
		// The scroll views start below the tab titles: the title height, plus the spacing, plus
		// the 10 units the titles are moved down.
		int yOffset = txtTitleExplanation.getFont().getMaxTextHeight() + DISTANCE_ELEMENTS + 10;
		
		// All three scroll views share one geometry. The width is the background width minus one
		// margin on each side.
		scrollViewExplanation = new GL_ScrollView(DISTANCE_ELEMENTS, yOffset, backgroundExplanation.getWidth() - 2 * DISTANCE_ELEMENTS, screenHeight - yOffset - DISTANCE_ELEMENTS, screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);
		scrollViewHint = new GL_ScrollView(DISTANCE_ELEMENTS, yOffset, backgroundExplanation.getWidth() - 2 * DISTANCE_ELEMENTS, screenHeight - yOffset - DISTANCE_ELEMENTS, screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);
		scrollViewSolution = new GL_ScrollView(DISTANCE_ELEMENTS, yOffset, backgroundExplanation.getWidth() - 2 * DISTANCE_ELEMENTS, screenHeight - yOffset - DISTANCE_ELEMENTS, screenWidth, screenHeight, displayPixelWidth, displayPixelHeight);		
		
		scrollViewExplanation.setBackgroundColor(explanationBgColor, 1.0f);
		scrollViewHint.setBackgroundColor(hintBgColor, 1.0f);
		scrollViewSolution.setBackgroundColor(solutionBgColor, 1.0f);
		
		// Each scroll view background gets the same color pair as its tab rectangle.
		scrollViewExplanation.getBackground().setColors(explanationBgColor2, explanationBgColor2, explanationBgColor, explanationBgColor, true);
		scrollViewHint.getBackground().setColors(hintBgColor2, hintBgColor2, hintBgColor, hintBgColor, true);
		scrollViewSolution.getBackground().setColors(solutionBgColor2, solutionBgColor2, solutionBgColor, solutionBgColor, true);
		
		// initialize buttons etc to close help-dialog
		butClose = new GL_Button(screenWidth / 2, 120, context.getResources().getString(R.string.dialog_back), screenWidth / 4, scrollViewHint.getPosBottomRight().getY() - 120 - DISTANCE_ELEMENTS);
		butClose.setBackgroundColor(Color.WHITE);
		
		// The draw height leaves room for the close button plus 30 units, so scrolled content
		// stays above the button.
		scrollViewExplanation.setDrawHeight(scrollViewExplanation.getHeight() - butClose.getHeight() - 30);
		scrollViewHint.setDrawHeight(scrollViewHint.getHeight() - butClose.getHeight() - 30);
		scrollViewSolution.setDrawHeight(scrollViewSolution.getHeight() - butClose.getHeight() - 30);
		
		
		// now fill texts of scrollviews
		
		LevelObject levelObject = GameManager.getInstance().getLevelObject(levelNr, false);
		
		// the explanation tab shows the previous level in this case; hints and solutions stay on the current level
		LevelObject explanationObject = levelObject;
		// When true, the explanation text and its header number come from levelNr - 1, while hints
		// and solutions still use levelObject.
		if(shouldShowSolutionQuestion) {
			explanationObject = GameManager.getInstance().getLevelObject(levelNr - 1, false);
		}

		// The header's level number follows the same choice, so the header names the level whose
		// explanation follows it.
		txtExplanationInit = getMultilineText(context.getResources().getString(R.string.help_title_expla_init, (shouldShowSolutionQuestion?(levelNr - 1):levelNr)) + "\n ",
				scrollViewHint.getPosY() + DISTANCE_ELEMENTS);
		
		scrollViewExplanation.add(txtExplanationInit);

		// Each text is placed below the bottom edge of the text before it, so a tab's content
		// stacks downward from the top of its scroll view.
		txtExplanationText = getMultilineText(explanationObject.getExplanation(), txtExplanationInit.getPosBottomRight().getY() + DISTANCE_ELEMENTS);

		scrollViewExplanation.add(txtExplanationText);
		
		
		// The hint is open if the level counts as solved, if hints are unlimited, or if this level
		// is in hintsBought.
		boolean levelHintFinished = hasSolved || SaveHelper.getUnlimitedHints();
		if(!levelHintFinished) {
			for(int i = 0; i < hintsBought.size(); i++) {
				if(hintsBought.get(i) == levelNr) {
					levelHintFinished = true;
					break;
				}
			}
		}
		
		
		StringBuilder sb = new StringBuilder();
		
		// The header has three forms: the open hint's title; an offer to spend one of the
		// remaining hints, showing the count; or a prompt to buy more when none are left.
		if(levelHintFinished) {
			sb.append(context.getResources().getString(R.string.help_title_hints_init, levelNr));
			sb.append("\n ");
		} else {
			if(SaveHelper.getHints() > 0) {
				sb.append(context.getResources().getString(R.string.help_title_hints_init_get_1, levelNr));
				sb.append("\n");
				sb.append(context.getResources().getString(R.string.help_title_hints_init_get_2));
				sb.append("\n\n");
				sb.append(context.getResources().getString(R.string.help_title_hints_init_get_3, SaveHelper.getHints()));
			} else {
				sb.append(context.getResources().getString(R.string.help_title_hints_init_buy));
			}
		}

		txtHintInit = getMultilineText(sb.toString(), scrollViewHint.getPosY() + DISTANCE_ELEMENTS);
		
		scrollViewHint.add(txtHintInit);


		if(levelHintFinished) {
			
			scrollViewHint.add(getMultilineText(levelObject.getHint(), txtHintInit.getPosBottomRight().getY() + DISTANCE_ELEMENTS));
		} else {
			if(SaveHelper.getHints() > 0) {
				// The show button is placed below the header. Its width is two thirds of the
				// scroll width, and its x is half the screen minus one third of that width.
				GL_Button butHintShow = new GL_Button(2 * scrollViewHint.getWidth() / 3, 130, context.getResources().getString(R.string.help_title_hints_button_show),
						screenWidth / 2 - scrollViewHint.getWidth() / 3, txtHintInit.getPosBottomRight().getY() + DISTANCE_ELEMENTS);
				butHintShow.setBackgroundColor(Color.DKGRAY);
				butHintShow.setTextColor(Color.WHITE);
				scrollViewHint.add(butHintShow);
				
				butHintShow.addActionListener(new GL_ActionListener() {

					@Override
					public void actionPerformed(GL_ActionEvent _event) {
						
						hintsBought.add(levelNr);
						SaveHelper.addNumberToList(context, SaveHelper.BOUGHT_HINTS_FILENAME, levelNr);
						
						SaveHelper.decrementHints(context);
						
						// Spending a hint records the level in memory and in the bought-hints file
						// and lowers the stored count. The rebuild then finds the level in
						// hintsBought and shows the hint text; tabIndex is untouched, so the hints
						// tab stays visible.
						reloadHelp(levelNr, true);
					}
				});
			} else {

				GL_Button butHintBuy = new GL_Button(2 * scrollViewHint.getWidth() / 3, 130, context.getResources().getString(R.string.help_title_hints_button_buy),
						screenWidth / 2 - scrollViewHint.getWidth() / 3, txtHintInit.getPosBottomRight().getY() + DISTANCE_ELEMENTS);
				scrollViewHint.add(butHintBuy);
				
				butHintBuy.addActionListener(new GL_ActionListener() {

					@Override
					public void actionPerformed(GL_ActionEvent _event) {
						// Without a network the player sees an info dialog instead of the shop.
						if(GameManager.getInstance().isNetworkAvailable()) {
							GameManager.getInstance().showDialog(new ShopDialog(context));
						} else {
							GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.dialog_info), context.getResources().getString(R.string.main_menu_no_network)));
						}
					}
				});
				
			}
		}
		
		sb = new StringBuilder();
		// The solution header mirrors the hint header. Its open state depends only on solved
		// status or unlimited solutions, since a bought solution already counts as solved.
		if(!hasSolved && !SaveHelper.getUnlimitedSolutions()) {
			if(SaveHelper.getSolutions() > 0) {
				sb.append(context.getResources().getString(R.string.help_title_solut_init_get_1, levelNr));
				sb.append("\n");
				sb.append(context.getResources().getString(R.string.help_title_solut_init_get_2));
				sb.append("\n\n");
				sb.append(context.getResources().getString(R.string.help_title_solut_init_get_3, SaveHelper.getSolutions()));
			} else {
				sb.append(context.getResources().getString(R.string.help_title_solut_init_buy));
			}
		} else {
			sb.append(context.getResources().getString(R.string.help_title_solut_init, levelNr));
			sb.append("\n ");
		}

		txtSolutionInit = getMultilineText(sb.toString(), scrollViewSolution.getPosY() + DISTANCE_ELEMENTS);
		
		scrollViewSolution.add(txtSolutionInit);
		
		if(hasSolved || SaveHelper.getUnlimitedSolutions()) {
			
			txtSolutionText = getMultilineText(levelObject.getSolution(), txtSolutionInit .getPosBottomRight().getY() + DISTANCE_ELEMENTS);
			
			scrollViewSolution.add(txtSolutionText);
			
			// These two levels add an image of fixed size below the solution text, centered in the
			// scroll view by starting (width - image width) / 2 from its left edge.
			if(levelNr == 95) {
				picSolution = new GL_Texture(context, scrollViewSolution.getPosX() + (scrollViewSolution.getWidth() - 420) / 2, txtSolutionText.getPosBottomRight().getY() + DISTANCE_ELEMENTS, 420, 384, R.drawable.sol1);
			} else if(levelNr == 98) {
				picSolution = new GL_Texture(context, scrollViewSolution.getPosX() + (scrollViewSolution.getWidth() - 606) / 2, txtSolutionText.getPosBottomRight().getY() + DISTANCE_ELEMENTS, 606, 342, R.drawable.sol2);
			}
			
			GL_Button butSolutionWhy = new GL_Button(2 * scrollViewSolution.getWidth() / 3, 130, context.getResources().getString(R.string.help_title_solut_button_why),
					screenWidth / 2 - scrollViewSolution.getWidth() / 3, txtSolutionText.getPosBottomRight().getY() + DISTANCE_ELEMENTS);

			// When there is an image, the why button moves below the image instead of sitting
			// directly below the text.
			if(picSolution != null) {
				scrollViewSolution.add(picSolution);

				butSolutionWhy.setPosY(picSolution.getPosBottomRight().getY() + DISTANCE_ELEMENTS);
			}
			
			scrollViewSolution.add(butSolutionWhy);
			
			butSolutionWhy.addActionListener(new GL_ActionListener() {
				
				@Override
				public void actionPerformed(GL_ActionEvent _event) {
					// The why button switches to the explanation tab and rebuilds with false. For
					// a solved level the explanation then covers levelNr itself.
					tabIndex = TAB_EXPLANATIONS;
					reloadHelp(levelNr, false);
				}
			});
		} else {
			if(SaveHelper.getSolutions() > 0) {
				GL_Button butSolutionShow = new GL_Button(2 * scrollViewSolution.getWidth() / 3, 130, context.getResources().getString(R.string.help_title_solut_button_show),
						screenWidth / 2 - scrollViewSolution.getWidth() / 3, txtSolutionInit.getPosBottomRight().getY() + DISTANCE_ELEMENTS);
				butSolutionShow.setBackgroundColor(Color.DKGRAY);
				butSolutionShow.setTextColor(Color.WHITE);
				scrollViewSolution.add(butSolutionShow);
				
				butSolutionShow.addActionListener(new GL_ActionListener() {

					@Override
					public void actionPerformed(GL_ActionEvent _event) {
						
						// Buying a solution adds the level to solutionsBought, so the rebuild
						// treats the level as solved and shows the solution.
						solutionsBought.add(levelNr);
						SaveHelper.addNumberToList(context, SaveHelper.BOUGHT_SOLUTIONS_FILENAME, levelNr);
						
						SaveHelper.decrementSolutions(context);
						
						reloadHelp(levelNr, false);
					}
				});
			} else {

				GL_Button butSolutionBuy = new GL_Button(2 * scrollViewSolution.getWidth() / 3, 130, context.getResources().getString(R.string.help_title_solut_button_buy),
						screenWidth / 2 - scrollViewHint.getWidth() / 3, txtSolutionInit.getPosBottomRight().getY() + DISTANCE_ELEMENTS);
				scrollViewSolution.add(butSolutionBuy);
				
				butSolutionBuy.addActionListener(new GL_ActionListener() {

					@Override
					public void actionPerformed(GL_ActionEvent _event) {
						// As for hints: the shop, or an info dialog without a network.
						if(GameManager.getInstance().isNetworkAvailable()) {
							GameManager.getInstance().showDialog(new ShopDialog(context));
						} else {
							GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.dialog_info), context.getResources().getString(R.string.main_menu_no_network)));
						}
					}
				});
			}
		}

	}
	
	/**
	 * Recreates all elements, replaces the close button and registers listeners again; tabIndex
	 * keeps its value across the rebuild.
	 */
	private void reloadHelp(int levelNr, boolean shouldShowSolutionQuestion) {
		// The old close button must leave levelElements first, because addElementsToLevelHelp adds
		// the newly created one. Without this both buttons would stay registered.
		levelElements.remove(butClose);
		initializeElements(levelNr, shouldShowSolutionQuestion);
		addListenersHelp();
		addElementsToLevelHelp();
		
	}

	/**
	 * Creates a text in the default small font at half the screen width, auto-fitted to the scroll
	 * width minus two margins. It reads scrollViewExplanation, so that view must exist before the
	 * first call.
	 */
	private GL_Multiline_Text getMultilineText(String _text, int yPos) {

		GL_Multiline_Text mText = new GL_Multiline_Text(_text, GL_Font.getDefaultSmallFont(), screenWidth / 2, yPos, 2, 0);
		mText.setSmallerFont(GL_Font.getDefaultSmallFont());
		mText.useSmallerFont(true);
		mText.activateAutofit(scrollViewExplanation.getWidth() - 2 * DISTANCE_ELEMENTS);

		return mText;
	}
	
	
	/**
	 * Registers this dialog as the listener for the close button and the three tab rectangles.
	 * Each rebuild creates new objects, so it must run again after every rebuild.
	 */
	protected void addListenersHelp() {
		butClose.addActionListener(this);
		
		tabExplanation.addActionListener(this);
		tabSolution.addActionListener(this);
		tabHint.addActionListener(this);
	}

	/**
	 * Only the close button goes into the inherited levelElements list; this class draws the tabs
	 * and scroll views and passes them touches itself.
	 */
	protected void addElementsToLevelHelp() {

		levelElements.add(butClose);
	}

	
	/**
	 * All three tabs always get the touch, but only the current tab's scroll view does, so hidden
	 * tabs never scroll. The move and up handlers follow the same rule.
	 */
	@Override
	public void handleTouchPress(int x, int y) {
		super.handleTouchPress(x, y);
		if(!disableInput) {
			tabExplanation.checkTouchDown(x, y);
			tabHint.checkTouchDown(x, y);
			tabSolution.checkTouchDown(x, y);
			
			if(tabIndex == TAB_EXPLANATIONS) {
				scrollViewExplanation.checkTouchDown(x, y);
			} else if(tabIndex == TAB_HINTS) {
				scrollViewHint.checkTouchDown(x, y);
			} else {
				scrollViewSolution.checkTouchDown(x, y);
			}
		}
	}

	@Override
	public void handleTouchMove(int x, int y) {
		super.handleTouchMove(x, y);
		if(!disableInput) {
			tabExplanation.checkTouchMove(x, y);
			tabHint.checkTouchMove(x, y);
			tabSolution.checkTouchMove(x, y);
			
			if(tabIndex == TAB_EXPLANATIONS) {
				scrollViewExplanation.checkTouchMove(x, y);
			} else if(tabIndex == TAB_HINTS) {
				scrollViewHint.checkTouchMove(x, y);
			} else {
				scrollViewSolution.checkTouchMove(x, y);
			}
		}
	}

	@Override
	public void handleTouchUp(int x, int y) {
		super.handleTouchUp(x, y);
		if(!disableInput) {
			tabExplanation.checkTouchUp(x, y);
			tabHint.checkTouchUp(x, y);
			tabSolution.checkTouchUp(x, y);
			
			if(tabIndex == TAB_EXPLANATIONS) {
				scrollViewExplanation.checkTouchUp(x, y);
			} else if(tabIndex == TAB_HINTS) {
				scrollViewHint.checkTouchUp(x, y);
			} else {
				scrollViewSolution.checkTouchUp(x, y);
			}
		}
	}
	
	/**
	 * Ignored while input is disabled. The close button finishes the dialog; a tab rectangle only
	 * changes tabIndex, which the next draw uses.
	 */
	@Override
	public void actionPerformed(GL_ActionEvent _event) {
		if(!disableInput) {
			if (_event.getSource().equals(butClose)) {
				finishDialog();
			} else if (_event.getSource().equals(tabExplanation)) {
				tabIndex = TAB_EXPLANATIONS;
			} else if (_event.getSource().equals(tabHint)) {
				tabIndex = TAB_HINTS;
			} else if (_event.getSource().equals(tabSolution)) {
				tabIndex = TAB_SOLUTIONS;
			}
		}
	}
	
	public String getText() {
		return txtText.getText();
	}

	public void setText(String _text) {
		txtText.setText(_text);
	}
	
	/**
	 * The current tab's rectangle and title are drawn after the other two, then its scroll view.
	 * super.draw comes last, so whatever the base dialog draws appears on top.
	 */
	@Override
	public void draw(float[] matrix) {

		if (tabIndex == TAB_EXPLANATIONS) {
			backgroundExplanation.draw(matrix);
			
			tabSolution.draw(matrix);
			txtTitleSolution.draw(matrix);
			tabHint.draw(matrix);
			txtTitleHint.draw(matrix);
			tabExplanation.draw(matrix);
			txtTitleExplanation.draw(matrix);
			
			scrollViewExplanation.draw(matrix);
		} else if (tabIndex == TAB_HINTS) {
			backgroundHint.draw(matrix);
			
			tabSolution.draw(matrix);
			txtTitleSolution.draw(matrix);
			tabExplanation.draw(matrix);
			txtTitleExplanation.draw(matrix);
			tabHint.draw(matrix);
			txtTitleHint.draw(matrix);
			
			scrollViewHint.draw(matrix);
		} else {
			backgroundSolution.draw(matrix);
			
			tabHint.draw(matrix);
			txtTitleHint.draw(matrix);
			tabExplanation.draw(matrix);
			txtTitleExplanation.draw(matrix);
			tabSolution.draw(matrix);
			txtTitleSolution.draw(matrix);
			
			scrollViewSolution.draw(matrix);
		}
		
		super.draw(matrix);
	}

	/**
	 * Reports the inherited levelFinished flag.
	 */
	@Override
	public boolean isFinished() {
		return levelFinished;
	}

}
