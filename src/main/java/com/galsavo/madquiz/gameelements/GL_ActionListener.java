/*
 * Callback that GL_Button calls from fireActionPerformed when a press is released inside it;
 * TextSelector implements it to hear its arrows.
 */
package com.galsavo.madquiz.gameelements;

/**
 * Receives the actions of a GL_Shape: a touch pressed and released inside it.
 */
public interface GL_ActionListener {

	void actionPerformed(GL_ActionEvent e);
}
