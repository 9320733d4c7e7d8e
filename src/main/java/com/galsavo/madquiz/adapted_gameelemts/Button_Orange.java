package com.galsavo.madquiz.adapted_gameelemts;

import com.galsavo.madquiz.gameelements.GL_Button;

/**
 * Same as GL_Button but only switches back to the normal texture in click state 3.
 */
public class Button_Orange extends GL_Button {


    /*
	 * CONSTRUCTOR
	 */
    public Button_Orange(GL_Button but) {
        super(but);
    }

    public boolean hasPressedBackground() {
        return this.texture == texturePressed;
    }


    /*
	 * OVERWRITE METHODS
	 */
    /**
     * Switches to the normal texture only if the click state is 3.
     */
    protected void changeToTextureNormal() {
        // In any other click state the pressed texture stays on, so the button keeps looking
        // pressed.
        if (clickState == 3) {
            super.changeToTextureNormal();
        }
    }
}
