/*
 * A Level4A level with empty question text, where three text elements spell H, a small 2 and O in
 * the question area. The answer labels passed in are "H", two string resources and "O". Pressing
 * answer 1 twice and then answer 4 finishes the level, and any other press goes through
 * wrongAnswer. While the elements are built, a rating dialog is posted to the UI thread unless
 * SaveHelper reports the app as rated. onResume shows a thank-you dialog after the player has
 * chosen to rate.
 */
package com.galsavo.madquiz.level;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.gameelements.GL_Text;
import com.galsavo.madquiz.level.others.TextDialog;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.SaveHelper;

public class Level_H2O extends Level4A {
	protected GL_Text txtH, txtO, txt2;
	/**
	 * The number of correct answer-1 presses so far: 0, 1 or 2. Only at 2 does answer 4 finish the
	 * level.
	 */
	int state = 0;
	private boolean rated_app = false;
	
	
	public Level_H2O(Context ctx, int levelID) 
	{
		super(ctx, levelID,	"",								
				"H",ctx.getResources().getString(R.string.level_h2o_answ1),
				ctx.getResources().getString(R.string.level_h2o_answ2),"O", 0
				);
		
		initializeElementsH2O();
		addElementsToLevelH2O();
	}
	
	@Override
	protected void initializeElementsQuestion(String text, boolean noAd)
	{
		// Always passes false for noAd, whatever the caller passes.
		super.initializeElementsQuestion(text, false);
	}
	
	protected void initializeElementsH2O()
	{
		// The small "2" sits 30 px below the question's y. H and O are 27 px to either side of it
		// and 35 px below the question's y.
		txt2 = new  GL_Text("2", GL_Font.getDefaultSmallFont(), txtQuestion.getPosX(), txtQuestion.getPosY()+30, 2, 2);
		txtH = new  GL_Text("H", GL_Font.getDefaultFont(), txt2.getPosX()-27, txtQuestion.getPosY()+35, 1, 1);
		txtO = new  GL_Text("O", GL_Font.getDefaultFont(), txt2.getPosX()+27, txtQuestion.getPosY()+35, 0, 1);
		((Activity)context).runOnUiThread(new Runnable() {
			   public void run() {
				   showRateDialog(context);
			   }
			});
	}
	
	protected void addElementsToLevelH2O()
	{
		levelElements.add(txtH);
		levelElements.add(txtO);
		levelElements.add(txt2);
	}
	
	@Override
	protected void buttonAnswer1_clicked()
	{
		// After two presses, a third press of answer 1 counts as a wrong answer.
		if (state == 0)
			state++;
		else if (state == 1)
			state++;
		else
			wrongAnswer();
	}
	
	@Override
	protected void buttonAnswer2_clicked()
	{
		wrongAnswer();
	}
	
	@Override
	protected void buttonAnswer3_clicked()
	{
		wrongAnswer();
	}
	
	@Override
	protected void buttonAnswer4_clicked()
	{
		if (state == 2)
			finishLevel();
		else
			wrongAnswer();
	}
	
	protected void wrongAnswer()
	{
		// Progress is reset only when decrementLives returns true; otherwise state keeps its
		// value.
		if (decrementLives())
			state = 0;
	}
	
	public void showRateDialog(Context mContext)
	{
		if (SaveHelper.isAppRated())
			return;
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle(context.getResources().getString(R.string.rate_title));
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(mContext);
		tv.setText(context.getResources().getString(R.string.rate_text));
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);
		Button b1 = new Button(mContext);
		b1.setText(context.getResources().getString(R.string.rate_yes));
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Choosing "yes" marks the app as rated, opens its store listing, grants one hint
				// and sets rated_app so that onResume can thank the player.
				SaveHelper.setRatedApp(context);
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galsavo.madquiz")));
				dialog.dismiss();
				SaveHelper.addHints(context, 1);
				rated_app = true;
			}
		});
		ll.addView(b1);
		Button b2 = new Button(mContext);
		b2.setText(context.getResources().getString(R.string.rate_later));
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// "Later" only sets the SaveHelper.rated_app field; unlike the other two buttons,
				// it does not call setRatedApp.
				SaveHelper.rated_app = true;
				dialog.dismiss();
			}
		});
		ll.addView(b2);
		Button b3 = new Button(mContext);
		b3.setText(context.getResources().getString(R.string.rate_no));
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Choosing "no" marks the app as rated without opening the store or granting a
				// hint.
				SaveHelper.setRatedApp(context);
				dialog.dismiss();
			}
		});
		ll.addView(b3);
		dialog.setContentView(ll);        
		dialog.show();        
	}
	
	@Override
	public void onResume()
	{
		if (rated_app)
		{
			// The flag is cleared first, so the thank-you dialog appears once per rating.
			rated_app = false;
			GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.dialog_info), context.getResources().getString(R.string.rate_thanks)));
		}
	}
}
