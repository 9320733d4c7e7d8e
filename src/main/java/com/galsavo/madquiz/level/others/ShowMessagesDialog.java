package com.galsavo.madquiz.level.others;

import android.content.Context;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.data.SupportMessage;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Multiline_Text;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.ArrayList;

public class ShowMessagesDialog extends TextDialog
{
	private SupportMessage message;
	private ArrayList<GL_Multiline_Text> containment = new ArrayList<GL_Multiline_Text>();
	private GL_Multiline_Text txtContained;

	
	public ShowMessagesDialog(Context context, SupportMessage mes)
	{
		super(context, mes.getTitle(), mes.getMessage());
		
		message = mes;
		// Rewards apply only while the message is unread; setMessageRead runs after all grants.
		if(message.isRead() == false)
		{
			if (message.isRemoveAds())
				SaveHelper.removeAds(context);
			if (message.isUnlimitedHints())
				SaveHelper.setUnlimitedHints(context);
			if (message.isUnlimitedEverything())
			{
				SaveHelper.setUnlimitedHints(context);
				SaveHelper.setUnlimitedSolutions(context);
			}
			if (message.isAlways5lives())
				SaveHelper.setAlways5Lives(context);
			// Counts of zero or less add nothing and are not listed.
			if (message.getAddedHints() > 0)
				SaveHelper.addHints(context, message.getAddedHints());
			if (message.getAddedSolutions() > 0)
				SaveHelper.addSolutions(context, message.getAddedSolutions());

			SaveHelper.setMessageRead(context, mes);
		}
		
		initializeElementsMessage();
		addListenersMessage();
		addElementsToLevelMessage();	
	}

	@Override
	protected void initBorderDistance()
	{
		border_distance = (int) (screenHeight * 0.05);
	}
	
	protected void initializeElementsMessage()
	{
		butOK.setText(context.getResources().getString(R.string.dialog_close));
		
		// The heading starts 50 px below the message text; reward lines are built at 0,0 and
		// placed by the loop below.
		txtContained = new GL_Multiline_Text(context.getResources().getString(R.string.messages_added_title), GL_Font.getDefaultSmallFont(), scrollView.getPosX()+15, txtText.getPosBottomRight().getY() + 50);
		if(message.isRemoveAds())
			containment.add(new GL_Multiline_Text("  - " + context.getResources().getString(R.string.messages_added_ads), GL_Font.getDefaultSmallFont(), 0, 0));
		if(message.isAlways5lives())
				containment.add(new GL_Multiline_Text("  - " + context.getResources().getString(R.string.messages_added_5lives), GL_Font.getDefaultSmallFont(), 0, 0));
		if(message.isUnlimitedHints())
			containment.add(new GL_Multiline_Text("  - " + context.getResources().getString(R.string.messages_added_unlimeted_hints), GL_Font.getDefaultSmallFont(), 0, 0));
		if(message.isUnlimitedEverything())
			containment.add(new GL_Multiline_Text("  - " + context.getResources().getString(R.string.messages_added_unlimited), GL_Font.getDefaultSmallFont(), 0, 0));
		if(message.getAddedHints() > 0)
			containment.add(new GL_Multiline_Text("  - " + context.getResources().getString(R.string.messages_added_hints) + " " + message.getAddedHints(), GL_Font.getDefaultSmallFont(), 0, 0));
		if(message.getAddedSolutions() > 0)
			containment.add(new GL_Multiline_Text("  - " + context.getResources().getString(R.string.messages_added_solutions) + " " + message.getAddedSolutions(), GL_Font.getDefaultSmallFont(), 0, 0));


		for(int i=0; i < containment.size(); ++i)
		{
			GL_Multiline_Text txt = containment.get(i);
			int posMin;
			GL_Multiline_Text prevTxt;
			if(i == 0)
			{
				prevTxt = txtContained;
				posMin = txtContained.getPosBottomRight().getY();
			}
			else
			{
				prevTxt = containment.get(i-1);
				posMin = prevTxt.getPosBottomRight().getY();
			}
			txt.setPosition(scrollView.getPosX(), posMin+20);
		}
		// With no rewards the heading is dropped, so addElementsToLevelMessage adds nothing to the
		// scroll view.
		if(containment.size()==0)
			txtContained = null;

	}
	

	protected void addListenersMessage()
	{
		
	}

	protected void addElementsToLevelMessage()
	{
		if(txtContained != null)
			scrollView.add(txtContained);
		for(GL_Multiline_Text txt : containment)
			scrollView.add(txt);
	}


}
