/*
 * Fills the screen with a 15-column, 9-row grid of "E" letters holding a single "F" at index 108
 * (row 7, column 3, counting from zero). Tapping the F finishes the level and tapping an E costs a
 * life. The four E's directly left, right, above and below the F lose their listeners, so a near
 * miss on them does nothing.
 */
package com.galsavo.madquiz.level;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.templates.LevelDefault;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_EyeTest3 extends LevelDefault {
	
	protected GL_Text txtArray[] = new GL_Text[135];
	
	private GL_Texture picManschgalGlasses;
	
	public Level_EyeTest3(Context context, int levelNumber) {
		super(context, levelNumber);
		
		initializeElementsEyeTest3();
		addListenersEyeTest3();
		addElementsToLevelEyeTest3();
	}

	
	
	protected void initializeElementsEyeTest3() {
		
		//Spaltenanzahl beträgt 15
		for(int i = 0; i<txtArray.length; i++) {
			// Columns are 65 px apart, so the 14 gaps span 910 px from 482 left of centre to 428
			// right of it; rows are 90 px apart starting at 50 + bufferY/2.
			int x = screenWidth / 2 - 482 + ((i%15)*65);
			int y = ((i/15)*90) + 50 + bufferY / 2;
			txtArray[i] = new GL_Text("E", GL_Font.getDefaultFont(), x,y);
		}
		txtArray[108].setText("F");
		
		
		picManschgalGlasses = new GL_Texture(context, txtLives.getPosX() + 15, screenHeight - 250, 134, 128, R.drawable.manschgal_glasses);
	}
	
	
	protected void addListenersEyeTest3() {
		for(GL_Text t:txtArray)
			t.addActionListener(this);
		
		// 107 and 109 are the F's row neighbours, and 93 and 123 sit one row of 15 above and below
		// it.
		txtArray[107].removeAllActionListeners();
		txtArray[109].removeAllActionListeners();
		txtArray[123].removeAllActionListeners();
		txtArray[93].removeAllActionListeners();
	}

	
	protected void addElementsToLevelEyeTest3() {
		levelElements.add(picManschgalGlasses);
		for(GL_Text t:txtArray)
			levelElements.add(t);
	}
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		super.actionPerformed(e);
		
		if(e.getSource() instanceof GL_Text) {
			GL_Text tappedText = (GL_Text)e.getSource();
			
			// The answer is decided by the tapped text, not by its index.
			if(tappedText.getText().equals("F"))
				finishLevel();
			else
				decrementLives();
		}
	}
}
