// Stand-in for the Play Billing library (com.android.billingclient), not the real SDK.
package com.android.billingclient.api;

import java.util.ArrayList;

/** A purchase the stand-in made: always PURCHASED and not yet acknowledged. */
public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final ArrayList<String> skus = new ArrayList<String>();
    private final String purchaseToken;

    Purchase(String sku, String purchaseToken) {
        skus.add(sku);
        this.purchaseToken = purchaseToken;
    }

    /**
     * The real Purchase can also report PENDING or UNSPECIFIED_STATE; this one never does.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
