/*
 * Robolectric tests of the billing dialogs, run against a billing connection that a
 * BillingConnectThread opens the same way the splash does. Each test resets the BillingManager and
 * ProductCatalog singletons, builds a fresh Activity and registers itself on the default EventBus
 * so that CoinUpdateEvent posts are counted. Without a test purchase, every purchase flow leaves
 * coins, ad-free and VIP unchanged. Purchases added through BillingClient.addTestPurchase must
 * reach the balance, the VIP flag and the on-screen labels. Dialogs opened through show are
 * tracked so that tearDown can dismiss them. The main looper only advances when the tests idle it.
 */
package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.game.ads.manager.AdManager;
import app.game.prefs.PrefsHelper;
import app.splash.ui.BillingConnectThread;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.CoinLimitedDialog;
import app.ui.dialog.PurchaseDialog;
import app.ui.dialog.SubscribeDialog;
import app.util.GameUtils;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private Activity activity;
    /**
     * Holds every dialog opened through show, so tearDown can dismiss it even when an assertion
     * fails partway through a test.
     */
    private final List<android.app.Dialog> open = new ArrayList<>();
    /**
     * JUnit creates a new instance for each test method, so this count always starts at zero and
     * only counts the events of the current test.
     */
    private int coinUpdates;

    @Subscribe
    public void onCoinUpdate(CoinUpdateEvent event) {
        coinUpdates++;
    }

    @Before
    public void setUp() {
        // Clears the instances an earlier test left behind, so billing state from one test cannot
        // carry into the next.
        BillingManager.instance = null;
        ProductCatalog.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registration is needed for onCoinUpdate to receive events, and tearDown undoes it;
        // otherwise finished test instances would stay subscribed to the default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (android.app.Dialog dialog : open) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    private static void idle() {
        // Runs every task queued on the main looper so far, such as billing callbacks and dialog
        // updates, because Robolectric does not run them on its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects billing on its own thread, as the splash does. */
    private static void connect() throws InterruptedException {
        Thread thread = new BillingConnectThread(null);
        thread.start();
        // Joining waits for the connection thread to finish, and the idle that follows then runs
        // whatever it posted back to the main thread.
        thread.join();
        idle();
    }

    private <T extends android.app.Dialog> T show(T dialog) {
        // The dialog is recorded before it is shown, so tearDown still dismisses it if showing it
        // fails.
        open.add(dialog);
        dialog.show();
        idle();
        return dialog;
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void release(View view) {
        // Dispatches only an ACTION_UP at the view's origin, with no ACTION_DOWN first; the
        // buttons under test are expected to act on this release alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** Waits for the coin animation (loaded off the main thread) to finish. */
    private static void finishCoinAnimation() throws InterruptedException {
        // Each round sleeps 20 ms of real time, which lets the background loader progress, and
        // then advances the looper by 200 ms; 50 rounds give about 1 s of real time and 10 s of
        // simulated time.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void everyPurchaseFlowEndsUnpaid() throws Exception {
        connect();
        CoinDialog coins = show(new CoinDialog(activity, 0));
        // Checks the price shown on the a35 button, which was read from the connected product
        // catalog.
        assertEquals("$1.99", text(coins, R.id.a35));
        // Clicks all five product buttons; because no test purchase is added, none of these flows
        // completes and the balance must stay at zero.
        for (int id : new int[]{R.id.a35, R.id.a36, R.id.a37, R.id.a38, R.id.a39}) {
            coins.findViewById(id).performClick();
        }
        idle();
        assertEquals(0, GameUtils.getCoins());

        // Opens the purchase dialog for the remove_ads product and releases its q6 button; the
        // ad-free flag must still be off afterwards.
        release(show(new PurchaseDialog(activity, ProductCatalog.getInstance().findInappDetails("remove_ads"))).findViewById(R.id.q6));
        assertFalse(GameUtils.isAdFree(activity));

        SubscribeDialog subscribe = show(new SubscribeDialog(activity));
        assertEquals("$1.99", text(subscribe, R.id.a3h));
        // Next to the plan price, the second label shows a per-day figure.
        assertEquals("$0.08/day", text(subscribe, R.id.a3i));
        subscribe.findViewById(R.id.wn).performClick();
        idle();
        // Clicking the wn layout checks it in the plan group, and the wm layout then must not be
        // selected.
        assertEquals(R.id.wn, subscribe.planGroup.getCheckedRadioLayoutId());
        assertFalse(subscribe.findViewById(R.id.wm).isSelected());
        // Pressing yq without a test purchase must leave VIP off and the balance at zero.
        subscribe.findViewById(R.id.yq).performClick();
        idle();
        assertFalse(GameUtils.isVip(activity));
        assertEquals(0, GameUtils.getCoins());
    }

    @Test
    public void testPurchasesAreDeliveredByTheAppsOwnHandling() throws Exception {
        connect();
        CoinDialog coins = show(new CoinDialog(activity, 0));
        // Adding the test purchase is the only step here; the app's own purchase handling must
        // then credit the 1000 coins without any button being clicked.
        BillingClient.addTestPurchase("coin_1000", BillingClient.ProductType.INAPP);
        idle();
        assertEquals(1000, GameUtils.getCoins());
        finishCoinAnimation();
        assertEquals("1000", text(coins, R.id.a2u));
        // The purchase must produce exactly one CoinUpdateEvent, even after the coin animation has
        // finished.
        assertEquals(1, coinUpdates);
        coins.dismiss();

        show(new SubscribeDialog(activity));
        // The subscription purchase has to turn on VIP and show the buy_success toast.
        BillingClient.addTestPurchase("monthly_subscription", BillingClient.ProductType.SUBS);
        idle();
        assertTrue(GameUtils.isVip(activity));
        assertEquals(activity.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void limitedOfferRunsFortyEightHoursFromItsSavedStart() throws Exception {
        connect();
        // Saves the offer's start as 47 hours ago, which leaves 1 hour of the 48; since a few
        // milliseconds pass, the countdown reads 00:59 and some seconds.
        PrefsHelper.putLong(activity, "coin_start_time", System.currentTimeMillis() - 47 * 3600_000L);
        CoinLimitedDialog offer = show(new CoinLimitedDialog(activity, null));
        assertTrue(text(offer, R.id.a3e).startsWith("00:59:"));
        assertEquals("$1.99", text(offer, R.id.gf));
        // With no test purchase, releasing the buy button leaves the balance at zero.
        release(offer.findViewById(R.id.q6));
        assertEquals(0, GameUtils.getCoins());
        offer.dismiss();

        // A start 49 hours ago is past the 48-hour window, so the buy button is hidden and the
        // coin sale counts as blocked.
        PrefsHelper.putLong(activity, "coin_start_time", System.currentTimeMillis() - 49 * 3600_000L);
        offer = show(new CoinLimitedDialog(activity, null));
        assertEquals(View.INVISIBLE, offer.findViewById(R.id.q6).getVisibility());
        assertTrue(GameUtils.isCoinSaleBlocked(activity));
    }

    @Test
    public void freeCoinsForAVideoAddCoinsAndUpdateTheBalance() throws Exception {
        // Loads the reward ad before the dialog opens, so the a2y video button can play it at
        // once.
        AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
        idle();
        CoinDialog coins = show(new CoinDialog(activity, 0));
        coins.findViewById(R.id.a2y).performClick();
        idle();
        int reward = AppConfig.getIns().getGetCoinCount();
        // The balance starts at zero, so after the video it must equal exactly the configured
        // reward.
        assertEquals(reward, GameUtils.getCoins());
        finishCoinAnimation();
        assertEquals(String.valueOf(reward), text(coins, R.id.a2u));
        assertEquals(2, coinUpdates); // one for the reward, one when the coin animation ends
    }

    @Test
    public void offlineStoreShowsTheConnectionFailureToast() throws Exception {
        // With no active network, the device looks offline before the billing connection is
        // attempted.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        connect();
        show(new SubscribeDialog(activity));
        assertEquals(activity.getString(R.string.gp_connection_fail), ShadowToast.getTextOfLatestToast());
    }
}
