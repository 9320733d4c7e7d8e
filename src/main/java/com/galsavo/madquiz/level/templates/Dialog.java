/*
 * Base for overlays run as a Level with number Integer.MIN_VALUE. finishDialog marks the dialog
 * finished and blocks input, and isFinished reports that state.
 */
package com.galsavo.madquiz.level.templates;

import android.content.Context;

public abstract class Dialog extends Level {

    protected static final int DISTANCE_ELEMENTS = 20;

    public Dialog(Context context) {
        super(context, Integer.MIN_VALUE);
    }

    protected void finishDialog() {
        levelFinished = true;
        disableInput = true;
    }

    public boolean isFinished() {
        return levelFinished;
    }
}
