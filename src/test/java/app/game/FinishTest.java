/*
 * Robolectric tests with native graphics that play level a1 (16 pieces) inside a PuzzleFragment
 * added to the home activity. openGame builds the fragment's arguments as the app does for a new
 * or continued game and polls until gameStatus reaches 3. completeLevel grants 100 hints and
 * presses the hint button until every piece is locked, then waits for the finish layer. From there
 * the tests drive the reward dialogs, the pause dialog, saving, restarting and the finish buttons,
 * checking hints, coins, saved LevelEntry rows and the home lists. Dialogs are looked up among
 * ShadowDialog's shown dialogs, but only those still showing.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvofen.colorpuzzle.AppStarter;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.config.AdConfig;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import app.game.ads.manager.AdManager;
import app.game.collection.GalleryPagerAdapter;
import app.game.collection.LevelGridAdapter;
import app.game.data.local.LevelRepository;
import app.game.prefs.PrefsHelper;
import app.game.utils.ImageSaver;
import app.gallery.ui.GalleryFragment;
import app.gallery.ui.MyPuzzlesFragment;
import app.gallery.ui.PuzzleListFragment;
import app.splash.ui.TabsFragment;
import app.ui.dialog.ConfirmMessageDialog;
import app.ui.dialog.CoverDialog;
import app.ui.dialog.DoubleClaimDialog;
import app.ui.dialog.DoubleRewardDialog;
import app.ui.dialog.ElapsedTimeDialog;
import app.ui.dialog.PuzzleDetailDialog;
import app.ui.dialog.RewardDialog;
import app.ui.dialog.SaveImageDialog;
import app.util.GameUtils;

/** Hints, pause and exit, the level-complete reward and the finish buttons, in a running game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishTest {
    /**
     * The id of the level played in every test; it also names the asset folder used when the saved
     * picture is compared.
     */
    private static final String LEVEL = "a1";
    private MainActivity activity;
    private PuzzleFragment game;

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A ClickBinder button acts on the release of a press. */
    private static void press(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Gives the release 200 ms of looper time for the action it triggers.
        idleFor(200);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in ShadowDialog's record, so isShowing keeps an earlier,
            // already closed dialog of the same type from being returned; the result is null when
            // none is open.
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return (T) dialog;
            }
        }
        return null;
    }

    private static int hints() {
        // Reads the hint count from the stored user property.
        return GameUtils.getUserProperty().getHintCount();
    }

    private int placed() {
        int n = 0;
        for (PuzzlePiece piece : game.allPieces) {
            // A locked piece is one the game has placed, whether by a hint or on reload.
            if (piece.locked) n++;
        }
        return n;
    }

    /** Past the splash (privacy accepted on an earlier run), onto the home screen. */
    @Before
    public void setUp() {
        // Each test starts from the home screen, which is what puts the gallery and My Puzzles
        // pages on the fragment stack below the game.
        activity = AppStarter.startHome().get();
    }

    /** Opens the 16-piece level as GameStarter (new) or the detail dialog (continue) does, and waits until it is playable. */
    private void openGame(boolean continued) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("LEVEL_SELECTED", LEVEL);
        // Uses picTag 1, parentType gallery and 16 pieces; is_continue decides whether the saved
        // board is restored.
        bundle.putString("picTag", "1");
        bundle.putString("parentType", "gallery");
        bundle.putInt("LEVEL_SIZE", 16);
        bundle.putBoolean("is_continue", continued);
        game = new PuzzleFragment();
        game.setArguments(bundle);
        activity.addFragment(game);
        // Polls up to 100 times, each time with 100 ms of looper time and 20 ms of real time,
        // about 10 s simulated in all, then fails if the status never reached 3.
        for (int i = 0; i < 100 && game.gameStatus != 3; i++) {
            idleFor(100);
            Thread.sleep(20);
        }
        assertEquals(3, game.gameStatus);
    }

    /** Spends hints until every piece is home; the finish layer follows within 3 s. */
    private void completeLevel() throws InterruptedException {
        completeLevel(false);
    }

    private void completeLevel(boolean continued) throws InterruptedException {
        openGame(continued);
        // Stores 100 hints, more than the 16 pieces need, so completing the level never hits the
        // no-hints video offer.
        GameUtils.saveUserProperty(withHints(100));
        // Presses the hint button at most 40 times and stops once all pieces are locked; the 1200
        // ms after each press gives the piece time to move into place.
        for (int i = 0; i < 40 && placed() < game.allPieces.size(); i++) {
            press(game.hintFrame);
            idleFor(1200);
        }
        // The 3500 ms wait covers the up to 3 s before the finish layer appears.
        idleFor(3500);
        assertEquals(View.VISIBLE, game.finishLayer.rootLayout.getVisibility());
    }

    private static com.calvofen.colorpuzzle.orm.UserProperty withHints(int n) {
        // A fresh property that sets only the hint count; the stored property is replaced with it.
        com.calvofen.colorpuzzle.orm.UserProperty property = new com.calvofen.colorpuzzle.orm.UserProperty();
        property.setHintCount(n);
        return property;
    }

    @Test
    public void hintPlacesOnePieceAndCostsOne() throws InterruptedException {
        openGame(false);
        int before = hints();
        press(game.hintFrame);
        idleFor(1500);
        // One hint costs exactly one hint and locks exactly one piece.
        assertEquals(before - 1, hints());
        assertEquals(1, placed());
        // The lock is released: the next hint places the next piece.
        press(game.hintFrame);
        idleFor(1500);
        assertEquals(2, placed());
    }

    @Test
    public void withNoHintsLeftTheVideoAddsOne() throws InterruptedException {
        openGame(false);
        // Stores zero hints, and the reward ad is loaded so the offer's video can play.
        GameUtils.saveUserProperty(withHints(0));
        AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
        idleFor(100);
        press(game.hintFrame);
        RewardDialog offer = shown(RewardDialog.class);
        assertNotNull(offer);
        // With no hints left, the button only shows the offer and places nothing.
        assertEquals(0, placed());
        press(offer.confirmButton);
        idleFor(500);
        // The video gives exactly one hint, since the count was 0, and closes the offer.
        assertEquals(1, hints());
        assertFalse(offer.isShowing());
    }

    @Test
    public void continueResumesAndExitSavesTheBoard() throws InterruptedException {
        openGame(false);
        press(game.hintFrame);
        idleFor(1500);

        // Back in a running game shows the pause dialog; ki closes it and keeps the game on top of
        // the stack.
        activity.onBackPressed();
        ElapsedTimeDialog pause = shown(ElapsedTimeDialog.class);
        assertNotNull(pause);
        press(pause.findViewById(R.id.ki));
        assertFalse(pause.isShowing());
        assertEquals(game, activity.fragmentStack.peek());

        activity.onBackPressed();
        pause = shown(ElapsedTimeDialog.class);
        // kj leaves the game; after 1 s the fragment is gone and a LevelEntry for the level has
        // been saved.
        press(pause.findViewById(R.id.kj));
        idleFor(1000);
        assertFalse(activity.fragmentStack.contains(game));
        assertNotNull(LevelRepository.getInstance().findLevel(LEVEL));

        // Continuing the saved game puts the placed piece back; it is locked a second after the start.
        openGame(true);
        idleFor(1500);
        // The 1500 ms wait lets the restored piece lock, so the count matches the one hint used
        // before.
        assertEquals(1, placed());
    }

    @Test
    public void completingALevelAddsTheReward() throws InterruptedException {
        completeLevel();
        DoubleClaimDialog reward = shown(DoubleClaimDialog.class);
        // Reads the reward from the a2s label by dropping the x and trimming, so a label of x 20
        // gives 20.
        int amount = Integer.parseInt(((TextView) reward.findViewById(R.id.a2s)).getText().toString().replace("x", "").trim());
        int coins = GameUtils.getCoins();
        press(reward.claimButton);
        // Claim adds the reward once, right away, before the coin animation plays.
        assertEquals(coins + amount, GameUtils.getCoins());
        // The coin animation's end shows the new balance on the finish layer and the home coin bar.
        idleFor(3000);
        // The finish layer and the gallery coin bar both have to show the same coin text as
        // GameUtils.
        assertEquals(GameUtils.getCoinText(), game.finishLayer.coinText.getText().toString());
        assertEquals(GameUtils.getCoinText(), AppStarter.page(activity, GalleryFragment.class).coinText.getText().toString());
    }

    @Test
    public void exitAndFinishRedrawTheLists() throws InterruptedException {
        ((TabsFragment) activity.fragmentStack.peek()).viewPager.setCurrentItem(2, false);
        openGame(false);
        press(game.hintFrame);
        idleFor(1500);
        // Exits through the pause dialog after one hint, so the level is saved with one piece
        // placed.
        activity.onBackPressed();
        press(shown(ElapsedTimeDialog.class).findViewById(R.id.kj));
        idleFor(1000);
        // The gallery's first card (a1) shows the saved progress at once.
        GalleryFragment gallery = AppStarter.page(activity, GalleryFragment.class);
        PuzzleListFragment page = (PuzzleListFragment) ((GalleryPagerAdapter) gallery.viewPager.getAdapter()).pages.get(0);
        LevelGridAdapter.ItemViewHolder row = (LevelGridAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
        // One of 16 pieces is 6.25%, which the card shows as 6%.
        assertEquals("6%", row.firstProgressText.getText().toString());
        MyPuzzlesFragment mine = AppStarter.page(activity, MyPuzzlesFragment.class);
        // The saved game appears as the only entry in My Puzzles.
        assertEquals(1, mine.recyclerView.getAdapter().getItemCount());

        // Finishing the continued game turns its My Puzzles entry into a finished one.
        completeLevel(true);
        // bq leaves the finished game for the home screen, where the My Puzzles cell should now
        // read as done.
        game.finishLayer.rootLayout.findViewById(R.id.bq).performClick();
        idleFor(500);
        View cell = mine.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.my_puzzles_done), ((TextView) cell.findViewById(R.id.my_puzzles_state)).getText().toString());
        cell.performClick();
        // Tapping the finished entry opens the detail dialog in its completed mode.
        assertTrue(shown(PuzzleDetailDialog.class).completed);
    }

    @Test
    public void theProgressRewardPastHalfAddsThreeHints() throws InterruptedException {
        completeLevel();
        DoubleRewardDialog offer = shown(DoubleRewardDialog.class);
        assertNotNull(offer);
        int before = hints();
        // Taking the wz reward of the progress offer adds exactly 3 hints.
        offer.findViewById(R.id.wz).performClick();
        idleFor(1000);
        assertEquals(before + 3, hints());
    }

    @Test
    public void doublingTheRewardByVideoAddsTwice() throws InterruptedException {
        completeLevel();
        DoubleClaimDialog reward = shown(DoubleClaimDialog.class);
        int amount = Integer.parseInt(((TextView) reward.findViewById(R.id.a2s)).getText().toString().replace("x", "").trim());
        int coins = GameUtils.getCoins();
        // Loads the reward ad so the double button's video can play right away.
        AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
        idleFor(100);
        press(reward.doubleButton);
        idleFor(500);
        // Doubling adds twice the label's amount and closes the dialog.
        assertEquals(coins + 2 * amount, GameUtils.getCoins());
        assertFalse(reward.isShowing());
    }

    @Test
    public void restartClearsTheSave() throws InterruptedException {
        completeLevel();
        assertNotNull(LevelRepository.getInstance().findLevel(LEVEL));
        // x9 asks for confirmation, and confirming opens the size picker under the tag
        // sizeDialogFragment.
        game.finishLayer.rootLayout.findViewById(R.id.x9).performClick();
        press(shown(ConfirmMessageDialog.class).confirmButton);
        ImagePicFragment picker = (ImagePicFragment) activity.getSupportFragmentManager().findFragmentByTag("sizeDialogFragment");
        assertNotNull(picker);
        // Play before the picker has applied its starting size: no game, and the save stays.
        picker.getView().findViewById(R.id.w1).performClick();
        // Right after the first click the save is still there, since no game has started.
        assertNotNull(LevelRepository.getInstance().findLevel(LEVEL));
        idleFor(500);
        picker.getView().findViewById(R.id.w1).performClick();
        // Once 500 ms have passed, play starts a new game and the saved LevelEntry is removed.
        assertNull(LevelRepository.getInstance().findLevel(LEVEL));
    }

    /** Saves through the finish layer's save button; true when the file holds the bare picture. */
    private boolean saveAndCompare() throws Exception {
        // jv opens the save dialog and pn writes the file; after 500 ms the dialog must be closed.
        game.finishLayer.rootLayout.findViewById(R.id.jv).performClick();
        SaveImageDialog save = shown(SaveImageDialog.class);
        save.findViewById(R.id.pn).performClick();
        idleFor(500);
        assertFalse(save.isShowing());
        File file = new File(ImageSaver.getSavePath(save.puzzle.index, save.puzzle.size));
        try (FileInputStream out = new FileInputStream(file);
             FileInputStream in = new FileInputStream("src/main/assets/items/" + LEVEL + "/content.png")) {
            // sameAs compares the two decoded bitmaps pixel by pixel, so any watermark drawn into
            // the saved file makes the result false.
            return BitmapFactory.decodeStream(out).sameAs(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void savingThePictureWritesAWatermarkedFileUntilTheVideoRemovesIt() throws Exception {
        completeLevel();
        // Grants the media permission so that saving goes ahead instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The first save keeps the watermark, so the saved file differs from the bare picture.
        assertFalse(saveAndCompare());

        // Remove watermark: CoverDialog, video, then the level's flag is cleared and the next save is clean.
        AdManager.loadRewardAdNow(activity, AdConfig.getRewardIdList());
        idleFor(100);
        game.finishLayer.watermarkView.performClick();
        press(shown(CoverDialog.class).videoButton);
        idleFor(500);
        // After the video the watermark view hides and the level's a1_watermark preference turns
        // false, read here with a default of true.
        assertEquals(View.GONE, game.finishLayer.watermarkView.getVisibility());
        assertFalse(PrefsHelper.getBoolean(activity, LEVEL + "_watermark", true));
        assertTrue(saveAndCompare());
    }

    @Test
    public void theFinishButtonsShareOpenTheCoinShopAndLeaveForMorePuzzles() throws InterruptedException {
        completeLevel();
        game.finishLayer.shareButton.performClick();
        // Share starts a chooser whose wrapped intent is an ACTION_SEND.
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(android.content.Intent.ACTION_SEND,
                ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getAction());

        game.finishLayer.getCoinLayout.performClick();
        // The get-coins layout opens the coin shop after the 200 ms idle.
        idleFor(200);
        assertNotNull(shown(app.ui.dialog.CoinDialog.class));

        game.finishLayer.rootLayout.findViewById(R.id.bq).performClick();
        idleFor(500);
        // bq removes the game from the fragment stack.
        assertFalse(activity.fragmentStack.contains(game));
        // Back on the home screen the gallery offers the limited coin sale.
        assertNotNull(shown(app.ui.dialog.CoinLimitedDialog.class));
    }
}
