/*
 * Shows a fixed upper-case sentence under a question and lets the player choose a number with a
 * NumberSelector, then confirm it with an OK button. The constructor builds the elements,
 * registers the level as listener only on OK, and adds the glasses picture, sentence, question,
 * selector and button to levelElements. When OK is pressed, the level finishes if the selected
 * number is 6; any other number costs a life.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.adapted_gameelemts.NumberSelector;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_EyeTest5 extends LevelDefault {

	protected GL_Multiline_Text question,txtText;
	private final static String text = "HUSTONS FRESH FRIES ARE THE RESULT OF YEARS OF SCIENTIFIC STUDY COMBINED WITH THE EXPERIENCE OF YEARS";
	protected NumberSelector numberSelector;
	protected GL_Button butOk;
	private GL_Texture picManschgalGlasses;
	
	public Level_EyeTest5(Context ctx, int levelID) {
		super(ctx, levelID);
		initializeElementsEyeTest5();
		addListenersEyeTest5();
		addElementsToLevelEyeTest5();
	}
	
	protected void initializeElementsEyeTest5()
	{
		question = new GL_Multiline_Text(context.getResources().getString(R.string.level_eyetest5_question), GL_Font.getDefaultFont(), screenWidth / 2, 80, 2, 0, defaultQuestionColor);
		question.setSmallerFont(GL_Font.getDefaultSmallFont());
		// The autofit width is the screen width minus twice the help button's right-edge x, which
		// reserves that much space on both sides.
		question.activateAutofit(screenWidth - 2*butHelp.getPosBottomRight().getX(),bufferY/4 + 150);
		// The sentence is placed 100 px below the question's bottom edge and autofits to a width
		// of 1200 px.
		txtText = new GL_Multiline_Text(text,GL_Font.getDefaultSmallFont(),screenWidth / 2 - 600, question.getPosBottomRight().getY() + 100 );
		txtText.activateAutofit(1200);
		// The selector's y is chained to the sentence's bottom edge, so a longer autofitted
		// sentence pushes the selector and the OK button down.
		numberSelector = new NumberSelector(context, screenWidth/2, txtText.getPosBottomRight().getY() + bufferY/4 + 15 + 142, 0, 10, 2, true);
		// The OK button is placed 30 px right of the selector and 96 px, half of its own 192 px
		// height, above the selector's y.
		butOk= new GL_Button(Color.LTGRAY,192,192,context.getResources().getString(R.string.dialog_ok),numberSelector.getPosBottomRight().getX()+30, numberSelector.getPosY() - 96);
		picManschgalGlasses = new GL_Texture(context, txtLives.getPosX() + 15, screenHeight - 250, 134, 128, R.drawable.manschgal_glasses);		
	}
	
	protected void addListenersEyeTest5()
	{
		butOk.addActionListener(this);	
	}
	
	protected void addElementsToLevelEyeTest5()
	{
		levelElements.add(picManschgalGlasses);
		levelElements.add(txtText);
		levelElements.add(question);
		levelElements.add(numberSelector);
		levelElements.add(butOk);
	}

	@Override
	public void actionPerformed(GL_ActionEvent actionEvent) {
		super.actionPerformed(actionEvent);
		if (actionEvent.getSource().equals(butOk))
		{
			// Only a value of exactly 6 is accepted.
			if (numberSelector.getNumber() == 6)
				finishLevel();
			else
				decrementLives();
		}
	}
}
