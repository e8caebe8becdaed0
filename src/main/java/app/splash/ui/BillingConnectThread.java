/*
 * Builds the Play Billing client on a background thread and starts its connection. The client and
 * application context are stored on the shared BillingManager before the connection starts.
 * SplashFragment starts this thread from its billing-init message.
 */
package app.splash.ui;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.calvofen.colorpuzzle.PuzzleApplication;

import ads.manager.BillingManager;
import ads.manager.BillingSetupListener;

public class BillingConnectThread extends Thread {

    public BillingConnectThread(SplashFragment splashFragment) {
    }

    @Override
    public void run() {
        BillingManager billingManager = BillingManager.getInstance();
        Context context = PuzzleApplication.appContext.getApplicationContext();
        BillingClient client = billingManager.billingClient = BillingClient.newBuilder(context)
                .setListener(billingManager.purchasesUpdatedListener)
                .enablePendingPurchases().build();
        billingManager.context = context;
        client.startConnection(new BillingSetupListener(billingManager));
    }
}
