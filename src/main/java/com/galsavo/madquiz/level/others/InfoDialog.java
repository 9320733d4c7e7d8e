/*
 * A TextDialog whose border distance is one fifth of the screen height, for example 384 for 1920.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;

public class InfoDialog extends TextDialog {

	public InfoDialog(Context _context, String title, String text) {
		super(_context, title, text);
	}
	
	@Override
	protected void initBorderDistance() {
		border_distance = (int) (screenHeight * 0.2);
	}
}
