/*
 * Checks the purchase flow started from the coins screen. An unpaid store result leaves the app
 * free, and a paid one turns premium on and hides the banner on screens opened later.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * mIsPremium and the purchased flag are static, so they are reset after each test to keep the
     * next test free.
     */
    @After
    public void backToUnpaid() {
        BillingClient.setPurchased(false);
        Options.mIsPremium = false;
    }

    /**
     * Home row 7 opens Coins, whose pay button opens Billing.
     */
    static Billing openFromCoins() {
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 7);
        Coins coins = AppFlow.follow(home, Coins.class);
        coins.findViewById(R.id.bPay).performClick();
        return AppFlow.follow(coins, Billing.class);
    }

    @Test
    public void buyingWithTheStoreUnpaidLeavesTheAppFree() {
        Billing billing = openFromCoins();
        billing.findViewById(R.id.bBuy).performClick();
        assertEquals("The purchase did not complete", AppFlow.text(billing.getWindow().getDecorView(), R.id.tMessage));
        assertFalse(Options.mIsPremium);
    }

    @Test
    public void aPurchaseMakesTheAppPremiumWithoutAds() {
        BillingClient.setPurchased(true);
        openFromCoins().findViewById(R.id.bBuy).performClick();
        assertTrue(Options.mIsPremium);

        // A screen opened after the purchase reads the flag and hides its ad row.
        EList quizzes = AppFlow.openGroup(0, R.id.lSet1);
        assertEquals(View.GONE, quizzes.findViewById(R.id.ll_advertising).getVisibility());
    }
}
