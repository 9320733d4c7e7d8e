/*
 * Builds an in-app shop inside a scrolling text dialog. The constructor asks the billing client
 * about fourteen product ids, and when the async answer arrives it stacks one button per offered
 * product under the intro text, keeping a restore button below the last one. Pressing a product
 * button launches the purchase flow for the SkuDetails at the same index, so buttons and skus must
 * stay in lockstep. When a purchase comes back, acknowledgePurchase consumes or acknowledges it,
 * skuAddItem grants the goods and skuToString names them for the confirmation dialog. Restore
 * reads purchase history and re-grants only permanent items, because skuAddItem skips counted
 * packs when justRestore is true.
 */
package com.galsavo.madquiz.level.others;

import android.content.Context;
import android.graphics.Color;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galsavo.madquiz.R;
import com.galsavo.madquiz.gameelements.GL_ActionEvent;
import com.galsavo.madquiz.gameelements.GL_Button;
import com.galsavo.madquiz.gameelements.GL_Font;
import com.galsavo.madquiz.util.GameManager;
import com.galsavo.madquiz.util.QuizActivity;
import com.galsavo.madquiz.util.SaveHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDialog extends TextDialog implements PurchaseHistoryResponseListener
{
	/**
	 * Product buttons in display order; index i here matches index i in skus, and actionPerformed
	 * relies on that.
	 */
	private List<GL_Button> buttons = new ArrayList<GL_Button>();
	private GL_Button butRestore;
	/**
	 * Details of each shown product, appended in the same step as its button so both lists keep
	 * the same indices.
	 */
	private List<SkuDetails> skus = new ArrayList<SkuDetails>();

	
	
	
	/**
	 * The three setup steps run here while the product list is still empty, so at first only the
	 * restore button is added; the billing callback reruns the listener and adding steps once
	 * products arrive.
	 */
	public ShopDialog(Context context)
	{
		super(context, context.getResources().getString(R.string.shop_title), context.getResources().getString(R.string.shop_items));

		initializeElementsShop();
		addListenersShop();
		addElementsToLevelShop();	
	}

	@Override
	protected void initBorderDistance()
	{
		// The border is 5% of the screen height, e.g. a 2000 px screen gives 100 px.
		border_distance = (int) (screenHeight * 0.05);
	}
	

	/**
	 * Starts the async product query and creates the restore button; the callback only repositions
	 * butRestore when it is already set, which is normally the case because the button is assigned
	 * right after the query is started.
	 */
	protected void initializeElementsShop()
	{
		// create list of item skus to query the billingclient
		ArrayList<String> skuList = new ArrayList<String>();
		skuList.add("com.galsavo.madquiz.lives5");
		skuList.add("com.galsavo.madquiz.unlimitedhints");
		skuList.add("com.galsavo.madquiz.unlimitedsolutions");
		skuList.add("com.galsavo.madquiz.hints3sol1");
		skuList.add("com.galsavo.madquiz.hints9sol4");
		skuList.add("com.galsavo.madquiz.hints15sol7");
		skuList.add("com.galsavo.madquiz.hints3");
		skuList.add("com.galsavo.madquiz.hints5");
		skuList.add("com.galsavo.madquiz.hints10");
		skuList.add("com.galsavo.madquiz.hints20");
		skuList.add("com.galsavo.madquiz.sol1");
		skuList.add("com.galsavo.madquiz.sol2");
		skuList.add("com.galsavo.madquiz.sol5");
		skuList.add("com.galsavo.madquiz.sol10");
		
		// query the billing client async
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
		((QuizActivity) context).getBillingClient().querySkuDetailsAsync(params.build(),
		new SkuDetailsResponseListener()
		{
			@Override
			public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
			{
				// Process the result.
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
				{
					// Null entries are products missing from the response or left out by
					// sortResponseList because a permanent unlock is owned; skipping them means no
					// button and no skus entry, so indices stay aligned.
					for (SkuDetails sku : sortResponseList(skuDetailsList))
					{
						if (sku == null)
							continue;
						
						String skuStr = sku.getSku();
						String pStr = sku.getPrice();
						int posMin;
						// The first button sits 40 px under the intro text and each later one 20
						// px under the previous one; buttons are 146 px tall, so the second starts
						// 166 px below the first one's top.
						if(buttons.isEmpty())
							posMin = txtText.getPosBottomRight().getY() + 40;
						else
							posMin = buttons.get(buttons.size()-1).getPosBottomRight().getY() + 20;
						
						GL_Button butSku = new GL_Button(Color.LTGRAY, scrollView.getWidth()-40, 146, skuToString(context, skuStr)+" "+pStr, GL_Font.getDefaultSmallFont(), scrollView.getPosX()+20, posMin);
						butSku.setFont(GL_Font.getDefaultSmallFont(), GL_Font.savedFont3);
						buttons.add(butSku);

						skus.add(sku);
					}
					// reposition restore button
					if(butRestore != null && !buttons.isEmpty())
					{
						// Restore moves to 60 px below the last product button, so it always ends
						// the list.
						int posMin = buttons.get(buttons.size()-1).getPosBottomRight().getY() + 60;
						butRestore.setPosY(posMin);
					}
					
					// Listeners are cleared and added again on every button, so rerunning this
					// leaves exactly one listener per button.
					addListenersShop();
					addElementsToLevelShop();	
				}
			}
		});
		
		// In the usual order this runs before the callback, so buttons is empty and restore is
		// placed 60 px under the intro text.
		int posMin;
		if(buttons.isEmpty())
			posMin = txtText.getPosBottomRight().getY();
		else
			posMin = buttons.get(buttons.size()-1).getPosBottomRight().getY();
		posMin += 60;
		
		butRestore = new GL_Button(Color.LTGRAY, scrollView.getWidth()-40, 146, context.getResources().getString(R.string.shop_restore), GL_Font.getDefaultSmallFont(), scrollView.getPosX()+20, posMin);
		butRestore.setFont(GL_Font.getDefaultSmallFont(), GL_Font.savedFont3);

	}

	/**
	 * Returns a 14-slot list in fixed shop order, whatever order the response has; a product fills
	 * its slot only if the matching permanent unlock is not owned. For example, once unlimited
	 * hints is set, slots 1 and 3 to 9 stay null, hiding the hint packs and the mixed packs. An
	 * empty response gives 14 nulls.
	 */
	private ArrayList<SkuDetails> sortResponseList(List<SkuDetails> list)
	{
		// one slot per queried sku, in shop order
		SkuDetails[] res = new SkuDetails[14];		
		
		for (SkuDetails sku : list)
		{
			String skuStr = sku.getSku();
			if (skuStr.equals("com.galsavo.madquiz.lives5") )
			{
				if(SaveHelper.always5Lives() == false)
					res[0] = sku;
			}
			else
				if (skuStr.equals("com.galsavo.madquiz.unlimitedhints"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[1] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.unlimitedsolutions"))
				{
					if(SaveHelper.getUnlimitedSolutions() == false)
						res[2] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.hints3sol1"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[3] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.hints9sol4"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[4] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.hints15sol7"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[5] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.hints3"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[6] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.hints5"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[7] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.hints10"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[8] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.hints20"))
				{
					if(SaveHelper.getUnlimitedHints() == false)
						res[9] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.sol1"))
				{
					if(SaveHelper.getUnlimitedSolutions() == false)
						res[10] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.sol2"))
				{
					if(SaveHelper.getUnlimitedSolutions() == false)
						res[11] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.sol5"))
				{
					if(SaveHelper.getUnlimitedSolutions() == false)
						res[12] = sku;
				}
			else
				if (skuStr.equals("com.galsavo.madquiz.sol10"))
				{
					if(SaveHelper.getUnlimitedSolutions() == false)
						res[13] = sku;
				}

		}
		
		// Null slots are kept in the returned list, so callers must skip them.
		return new ArrayList<SkuDetails>( Arrays.asList(res) );
	}
	

	protected void addListenersShop()
	{
		for (GL_Button but : buttons)
		{
			but.removeAllActionListeners();
			but.addActionListener(this);
		}
		butRestore.removeAllActionListeners();
		butRestore.addActionListener(this);
	}

	protected void addElementsToLevelShop()
	{
		for (GL_Button but : buttons)
			scrollView.add(but);
		scrollView.add(butRestore);
	}

	/**
	 * Product buttons map to skus by their index; the purchase outcome is not returned here but
	 * arrives through the billing client's purchase listener.
	 */
	@Override
	public void actionPerformed(GL_ActionEvent evt)
	{
		super.actionPerformed(evt);

		if (buttons.contains(evt.getSource()))
		{
			GL_Button but = (GL_Button) evt.getSource();
			int i = buttons.indexOf(but);
			BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skus.get(i)).build();
			((QuizActivity) context).getBillingClient().launchBillingFlow((QuizActivity) context, flowParams).getResponseCode();
		}
		else
			if(evt.getSource().equals(butRestore))
			{
				((QuizActivity) context).getBillingClient().queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this);
			}

	}
	
	
	/**
	 * Maps a product id to its label from string resources, putting counts into format strings;
	 * e.g. hints9sol4 gives the plural hints text with 9, then " + ", then the plural solutions
	 * text with 4. Unknown ids get a fixed English text.
	 */
	public static String skuToString(Context context, String sku)
	{
		if (sku.equals("com.galsavo.madquiz.lives5"))
			return context.getResources().getString(R.string.messages_added_5lives);
		if (sku.equals("com.galsavo.madquiz.unlimitedhints"))
			return context.getResources().getString(R.string.messages_added_unlimeted_hints);
		if (sku.equals("com.galsavo.madquiz.unlimitedsolutions"))
			return context.getResources().getString(R.string.messages_added_unlimited);		

		if (sku.equals("com.galsavo.madquiz.hints3sol1"))
			return context.getResources().getString(R.string.shop_hints_pl, 3) + " + " + context.getResources().getString(R.string.shop_solutions_sg);
		if (sku.equals("com.galsavo.madquiz.hints9sol4"))
			return context.getResources().getString(R.string.shop_hints_pl, 9) + " + "+ context.getResources().getString(R.string.shop_solutions_pl, 4);
		if (sku.equals("com.galsavo.madquiz.hints15sol7"))
			return context.getResources().getString(R.string.shop_hints_pl, 15) + " + " + context.getResources().getString(R.string.shop_solutions_pl, 7);

		if (sku.equals("com.galsavo.madquiz.hints3"))
			return context.getResources().getString(R.string.shop_hints_pl, 3);
		if (sku.equals("com.galsavo.madquiz.hints5"))
			return context.getResources().getString(R.string.shop_hints_pl, 5);
		if (sku.equals("com.galsavo.madquiz.hints10"))
			return context.getResources().getString(R.string.shop_hints_pl, 10);
		if (sku.equals("com.galsavo.madquiz.hints20"))
			return context.getResources().getString(R.string.shop_hints_pl, 20);

		if (sku.equals("com.galsavo.madquiz.sol1"))
			return context.getResources().getString(R.string.shop_solutions_sg);
		if (sku.equals("com.galsavo.madquiz.sol2"))
			return context.getResources().getString(R.string.shop_solutions_pl, 2);
		if (sku.equals("com.galsavo.madquiz.sol5"))
			return context.getResources().getString(R.string.shop_solutions_pl, 5);
		if (sku.equals("com.galsavo.madquiz.sol10"))
			return context.getResources().getString(R.string.shop_solutions_pl, 10);

		return "Product not available";
	}
	
	
	/**
	 * Grants the goods of one product, and every product also removes ads. Permanent unlocks are
	 * always set, and unlimited solutions also sets unlimited hints. Counted packs add hints or
	 * solutions only when justRestore is false, so a restore never adds consumable goods again.
	 */
	public static void skuAddItem(Context context, String sku, boolean justRestore)
	{
		SaveHelper.removeAds(context);
    	
		if (sku.equals("com.galsavo.madquiz.lives5"))
			SaveHelper.setAlways5Lives(context);
		else
			if (sku.equals("com.galsavo.madquiz.unlimitedhints"))
				SaveHelper.setUnlimitedHints(context);
		else
			if (sku.equals("com.galsavo.madquiz.unlimitedsolutions"))
			{
				SaveHelper.setUnlimitedSolutions(context);
				SaveHelper.setUnlimitedHints(context);
			}
		else
			if (justRestore == false && sku.equals("com.galsavo.madquiz.hints3sol1"))
			{
				SaveHelper.addHints(context, 3);
				SaveHelper.addSolutions(context, 1);
			}
		else
			if (justRestore == false && sku.equals("com.galsavo.madquiz.hints9sol4"))
			{
				SaveHelper.addHints(context, 9);
				SaveHelper.addSolutions(context, 4);
			}
		else
			if (justRestore == false && sku.equals("com.galsavo.madquiz.hints15sol7"))
			{
				SaveHelper.addHints(context, 15);
				SaveHelper.addSolutions(context, 7);
			}
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.hints3"))
					SaveHelper.addHints(context, 3);
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.hints5"))
					SaveHelper.addHints(context, 5);
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.hints10"))
					SaveHelper.addHints(context, 10);
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.hints20"))
					SaveHelper.addHints(context, 20);
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.sol1"))
					SaveHelper.addSolutions(context, 1);
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.sol2"))
					SaveHelper.addSolutions(context, 2);
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.sol5"))
					SaveHelper.addSolutions(context, 5);
			else
				if (justRestore == false && sku.equals("com.galsavo.madquiz.sol10"))
					SaveHelper.addSolutions(context, 10);
	}
	
	/**
	 * Only the three permanent unlocks are non-consumable; every other id, unknown ones included,
	 * counts as consumable.
	 */
	public static boolean isConsumable(String sku)
	{
		if (sku.equals("com.galsavo.madquiz.lives5"))
			return false;
		if (sku.equals("com.galsavo.madquiz.unlimitedhints"))
			return false;
		if (sku.equals("com.galsavo.madquiz.unlimitedsolutions"))
			return false;

		return true;
	}
	
	/**
	 * Acts only on purchases that are in the purchased state and not yet acknowledged; pending or
	 * already acknowledged ones are ignored. Consumable ids are consumed, which lets them be
	 * bought again, and permanent ones are acknowledged. Either way, goods are granted and a
	 * success dialog is shown only after the billing call answers OK.
	 */
	public static void acknowledgePurchase(QuizActivity activity, Purchase purchase)
	{
		// make sure that purchase is completed
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
		{
			// Acknowledge the purchase if it hasn't already been acknowledged.
			if (!purchase.isAcknowledged())
			{
				// One purchase can carry several product ids, and each is handled with the same
				// purchase token.
				for(String sku : purchase.getSkus())
				{
					if(isConsumable(sku))
					{
						ConsumeParams consumeParams = ConsumeParams.newBuilder()
								.setPurchaseToken(purchase.getPurchaseToken())
								.build();
						ConsumeResponseListener listener = (BillingResult billingResult, String purchaseToken) ->
						{
							if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
							{
								skuAddItem(activity, sku, false);
								GameManager.getInstance().showDialog(new TextDialog(activity, activity.getResources().getString(R.string.shop_title), activity.getResources().getString(R.string.shop_purchase_successful, skuToString(activity, sku))));
							}										
						};

						activity.getBillingClient().consumeAsync(consumeParams, listener);							
					}
					else
					{
						AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken(purchase.getPurchaseToken())
								.build();
						AcknowledgePurchaseResponseListener acknowledgeListener = (BillingResult billingResult) ->
						{
							if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
							{
								skuAddItem(activity, sku, false);
								GameManager.getInstance().showDialog(new TextDialog(activity, activity.getResources().getString(R.string.shop_title), activity.getResources().getString(R.string.shop_purchase_successful, skuToString(activity, sku))));
							}									
						};
						
						activity.getBillingClient().acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
					}
				}
			}
		}
	}

	/**
	 * Re-applies every product in the history with justRestore true, so only ad removal and
	 * permanent unlocks come back; a failed answer or a null list ends quietly, but an empty
	 * history still shows the success dialog.
	 */
	@Override
	public void onPurchaseHistoryResponse(BillingResult billingResult,	List<PurchaseHistoryRecord> purchaseHistoryRecordList)
	{
		if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchaseHistoryRecordList == null)
			return;
		
		
		for(int i=0; i < purchaseHistoryRecordList.size(); ++i)
		{
			for(String sku : purchaseHistoryRecordList.get(i).getSkus())
			{
				skuAddItem(context, sku, true);
			}
		}
		
		GameManager.getInstance().showDialog(new TextDialog(context, context.getResources().getString(R.string.shop_title), context.getResources().getString(R.string.shop_restore_successful)));
	}


}
