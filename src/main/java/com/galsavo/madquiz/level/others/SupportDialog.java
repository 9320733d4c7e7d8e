/*
 * Shows the support title and the intro text in a plain text dialog built entirely by TextDialog;
 * the constructor adds no elements of its own, and every click goes straight to TextDialog's
 * actionPerformed.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;

public class SupportDialog extends TextDialog
{
	private GL_Multiline_Text txtEmail;
	private GL_Button butWriteSupport, butCopy;
	
	public SupportDialog(Context context)
	{
		super(context, context.getResources().getString(R.string.support_title), context.getResources().getString(R.string.support_intro_email));
	}

	protected void initializeElementsSupport()
	{
		
	}

	@Override
	public void actionPerformed(GL_ActionEvent evt)
	{
		super.actionPerformed(evt);
	}

}
