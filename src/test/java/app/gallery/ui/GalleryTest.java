package app.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.GalleryBean;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.calvofen.colorpuzzle.services.MusicService;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import app.game.ImagePicFragment;
import app.game.collection.GalleryPagerAdapter;
import app.game.collection.LevelGridAdapter;
import app.game.data.ColorPreferences;
import app.game.data.local.LevelRepository;
import app.game.prefs.PrefsHelper;
import app.ui.dialog.DailyCoinDialog;
import app.ui.dialog.PuzzleDetailDialog;
import app.ui.dialog.UnlockCoinDialog;
import app.util.Analytics;
import server.ContentServer;

/** The gallery tab: bundled and served categories, picture taps, the daily reward. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static final List<String> BUNDLED = Arrays.asList("All", "Featured", "Collection", "Animals", "Nature");

    private ActivityController<MainActivity> controller;
    private ContentServer server;

    /** Records the tab names each time the gallery publishes its tabs. */
    public static class TabRecorder {
        public final List<List<String>> lists = new ArrayList<>();

        @Subscribe
        public void onGalleryUpdate(GalleryUpdateEvent event) {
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
        int port = URI.create(RequestClient.BASE_URL).getPort();
        server = new ContentServer(port, new File("stubs/server/files").getCanonicalFile()).start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Starts the app past the splash (privacy accepted earlier) and returns the gallery page. */
    private GalleryFragment openGallery() {
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "sp:privacy:show", 1);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                Robolectric.setupService(MusicService.class).binder);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof GalleryFragment) return (GalleryFragment) f;
        }
        throw new AssertionError("no gallery page");
    }

    private static List<String> tabs(GalleryFragment gallery) {
        GalleryPagerAdapter adapter = (GalleryPagerAdapter) gallery.viewPager.getAdapter();
        List<String> names = new ArrayList<>();
        for (GalleryBean bean : adapter.tabs) names.add(bean.name);
        return names;
    }

    private static void release(View view) {
        long t = SystemClock.uptimeMillis();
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
            waitFor(() -> tabs(gallery).contains("Ocean") && tabs(gallery).contains("Weekly"));
            assertEquals(BUNDLED, recorder.lists.get(0));
            List<String> served = tabs(gallery);
            assertTrue(served.toString(), served.containsAll(Arrays.asList("All", "Collection", "Animals", "Nature", "Ocean", "Featured", "Weekly")));
            assertEquals(served.size(), ((GalleryPagerAdapter) gallery.viewPager.getAdapter()).getCount());
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }

    @Test
    public void withoutTheServerTheBundledCategoriesStay() throws Exception {
        GalleryFragment gallery = openGallery();
        waitFor(() -> false);
        assertEquals(BUNDLED, tabs(gallery));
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
        LevelEntry playing = new LevelEntry();
        playing.id = "n2";
        playing.size = 36;
        playing.state = LevelEntry.STATE_PLAYING;
        playing.progress = 40;
        LevelRepository.getInstance().levelDao.save(playing);

        gallery.viewPager.setCurrentItem(tabs(gallery).indexOf("Nature"));
        idle();
        PuzzleListFragment page = (PuzzleListFragment) ((GalleryPagerAdapter) gallery.viewPager.getAdapter()).pages.get(tabs(gallery).indexOf("Nature"));
        page.adapter.notifyDataSetChanged();
        idle();
        LevelGridAdapter.ItemViewHolder row0 = (LevelGridAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
        LevelGridAdapter.ItemViewHolder row1 = (LevelGridAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row1.firstLockIcon.getVisibility());
        assertEquals("40%", row0.secondProgressText.getText().toString());

        row1.firstCover.performClick(); // n3: video-locked
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockCoinDialog);
        ShadowDialog.getLatestDialog().dismiss();

        row0.secondCover.performClick(); // n2: in progress
        assertTrue(ShadowDialog.getLatestDialog() instanceof PuzzleDetailDialog);
        ShadowDialog.getLatestDialog().dismiss();

        row0.firstCover.performClick(); // n1: new
        idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("sizeDialogFragment"));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("sizeDialogFragment") instanceof ImagePicFragment);
    }

    private static List<DailyCoinDialog> dailyDialogs() {
        List<DailyCoinDialog> found = new ArrayList<>();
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
        int shown = dailyDialogs().size();
        controller.pause().resume();
        idle();
        assertEquals(shown + 1, dailyDialogs().size());
        DailyCoinDialog dialog = dailyDialogs().get(shown);
        int before = Analytics.getCoins();
        release(dialog.findViewById(R.id.a4i));
        assertFalse(dialog.isShowing());
        assertEquals(before + AppConfig.getIns().getDaily_coins(), Analytics.getCoins());

        // Same day: no second reward.
        controller.pause().resume();
        idle();
        assertEquals(shown + 1, dailyDialogs().size());
    }
}
