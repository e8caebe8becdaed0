/*
 * Robolectric tests start MainActivity as a returning user, reach the home TabsFragment and work
 * the collections list, theme detail and My Puzzles pages with clicks and touch events. Coins,
 * unlock state and saved levels are then read back through GameUtils and LevelRepository. Dialogs
 * are found as Robolectric's latest dialog, and lists are laid out at 1080×1920 before a cell is
 * fetched. setUp waits real time for the theme load thread and then idles the looper, so every
 * test sees the bundled themes.
 */
package app.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.colorpuzzle.AppStarter;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.Themes;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.calvofen.config.AdConfig;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.event.AppConfigChangeEvent;
import app.game.ImagePicFragment;
import app.game.PuzzleFragment;
import app.game.ads.manager.AdManager;
import app.game.data.local.LevelRepository;
import app.gallery.ui.MyPuzzlesFragment;
import app.ui.dialog.ClaimCountDialog;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.PromptDialog;
import app.ui.dialog.PuzzleDetailDialog;
import app.ui.dialog.UnlockCoinDialog;
import app.util.GameUtils;

/** Collections tab (filter, theme detail, coin and video unlocks) and the My Puzzles tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    private MainActivity activity;
    private TabsFragment tabs;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app as a returning user and runs the splash until the home tabs show. */
    @Before
    public void setUp() throws InterruptedException {
        activity = AppStarter.startHome().get();
        // The top of the activity's fragment stack is the tabs page once the splash has run.
        tabs = (TabsFragment) activity.fragmentStack.peek();
        // The theme list asks the (absent) content server, then keeps the bundled themes.
        Thread.sleep(300);
        idle(500);
    }

    private static void press(View view) {
        // Sends a raw down and up pair at the same instant, for views that react to touch events
        // rather than performClick.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static View cell(RecyclerView list, int position) {
        // Without an exact measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the detail of the bundled theme with this fee through a tap on its cover. */
    private ThemeDetailFragment openTheme(int fee) {
        ThemeListFragment list = AppStarter.page(activity, ThemeListFragment.class);
        int position = 0;
        while (list.themeAdapter.items.get(position).getFee() != fee) position++;
        cell(list.recyclerView, position).findViewById(R.id.ku).performClick();
        // The 100 ms idle lets the fragment transaction finish, so the detail page is on top of
        // the stack.
        idle(100);
        return (ThemeDetailFragment) activity.fragmentStack.peek();
    }

    @Test
    public void filterChangesTheGrid() {
        ThemeListFragment list = AppStarter.page(activity, ThemeListFragment.class);
        AppStarter.recreateView(activity, list);
        // Two bundled themes show unfiltered, wx keeps only the one with fee 2, and ww brings both
        // back.
        assertEquals(2, list.themeAdapter.getItemCount());

        list.getView().findViewById(R.id.wx).performClick();
        assertEquals(1, list.themeAdapter.getItemCount());
        assertEquals(2, list.themeAdapter.items.get(0).getFee());
        // A config change filters the list again through the chosen filter; the balance still updates.
        EventBus.getDefault().post(new AppConfigChangeEvent());
        assertEquals(1, list.themeAdapter.getItemCount());
        // Changes the balance and posts the event, which refreshes the coin view even while a
        // filter is chosen.
        GameUtils.addCoins(1);
        EventBus.getDefault().post(new CoinUpdateEvent());
        assertEquals(GameUtils.getCoinText(), list.coinView.getText().toString());

        list.getView().findViewById(R.id.ww).performClick();
        assertEquals(2, list.themeAdapter.getItemCount());
    }

    @Test
    public void coinUnlockSpendsCoinsAndUnlocksTheTheme() {
        // Sets the balance to exactly 500, whatever it was: a balance of 120 gets 380 added.
        GameUtils.addCoins(500 - GameUtils.getCoins());
        ThemeDetailFragment detail = openTheme(2);
        AppStarter.recreateView(activity, detail);
        Themes theme = detail.theme;
        assertEquals(View.VISIBLE, detail.lockLayout.getVisibility());

        detail.unlockText.performClick();
        ClaimCountDialog confirm = (ClaimCountDialog) ShadowDialog.getLatestDialog();
        // Confirming in the dialog spends unlockCoin, so 500 falls to 500 minus the fee, and both
        // the lock and the coin text update.
        confirm.findViewById(R.id.bv).performClick();

        assertEquals(500 - theme.getUnlockCoin(), GameUtils.getCoins());
        assertTrue(GameUtils.isCollectionUnlocked(theme.getId()));
        assertEquals(View.GONE, detail.lockLayout.getVisibility());
        assertEquals(String.valueOf(500 - theme.getUnlockCoin()), detail.coinText.getText().toString());
    }

    @Test
    public void coinUnlockWithTooFewCoinsOpensTheShop() {
        // Sets the balance to exactly 10, too few for the fee-2 theme, so the shop opens and
        // nothing is spent.
        GameUtils.addCoins(10 - GameUtils.getCoins());
        ThemeDetailFragment detail = openTheme(2);

        detail.unlockText.performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinDialog);
        assertEquals(10, GameUtils.getCoins());
        assertFalse(GameUtils.isCollectionUnlocked(detail.theme.getId()));
    }

    @Test
    public void videoUnlockOpensTheSizePicker() {
        // A reward is cached first so the video unlock can play it at once.
        AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
        idle(100);
        ThemeDetailFragment detail = openTheme(0);
        String itemId = detail.theme.getDatas().get(0).getItemId();
        // Marks the first item as a video unlock; notifyDataSetChanged rebinds the grid so the tap
        // sees the tag.
        detail.theme.getDatas().get(0).setXtag("video");
        detail.puzzleAdapter.notifyDataSetChanged();

        RecyclerView grid = detail.getView().findViewById(R.id.a28);
        cell(grid, 0).performClick();
        UnlockCoinDialog unlock = (UnlockCoinDialog) ShadowDialog.getLatestDialog();
        // The unlock button reacts to touch, so it is pressed rather than clicked.
        press(unlock.findViewById(R.id.q6));
        idle(100);

        assertTrue(GameUtils.isItemUnlocked(activity, itemId));
        // After the video the item is unlocked and the size picker is added under this tag, with
        // the item id as its argument.
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("sizeDialogFragment");
        assertTrue(picker instanceof ImagePicFragment);
        assertEquals(itemId, picker.getArguments().getString("SIZE_LV_SELECTED"));
    }

    private MyPuzzlesFragment myPuzzlesWithOneSaved() {
        // A level in progress, saved straight through the DAO; page 2 of the view pager is My
        // Puzzles.
        LevelEntry entry = new LevelEntry();
        entry.id = "w1";
        entry.size = 36;
        entry.state = LevelEntry.STATE_PLAYING;
        entry.progress = 40;
        entry.costTime = 65000;
        entry.picTag = "2";
        entry.parentType = "Winter";
        LevelRepository.getInstance().levelDao.save(entry);
        tabs.viewPager.setCurrentItem(2, false);
        idle(100);
        return AppStarter.page(activity, MyPuzzlesFragment.class);
    }

    @Test
    public void myPuzzlesContinueOpensTheGameAtItsSavedState() {
        MyPuzzlesFragment mine = myPuzzlesWithOneSaved();
        assertEquals(1, mine.recyclerView.getAdapter().getItemCount());

        cell(mine.recyclerView, 0).performClick();
        PuzzleDetailDialog detail = (PuzzleDetailDialog) ShadowDialog.getLatestDialog();
        // Continue closes the dialog and opens the game, with arguments copied from the saved
        // entry: 36 pieces, 40 progress and 65000 ms.
        detail.findViewById(R.id.w1).performClick();

        assertFalse(detail.isShowing());
        PuzzleFragment game = (PuzzleFragment) activity.fragmentStack.peek();
        Bundle args = game.getArguments();
        assertEquals("w1", args.getString("LEVEL_SELECTED"));
        assertEquals(36, args.getInt("LEVEL_SIZE"));
        assertEquals(40, args.getInt("LEVEL_PROGRESS"));
        assertEquals(65000, args.getLong("costTime"));
        assertTrue(args.getBoolean("is_continue"));
    }

    @Test
    public void myPuzzlesDeleteRemovesThePuzzle() {
        MyPuzzlesFragment mine = myPuzzlesWithOneSaved();
        cell(mine.recyclerView, 0).performClick();
        PuzzleDetailDialog detail = (PuzzleDetailDialog) ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.w4).performClick();
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        // Confirming the prompt removes the level; the 300 ms idle lets the list refresh and show
        // the empty text.
        press(prompt.findViewById(R.id.q4));
        idle(300);

        assertEquals(0, mine.recyclerView.getAdapter().getItemCount());
        assertEquals(null, LevelRepository.getInstance().findLevel("w1"));
        assertFalse(detail.isShowing());
        assertNotNull(mine.emptyText);
        assertEquals(View.VISIBLE, mine.emptyText.getVisibility());
    }
}
