/*
 * Adds a hidden 128 by 128 picture next to the question image and two red lines across its
 * diagonals that form an X. The picture is registered as an event source; when it reports an
 * action while input is enabled, the picture and the X become visible and the level finishes after
 * 455. The offset from the question image depends on isLongScreen.
 */
package com.galsavo.madquiz.level;

import android.content.Context;
import android.graphics.Color;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.objects.GL_Line;
import com.galsavo.madquiz.objects.GL_Texture;

public class Level_Pass extends Level4A {

	private GL_Texture picManschgalSad;
	private GL_Line lineX1;
	private GL_Line lineX2;
		
	public Level_Pass(Context context, int id) {
		super(context, id, context.getResources().getString(R.string.level_pass_question),
				context.getResources().getString(R.string.level_pass_answ1),
				context.getResources().getString(R.string.level_pass_answ2),
				context.getResources().getString(R.string.level_pass_answ3),
				context.getResources().getString(R.string.level_pass_answ4), 0);
		initializeElementsPass();
		addListenersPass();
		addElementsToLevelPass();
	}

	protected void initializeElementsPass() {
		if (isLongScreen) {
			picManschgalSad = new GL_Texture(context, imgQuestion.getPosX()+0, imgQuestion.getPosY()+279, 128, 128, R.drawable.manschgal_sad);
		} else {
			picManschgalSad = new GL_Texture(context, imgQuestion.getPosX()+11, imgQuestion.getPosY()+296, 128, 128, R.drawable.manschgal_sad);
		}
		// Lines take their ends from the picture's corners, so the picture must be built first;
		// the first runs top-left to bottom-right, the second top-right to bottom-left.
		lineX1 = new GL_Line(picManschgalSad.getPos(), picManschgalSad.getPosBottomRight(), Color.RED, 20.0F);
		lineX2 = new GL_Line(picManschgalSad.getPosX() + picManschgalSad.getWidth(), picManschgalSad.getPosY(),
				picManschgalSad.getPosX(), picManschgalSad.getPosY() + picManschgalSad.getHeight(), Color.RED, 20.0F);
		picManschgalSad.setVisible(false);
		lineX1.setVisible(false);
		lineX2.setVisible(false);
	}

	protected void addListenersPass() {
		picManschgalSad.addActionListener(this);
	}

	protected void addElementsToLevelPass() {
		levelElements.add(picManschgalSad);
		levelElements.add(lineX1);
		levelElements.add(lineX2);
	}
	
	
	@Override
	public void actionPerformed(GL_ActionEvent e) {
		// Parent handling runs for every event before the disableInput check.
		super.actionPerformed(e);
		if (!disableInput) {
			if (e.getSource().equals(picManschgalSad)) {
				picManschgalSad.setVisible(true);
				lineX1.setVisible(true);
				lineX2.setVisible(true);
				finishLevelIn(455);
			}
		}
	}
}
