/*
 * Robolectric tests of the gallery tab of the home screen, each one started past the splash
 * through AppStarter. The tabs first show the bundled categories and, when the ContentServer is
 * running on the port of RequestClient.BASE_URL, the served categories are added later. The tests
 * save LevelEntry rows or build categories by hand, then rebind the picture pages and check the
 * cards, taps, ads and buttons. Dialogs are found through ShadowDialog's record of shown dialogs,
 * and the home TabsFragment is taken from the top of the activity's fragment stack. Network
 * results arrive on other threads, so waitFor alternates real sleeps with main-looper idles.
 */
package app.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.colorpuzzle.AppStarter;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.GalleryBean;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.calvofen.colorpuzzle.widget.tmbottomnavigation.notification.AHNotification;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.event.GalleryUpdateEvent;
import app.event.ShowCoinSaleDialogEvent;
import app.game.ImagePicFragment;
import app.game.collection.GalleryPagerAdapter;
import app.game.collection.LevelGridAdapter;
import app.game.data.ColorPreferences;
import app.game.data.local.LevelRepository;
import app.game.prefs.PrefsHelper;
import app.splash.ui.TabsFragment;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.CoinLimitedDialog;
import app.ui.dialog.DailyCoinDialog;
import app.ui.dialog.PurchaseDialog;
import app.ui.dialog.PuzzleDetailDialog;
import app.ui.dialog.MoreGamesDialog;
import app.ui.dialog.SubscribeDialog;
import app.ui.dialog.UnlockCoinDialog;
import app.util.GameUtils;
import server.ContentServer;

