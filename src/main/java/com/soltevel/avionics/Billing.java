/*
 * Lets the user buy the PRO upgrade. The buy button starts the store's billing flow with this
 * activity as the listener. The reply in onPurchasesUpdated sets the shared premium flag on
 * success and reports the outcome on screen and as a toast.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

// The PRO upgrade screen: shows the offer and asks the app store to buy R.string.sku.
public class Billing extends Activity implements BillingClient.PurchasesUpdatedListener {

    public static String LOG_TAG = "Billing";
    TextView tMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payscreen);
        // Must be bound here, before any purchase reply, because onPurchasesUpdated writes to this
        // view.
        tMessage = findViewById(R.id.tMessage);

        Button bBuy = findViewById(R.id.bBuy);
        bBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BillingClient.launchBillingFlow(Billing.this, getResources().getString(R.string.sku), Billing.this);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(String sku, boolean purchased) {
        Log.v(LOG_TAG, "onPurchasesUpdated : " + sku + " purchased = " + purchased);
        String msg = "The purchase did not complete";
        if (purchased) {
            // Static flag read by other screens; StudyPage, for example, hides its ads when it is
            // set.
            Options.mIsPremium = true;
            msg = "Thank you! PRO version unlocked";
        }
        tMessage.setText(msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
