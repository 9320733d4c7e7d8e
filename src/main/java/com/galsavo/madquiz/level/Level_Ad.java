/*
 * Shows a fake banner 1400 ms after the level starts and ends the level when the banner is tapped,
 * while the real AdView stays hidden during the level. The constructor builds the banner and its
 * label hidden, registers the level as the banner's listener and adds both to levelElements. Each
 * draw then checks the elapsed time and reveals them.
 */
package com.galsavo.madquiz.level;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.objects.GL_Texture;
import com.galsavo.madquiz.util.QuizActivity;

import java.util.Calendar;

public class Level_Ad extends Level4A
{
	protected GL_Texture ad;
	protected GL_Text adText;

	public Level_Ad(final Context context, int level)
	{
		super(context, level, " ", context.getResources().getString(R.string.level_ad_answ1), context
			.getResources().getString(R.string.level_ad_answ2), context.getResources()
			.getString(R.string.level_ad_answ3), context.getResources().getString(R.string.level_ad_answ4), 0);
		initializeElementsAd();
		addListenersAd();
		addElementsToLevelAd();
	}

	/**
	 * Hiding the AdView is posted to the UI thread, as Android requires for view changes.
	 */
	protected void initializeElementsAd()
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			public void run()
			{
				((QuizActivity) context).getAdManager().getAdView().setVisibility(View.GONE);
			}
		});
		txtQuestion.setText(context.getResources().getString(R.string.level_ad_question));
		// The banner is centred horizontally: with a screenWidth of 1920, the 864-wide banner
		// starts at x = 528.
		ad = new GL_Texture(context, (screenWidth - 864) / 2, 0, 864, 135, R.drawable.ad);

		adText = new GL_Text(context.getResources().getString(R.string.level_ad_text), GL_Font.getDefaultSmallFont(),
			ad.getPosX() + 50, ad.getPosY() + 40, Color.WHITE);
		// Both start hidden until checkVisible reveals them.
		ad.setVisible(false);
		adText.setVisible(false);
	}

	protected void addListenersAd()
	{
		ad.addActionListener(this);
	}

	protected void addElementsToLevelAd()
	{
		levelElements.add(ad);
		levelElements.add(adText);
	}

	public void actionPerformed(GL_ActionEvent e)
	{
		super.actionPerformed(e);
		if (e.getSource().equals(ad))
		{
			finishLevel();
		}
	}

	/**
	 * Runs on every frame from draw, using the inherited levelStartingTime. Once the banner is
	 * visible, the outer test skips the clock lookup.
	 */
	private void checkVisible()
	{
		if (!ad.isVisible())
		{
			if (Calendar.getInstance().getTimeInMillis() - levelStartingTime > 1400)
			{
				ad.setVisible(true);
				adText.setVisible(true);
			}
		}
	}

	@Override
	public void draw(float[] mvpMatrix)
	{
		super.draw(mvpMatrix);
		checkVisible();
	}
}