/** The gallery tab: categories, picture pages and taps, header banner, coin bar, offers, list ads, daily reward, tab badge, reload when online. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Lists the bundled categories in tab order; the gallery's first published tab list and its
     * offline tabs must match this list exactly.
     */
    private static final List<String> BUNDLED = Arrays.asList("All", "Featured", "Collection", "Animals", "Nature");

    /**
     * Set by openGallery and torn down in tearDown, so the activity of one test is not left
     * running into the next.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Stays null in the tests that never start the server; tearDown checks for that.
     */
    private ContentServer server;

    /** Records the tab names each time the gallery publishes its tabs. */
    public static class TabRecorder {
        /**
         * Holds one snapshot per GalleryUpdateEvent, in the order the events were posted, so index
         * 0 is the first set of tabs the gallery published.
         */
        public final List<List<String>> lists = new ArrayList<>();

        @Subscribe
        public void onGalleryUpdate(GalleryUpdateEvent event) {
            // Copies the names at event time, so later changes to ColorPreferences.galleryList do
            // not alter the snapshots already recorded.
            List<String> names = new ArrayList<>();
            for (GalleryBean bean : ColorPreferences.galleryList) {
                names.add(bean.name);
            }
            lists.add(names);
        }
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        if (controller != null) controller.pause().stop().destroy();
    }

    private void startServer() throws Exception {
        // Takes the port from the app's base URL so the app's own requests reach this server;
        // stubs/server/files is resolved against the working directory.
        int port = URI.create(RequestClient.BASE_URL).getPort();
        server = new ContentServer(port, new File("stubs/server/files").getCanonicalFile()).start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 100 rounds of 50 ms real time, about 5 s, and idles the looper each
        // round. It never fails by itself; callers assert afterwards, and waitFor(() -> false)
        // simply uses the full 5 s.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Starts the app past the splash (privacy accepted earlier) and returns the gallery page. */
    private GalleryFragment openGallery() {
        controller = AppStarter.startHome();
        return AppStarter.page(controller.get(), GalleryFragment.class);
    }

    private static List<String> tabs(GalleryFragment gallery) {
        GalleryPagerAdapter adapter = (GalleryPagerAdapter) gallery.viewPager.getAdapter();
        List<String> names = new ArrayList<>();
        for (GalleryBean bean : adapter.tabs) names.add(bean.name);
        return names;
    }

    private static void release(View view) {
        long t = SystemClock.uptimeMillis();
        // Sends a matching DOWN and UP at the same time and point, so the view sees a complete
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void showsBundledCategoriesThenServedOnes() throws Exception {
        startServer();
        TabRecorder recorder = new TabRecorder();
        EventBus.getDefault().register(recorder);
        try {
            GalleryFragment gallery = openGallery();
            // Ocean and Weekly are among the served categories, so the loop ends once the served
            // data has reached the pager.
            waitFor(() -> tabs(gallery).contains("Ocean") && tabs(gallery).contains("Weekly"));
            // The first published list is the bundled one, so the bundled tabs appear before the
            // server answers.
            assertEquals(BUNDLED, recorder.lists.get(0));
            List<String> served = tabs(gallery);
            // Only membership is checked, not order; the list is passed as the message so that a
            // failure shows the actual tabs.
            assertTrue(served.toString(), served.containsAll(Arrays.asList("All", "Collection", "Animals", "Nature", "Ocean", "Featured", "Weekly")));
            // The adapter's page count has to agree with its list of tabs.
            assertEquals(served.size(), ((GalleryPagerAdapter) gallery.viewPager.getAdapter()).getCount());
        } finally {
            // Unregisters even on failure, so the recorder does not stay on the default bus for
            // later tests.
            EventBus.getDefault().unregister(recorder);
        }
    }

    @Test
    public void withoutTheServerTheBundledCategoriesStay() throws Exception {
        GalleryFragment gallery = openGallery();
        // With no server, the full 5 s wait gives the requests time to fail before the tabs are
        // read.
        waitFor(() -> false);
        assertEquals(BUNDLED, tabs(gallery));
        // Featured is the only feature gallery and Animals and Nature are the only local ones; All
        // and Collection are in neither list.
        assertEquals(Arrays.asList("Featured"), names(gallery.featureGalleries));
        assertEquals(Arrays.asList("Animals", "Nature"), names(gallery.localGalleries));
    }

    private static List<String> names(List<GalleryBean> beans) {
        List<String> names = new ArrayList<>();
        for (GalleryBean bean : beans) names.add(bean.name);
        return names;
    }

    @Test
    public void tapOpensWhatThePicturesStateSays() {
        GalleryFragment gallery = openGallery();
        // Saves n2 as a 36-piece game at 40% progress before its page binds, so its card reads the
        // saved state.
        LevelEntry playing = new LevelEntry();
        playing.id = "n2";
        playing.size = 36;
        playing.state = LevelEntry.STATE_PLAYING;
        playing.progress = 40;
        LevelRepository.getInstance().levelDao.save(playing);

        gallery.viewPager.setCurrentItem(tabs(gallery).indexOf("Nature"));
        idle();
        PuzzleListFragment page = (PuzzleListFragment) ((GalleryPagerAdapter) gallery.viewPager.getAdapter()).pages.get(tabs(gallery).indexOf("Nature"));
        // Rebinds the rows so they pick up the LevelEntry saved after the gallery had opened.
        page.adapter.notifyDataSetChanged();
        idle();
        // Each row holds two pictures: row 0 holds n1 and n2, and row 1 starts with n3.
        LevelGridAdapter.ItemViewHolder row0 = (LevelGridAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
        LevelGridAdapter.ItemViewHolder row1 = (LevelGridAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(1);
        // The lock icon on n3's card marks the locked picture.
        assertEquals(View.VISIBLE, row1.firstLockIcon.getVisibility());
        // n2's card shows the saved progress of 40 as 40%.
        assertEquals("40%", row0.secondProgressText.getText().toString());

        row1.firstCover.performClick(); // n3: video-locked
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockCoinDialog);
        ShadowDialog.getLatestDialog().dismiss();

        row0.secondCover.performClick(); // n2: in progress
        assertTrue(ShadowDialog.getLatestDialog() instanceof PuzzleDetailDialog);
        ShadowDialog.getLatestDialog().dismiss();

        row0.firstCover.performClick(); // n1: new
        idle();
        // A new picture opens ImagePicFragment under the tag sizeDialogFragment rather than a
        // dialog.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("sizeDialogFragment"));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("sizeDialogFragment") instanceof ImagePicFragment);
    }

    private static List<DailyCoinDialog> dailyDialogs() {
        List<DailyCoinDialog> found = new ArrayList<>();
        // Dismissed dialogs stay in ShadowDialog's record, so the count covers every
        // DailyCoinDialog shown so far, in the order they were shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DailyCoinDialog) found.add((DailyCoinDialog) d);
        }
        return found;
    }

    @Test
    public void dailyRewardAddsItsCoinsOnceADay() {
        openGallery();
        // The dialog of the first start was closed with the splash; a new day brings it back.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "daily_coin_time", "2000-01-01");
        // Counts the daily dialogs already shown, including the one from the first start, so the
        // checks below compare against this baseline.
        int shown = dailyDialogs().size();
        // The resume that follows this pause is what triggers the daily check.
        controller.pause().resume();
        idle();
        assertEquals(shown + 1, dailyDialogs().size());
        // Because the record keeps its order, index shown is the dialog that this resume added.
        DailyCoinDialog dialog = dailyDialogs().get(shown);
        int before = GameUtils.getCoins();
        release(dialog.findViewById(R.id.a4i));
        assertFalse(dialog.isShowing());
        // Releasing a4i closes the dialog and adds exactly the configured daily coins.
        assertEquals(before + AppConfig.getIns().getDaily_coins(), GameUtils.getCoins());

        // Same day: no second reward.
        controller.pause().resume();
        idle();
        // A resume on the same day must not show another dialog.
        assertEquals(shown + 1, dailyDialogs().size());
    }

    /**
     * Counts every shown dialog of the type, including dismissed ones, so repeat pop-ups show up
     * in the total.
     */
    private static int shown(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) n++;
        }
        return n;
    }

    /** A served category of n plain pictures, built into the tabs as the subscribers do; returns its page. */
    private static PuzzleListFragment pageWith(GalleryFragment gallery, String name, int n) {
        // Builds a category named name whose pictures have the ids name0, name1 and so on, all
        // with pictag 2.
        GalleryBean bean = new GalleryBean();
        bean.name = name;
        for (int i = 0; i < n; i++) {
            CommonData data = new CommonData();
            data.setItemId(name + i);
            data.setPictag("2");
            bean.datas.add(data);
        }
        // Adding the category to localGalleries and running setupGalleries rebuilds the pager tabs
        // so the new category gets a page.
        gallery.localGalleries.add(bean);
        gallery.setupGalleries(gallery.localGalleries);
        return page(gallery, name);
    }

    private static PuzzleListFragment page(GalleryFragment gallery, String name) {
        int index = tabs(gallery).indexOf(name);
        // After the tab is selected, 100 ms of looper time lets the pager create that page; pages
        // are indexed the same way as the tabs.
        gallery.viewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (PuzzleListFragment) ((GalleryPagerAdapter) gallery.viewPager.getAdapter()).pages.get(index);
    }

    private static LevelGridAdapter.ItemViewHolder row(PuzzleListFragment page, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position that
        // has no laid-out view.
        page.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (LevelGridAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private TabsFragment homeTabs() {
        // While no game is open, the top of the fragment stack is the home TabsFragment.
        return (TabsFragment) controller.get().fragmentStack.peek();
    }

    @Test
    public void picturePagesShowRowsOfTwoCardsAndScrollBackToTop() {
        GalleryFragment gallery = openGallery();
        // Saves a2 as a won 16-piece game, so its card shows the win state.
        LevelEntry done = new LevelEntry();
        done.id = "a2";
        done.size = 16;
        done.state = LevelEntry.STATE_WIN;
        LevelRepository.getInstance().levelDao.save(done);

        // Animals: [a1 (NEW), a2 (done)], [a3 alone].
        PuzzleListFragment animals = page(gallery, "Animals");
        animals.adapter.notifyDataSetChanged();
        LevelGridAdapter.ItemViewHolder row0 = row(animals, 0);
        LevelGridAdapter.ItemViewHolder row1 = row(animals, 1);
        // Animals has three pictures in rows of two, which makes 2 rows.
        assertEquals(2, animals.adapter.getItemCount());
        // a1 shows the NEW tag, while a2 has no tag badge and shows the win icon instead.
        assertEquals(View.VISIBLE, row0.firstTagBadge.getVisibility());
        assertEquals(View.GONE, row0.secondTagBadge.getVisibility());
        assertEquals(View.VISIBLE, row0.secondWinIcon.getVisibility());
        assertEquals(View.GONE, row0.secondCard.getVisibility());
        // a3 is alone in row 1, so the empty second slot is hidden but still takes its space.
        assertEquals(View.INVISIBLE, row1.secondSlotFrame.getVisibility());

        // A long page: past two screens the button shows; it jumps back and opens the header.
        PuzzleListFragment big = pageWith(gallery, "Big", 40);
        big.recyclerView.scrollBy(0, 2000);
        assertEquals(View.VISIBLE, big.scrollTopButton.getVisibility());
        AppBarLayout.Behavior header = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) gallery.appBar.getLayoutParams()).getBehavior();
        // Shifting the header up by 40 px partly collapses it, so the check below shows that the
        // button expands it again.
        header.setTopAndBottomOffset(-40);
        big.scrollTopButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the jump the button hides, the first row is back at the top and the header offset
        // returns to 0.
        assertEquals(View.GONE, big.scrollTopButton.getVisibility());
        assertEquals(0, ((LinearLayoutManager) big.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(0, header.getTopAndBottomOffset());
    }

    @Test
    public void bannerSlidesOpenSubscribeAndMoreGames() {
        GalleryFragment gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.banner.getVisibility());
        // ViewPager2's first child is its internal RecyclerView, which serves as the parent for
        // holders created by hand.
        RecyclerView slides = (RecyclerView) gallery.banner.getViewPager2().getChildAt(0);
        Class<?>[] opens = {SubscribeDialog.class, MoreGamesDialog.class};
        int[] texts = {R.id.fh, R.id.qa};
        for (int real = 0; real < 2; real++) {
            int position = 0;
            while (gallery.bannerAdapter.getRealPosition(position) != real) position++;
            // Creates and binds a holder directly, so the slide can be checked without waiting for
            // the banner to scroll to it.
            GalleryFragment.GalleryBannerAdapter.BannerViewHolder slide = gallery.bannerAdapter.onCreateViewHolder(slides, gallery.bannerAdapter.getItemViewType(position));
            gallery.bannerAdapter.onBindViewHolder(slide, position);
            // Slide 0 shows fh and hides qa, and slide 1 does the opposite; texts[1 - real] picks
            // the other label.
            assertEquals(View.VISIBLE, slide.itemView.findViewById(texts[real]).getVisibility());
            assertEquals(View.GONE, slide.itemView.findViewById(texts[1 - real]).getVisibility());
            slide.itemView.performClick();
            // Tapping slide 0 has to open SubscribeDialog, and slide 1 MoreGamesDialog.
            assertTrue(opens[real].isInstance(ShadowDialog.getLatestDialog()));
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void coinBarShowsTheBalanceAndOpensTheCoinShop() {
        GalleryFragment gallery = openGallery();
        GameUtils.addCoins(250);
        // Posting the event makes the coin bar refresh with the new balance.
        EventBus.getDefault().post(new CoinUpdateEvent());
        assertEquals(View.VISIBLE, gallery.coinBar.getVisibility());
        assertEquals(String.valueOf(GameUtils.getCoins()), gallery.coinText.getText().toString());
        gallery.coinBar.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinDialog);
    }

    @Test
    public void removeAdsOfferPopsOnceAndTheButtonsOpenTheirPurchases() {
        GalleryFragment gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.removeAdButton.getVisibility());
        // Coming back to the gallery tab offers remove-ads once.
        TabsFragment tabs = homeTabs();
        // Switching to tab 1 and back to tab 0 twice returns to the gallery twice, but only one
        // PurchaseDialog may be shown.
        for (int i = 0; i < 2; i++) {
            tabs.bottomNavigation.getChildAt(1).performClick();
            tabs.bottomNavigation.getChildAt(0).performClick();
            idle();
        }
        assertEquals(1, shown(PurchaseDialog.class));
        gallery.removeAdButton.performClick();
        // The remove-ads button opens a second PurchaseDialog, on top of the single automatic one.
        assertEquals(2, shown(PurchaseDialog.class));

        // The limited coin sale pops up on its event; from then on its button shows.
        assertEquals(View.GONE, gallery.coinSaleButton.getVisibility());
        EventBus.getDefault().post(new ShowCoinSaleDialogEvent());
        assertEquals(1, shown(CoinLimitedDialog.class));
        controller.pause().resume();
        idle();
        // After the sale has been shown, the next resume reveals the coin sale button.
        assertEquals(View.VISIBLE, gallery.coinSaleButton.getVisibility());
        gallery.coinSaleButton.performClick();
        assertEquals(2, shown(CoinLimitedDialog.class));
    }

    @Test
    public void everyFifthRowCarriesANativeAdButNotForAdFreeOrVipUsers() {
        GalleryFragment gallery = openGallery();
        // Twelve pictures make 6 rows, positions 0 to 5; row 3 has no ad and row 4, the fifth row,
        // carries one.
        PuzzleListFragment page = pageWith(gallery, "Long", 12);
        assertEquals(View.GONE, row(page, 3).adContainer.getVisibility());
        assertEquals(View.VISIBLE, row(page, 4).adContainer.getVisibility());

        GameUtils.setVip(controller.get());
        page.adapter.notifyDataSetChanged();
        // For a VIP user the ad container of row 4 stays hidden after the rebind.
        assertEquals(View.GONE, row(page, 4).adContainer.getVisibility());
        GameUtils.setNotVip(controller.get());
        // With VIP off again but k:srd:pre set to true, the ad must still stay hidden.
        PrefsHelper.putBoolean(controller.get(), "k:srd:pre", true);
        page.adapter.notifyDataSetChanged();
        assertEquals(View.GONE, row(page, 4).adContainer.getVisibility());
    }

    @Test
    public void myPuzzlesBadgeClearsWhenItsTabIsSelected() {
        openGallery();
        TabsFragment tabs = homeTabs();
        AHNotification badge = new AHNotification();
        badge.text = "1";
        // Puts a badge reading 1 on tab 2 and redraws only that badge.
        tabs.bottomNavigation.notifications.set(2, badge);
        tabs.bottomNavigation.updateNotifications(false, 2);
        assertEquals(View.VISIBLE, tabs.bottomNavigation.badges.get(2).getVisibility());
        // Selecting tab 2 hides its badge.
        tabs.bottomNavigation.getChildAt(2).performClick();
        assertEquals(View.GONE, tabs.bottomNavigation.badges.get(2).getVisibility());
    }

    @Test
    public void backOnlineTheGalleryFetchesTheFeaturesItLacks() throws Exception {
        GalleryFragment gallery = openGallery();
        waitFor(() -> false); // the first requests fail while the server is down
        // While the server is down, no served category such as Weekly has appeared.
        assertFalse(tabs(gallery).contains("Weekly"));
        startServer();
        // Empties featureGalleries so the gallery lacks features when the connectivity broadcast
        // arrives.
        gallery.featureGalleries.clear();
        // The connectivity broadcast is what makes the gallery fetch the missing features again.
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> tabs(gallery).contains("Weekly"));
        assertTrue(tabs(gallery).contains("Weekly"));
    }
}
