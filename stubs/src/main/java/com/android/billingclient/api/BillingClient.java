// Stand-in for the Play Billing library (com.android.billingclient), not the real SDK.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers like an unpaid store: every queried product has a price, a purchase flow is cancelled
 * and the history holds only what this client bought. Callbacks are posted to the main thread,
 * as the real library delivers them there (ShopDialog also needs its constructor to finish first).
 */
public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** Set by completeNextPurchase; the next launchBillingFlow of any client then buys. */
    private static boolean buyNext;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    /** Purchases made through this client, for the history and for consume/acknowledge. */
    private final List<Purchase> purchases = new ArrayList<Purchase>();

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next launchBillingFlow delivers a PURCHASED Purchase to the listener. */
    public static void completeNextPurchase() {
        buyNext = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener or pending-purchase support, whereas the real build() refuses
         * both.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always reports OK and onBillingServiceDisconnected is never called; the real
        // client can fail or lose its connection.
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Does nothing; the real client closes its connection here.
     */
    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<SkuDetails>();
        // Every requested SKU gets one fixed price; the real client returns only products defined
        // for the app.
        for (String sku : params.skus)
            list.add(new SkuDetails(sku, "0,99 €"));
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!buyNext) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
            return new BillingResult(BillingResponseCode.USER_CANCELED);
        }
        buyNext = false;
        Purchase purchase = new Purchase(params.skuDetails.getSku(), "token-" + purchases.size());
        purchases.add(purchase);
        List<Purchase> list = new ArrayList<Purchase>();
        list.add(purchase);
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), list));
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * The type is ignored and only this client's purchases count; the real history covers the
     * user's account.
     */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> list = new ArrayList<PurchaseHistoryRecord>();
        for (Purchase p : purchases)
            list.add(new PurchaseHistoryRecord(p.getSkus()));
        main.post(() -> historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        BillingResult result = owned(params.purchaseToken);
        main.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        BillingResult result = owned(params.purchaseToken);
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    private BillingResult owned(String token) {
        for (Purchase p : purchases)
            if (p.getPurchaseToken().equals(token))
                return new BillingResult(BillingResponseCode.OK);
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED);
    }
}
