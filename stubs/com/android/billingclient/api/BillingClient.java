// Stand-in for the app store's billing service (Google Play Billing is not served here).
// It answers "not purchased"; only a test's own call to setPurchased(true) makes it answer "purchased".
package com.android.billingclient.api;

import android.app.Activity;

public class BillingClient {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(String sku, boolean purchased);
    }

    private static boolean purchased = false;

    public static void setPurchased(boolean value) {
        purchased = value;
    }

    // Asks the store to buy the product; the answer comes back through the listener.
    public static void launchBillingFlow(Activity activity, String sku, PurchasesUpdatedListener listener) {
        listener.onPurchasesUpdated(sku, purchased);
    }
}
