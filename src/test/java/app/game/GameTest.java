/*
 * Drives the puzzle screen end to end under Robolectric on a 360x640dp xhdpi screen. Each test
 * starts the home activity and opens the size picker or a PuzzleFragment, then waits for the
 * board. It then feeds synthetic MotionEvents into the fragment's touch listeners and game
 * container and checks piece positions, groups, zoom state, saved rows and preferences. The screen
 * helper maps board points to screen points through the board layout's offset and scale, so drags
 * stay correct at any zoom. tearDown resets the static ColorPreferences fields and destroys the
 * activity so no test leaks state into the next.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvofen.colorpuzzle.AppStarter;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.game.data.ColorPreferences;
import app.game.data.local.LevelRepository;
import app.game.prefs.PrefsHelper;

/** The game: size picker to board, dragging, snapping, groups, rotation, zoom, completion, continue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest {
    /**
     * Set by openApp and read by game() and tearDown; it stays null until a test starts the app,
     * which tearDown checks before destroying anything.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // These preference fields are static, so a rotation choice or colour index set by one test
        // would otherwise carry into the next; null and -1 are the values restored here.
        ColorPreferences.rotatePref = null;
        ColorPreferences.colorIndex = -1;
        // aDoubleTapTurnsPiecesOnlyOnRotationLevels calls tearDown midway and then play opens a
        // second controller; the @After call then tears down that second one.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper without advancing its clock, so
        // delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openApp() {
        controller = AppStarter.startHome();
        return controller.get();
    }

    private PuzzleFragment game() {
        // More than one PuzzleFragment can sit in the manager; the isDestroyed flag skips one that
        // has shut down, and the first live one is returned.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PuzzleFragment && !((PuzzleFragment) f).isDestroyed) return (PuzzleFragment) f;
        }
        // Null means no live game, which tests assert after a locked size or a save.
        return null;
    }

    /** Waits until the picture is cut and the board takes touches. */
    private PuzzleFragment awaitBoard() throws InterruptedException {
        // At most 200 polls with 50 ms real sleeps between them bound the wait to roughly ten
        // seconds of wall time plus the idling itself.
        for (int i = 0; i < 200; i++) {
            idle();
            PuzzleFragment f = game();
            // The board counts as ready only at gameStatus 3; three more seconds of looper time
            // then let the tasks posted as it opens run before any touch is sent.
            if (f != null && f.gameStatus == 3) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                return f;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the board never became playable");
    }

    /** Starts the app and opens the size picker for a picture, as a card tap does. */
    private ImagePicFragment openPicker(String itemId, String parentType) {
        MainActivity activity = openApp();
        // The arguments match those a card tap supplies: the picture id, an optional category
        // under parentType, and picTag "1".
        ImagePicFragment picker = new ImagePicFragment();
        Bundle args = new Bundle();
        args.putString("SIZE_LV_SELECTED", itemId);
        if (parentType != null) args.putString("parentType", parentType);
        args.putString("picTag", "1");
        picker.setArguments(args);
        picker.show(activity.getSupportFragmentManager(), "sizeDialogFragment");
        // One second of looper time lets the dialog's show transaction and layout finish, so
        // playContainer and sizePicker can be used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return picker;
    }

    /** The size picker for bundled picture a1, Play pressed at the picker's start position. */
    private PuzzleFragment play(boolean rotation) throws InterruptedException {
        // The static preference is set before the picker opens so the game reads it on start;
        // tearDown clears it afterwards.
        ColorPreferences.rotatePref = rotation;
        // No size is chosen, so Play uses the picker's initial position, which for a1 yields
        // secondarySizes[2] pieces, as playCutsThePictureIntoTheSizesPieces checks.
        openPicker("a1", "Animals").playContainer.performClick();
        return awaitBoard();
    }

    @Test
    public void thePickerShowsEachSizesRewardAndLocksTheLowestBehindAVideo() throws Exception {
        // For a2, picker position 3 shows the label "40" and maps to secondarySizes[4], and
        // position 0 later gives secondarySizes[1], so positions run one behind table indexes.
        ImagePicFragment picker = openPicker("a2", null);
        picker.sizePicker.setSelectedPosition(3);
        assertEquals("40", picker.selectedIndexLabel.getText().toString());
        assertEquals(Integer.valueOf(LevelSizeTable.secondarySizes[4].size), picker.difficulty);

        // Position 0 is the lowest size; until its unlock flag is set, Play shows UnlockCoinDialog
        // and no game starts.
        picker.sizePicker.setSelectedPosition(0);
        picker.playContainer.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.ui.dialog.UnlockCoinDialog);
        assertNull(game());

        // Once the video has unlocked the size, Play starts the game.
        PrefsHelper.putBoolean(picker.requireActivity(), "a2_unlock_size", true);
        // With the a2_unlock_size flag written directly, the dialog is dismissed and Play is
        // pressed again, which now starts the game.
        ShadowDialog.getLatestDialog().dismiss();
        picker.playContainer.performClick();
        PuzzleFragment f = awaitBoard();
        assertEquals(LevelSizeTable.secondarySizes[1].size, f.allPieces.size());
    }

    private static MotionEvent event(int action, float x, float y) {
        // Down time and event time are both now and metaState is 0, which makes a single-pointer
        // event.
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /** Screen point of a board point. */
    private static float[] screen(PuzzleFragment f, float bx, float by) {
        // Screen point = container origin on screen + board layout translation + board point times
        // scaleX; e.g. origin (0,100), board at (10,20), scale 1.5 and board point (40,60) give
        // (70,210). Both axes use scaleX, so the scale is taken as uniform.
        int[] loc = new int[2];
        f.gameContainer.getLocationOnScreen(loc);
        float s = f.boardLayout.getScaleX();
        return new float[]{loc[0] + f.boardLayout.getX() + bx * s, loc[1] + f.boardLayout.getY() + by * s};
    }

    /** Drags a piece (out of the box if it is there) so its view lands at board point (x, y). */
    private static void drag(PuzzleFragment f, PuzzlePiece piece, float x, float y) {
        View.OnTouchListener touch = f.pieceTouchListener;
        // The down lands on the piece's pivot, which is inside the piece wherever it sits.
        float[] start = screen(f, piece.getX() + piece.metrics.pivotX, piece.getY() + piece.metrics.pivotY);
        touch.onTouch(piece, event(MotionEvent.ACTION_DOWN, start[0], start[1]));
        // Two moves one pixel apart in the board's upper middle carry the piece there first,
        // taking it out of the box if it was in it, before the final move.
        float[] mid = screen(f, f.boardLayout.getWidth() / 2f, f.boardLayout.getHeight() / 3f);
        touch.onTouch(piece, event(MotionEvent.ACTION_MOVE, mid[0], mid[1]));
        touch.onTouch(piece, event(MotionEvent.ACTION_MOVE, mid[0] + 1, mid[1] + 1));
        // The end point adds offsetX and offsetY so that the view's x and y, not the finger, land
        // on board point (x, y).
        float[] end = screen(f, x + piece.offsetX, y + piece.offsetY);
        touch.onTouch(piece, event(MotionEvent.ACTION_MOVE, end[0], end[1]));
        touch.onTouch(piece, event(MotionEvent.ACTION_UP, end[0], end[1]));
        // Runs what the up handler posted, such as a snap or a group join, before the caller
        // asserts.
        idle();
    }

    private static PuzzlePiece piece(PuzzleFragment f, int id) {
        // Looks pieces up by data.id rather than list position, because sorting, snapping and
        // restoring change the lists' order.
        for (PuzzlePiece p : f.allPieces) if (p.data.id == id) return p;
        throw new AssertionError("no piece " + id);
    }

    private static float[] target(PuzzleFragment f, PuzzlePiece p) {
        // Board x and y where this piece belongs, from PuzzleProgress using the fragment and its
        // view model; tests drop pieces on it or near it.
        return PuzzleProgress.getTargetLocation(f, p.data.id, f.gameViewModel, p);
    }

    @Test
    public void playCutsThePictureIntoTheSizesPieces() throws Exception {
        PuzzleFragment f = play(false);
        // For a1 at the default size every piece starts in placedPieces, which holds the box's
        // pieces, as the snap, reset and save tests show.
        int count = LevelSizeTable.secondarySizes[2].size;
        assertEquals(count, f.levelSize);
        assertEquals(count, f.allPieces.size());
        assertEquals(count, f.placedPieces.size());
        assertEquals(100, f.loadingSeekBar.getProgress());
        assertEquals(View.GONE, f.loadingLayout.getVisibility());
        // Pieces are children of boardLayout even while in the box, so they scale and pan with the
        // board.
        org.junit.Assert.assertSame(f.boardLayout, f.allPieces.get(0).getParent());
    }

    @Test
    public void aPieceSnapsOntoItsTargetOnlyWhenDroppedNear() throws Exception {
        PuzzleFragment f = play(false);
        PuzzlePiece near = piece(f, 9);
        float[] t = target(f, near);
        // Dropped 6 right of and 5 above its target, piece 9 is pulled exactly onto it, locked,
        // counted in completedCount and taken off the box list.
        drag(f, near, t[0] + 6, t[1] - 5);
        assertTrue(near.locked);
        assertEquals(t[0], near.getX(), 0.5f);
        assertEquals(t[1], near.getY(), 0.5f);
        assertFalse(f.placedPieces.contains(near));
        assertEquals(1, f.gameViewModel.completedCount);

        PuzzlePiece far = piece(f, 20);
        float[] u = target(f, far);
        // Three cell widths off is outside the snap range, so the piece stays where it was dropped
        // and unlocked.
        drag(f, far, u[0] + 3 * near.metrics.cellWidth, u[1]);
        assertFalse(far.locked);
        assertEquals(u[0] + 3 * near.metrics.cellWidth, far.getX(), 0.5f);
    }

    @Test
    public void joinedNeighboursMoveAsOneGroup() throws Exception {
        PuzzleFragment f = play(false);
        PuzzlePiece left = piece(f, 0);
        PuzzlePiece right = piece(f, 1);
        float cell = left.metrics.cellWidth;
        // Piece 0 goes to (40,60), then piece 1 is dropped one cell to its right but off by
        // (4,-3); it joins piece 0's group and is aligned exactly one cell width away.
        drag(f, left, 40, 60);
        drag(f, right, 40 + cell + 4, 60 - 3);
        assertTrue(left.group.contains(right));
        assertEquals(40 + cell, right.getX(), 0.5f);

        // Dragging piece 0 alone moves the group: it goes from (40,60) to (90,120), and piece 1
        // follows by the same (50,60) to x 90 + cell, y 120.
        drag(f, left, 90, 120);
        assertEquals(90, left.getX(), 0.5f);
        assertEquals(90 + cell, right.getX(), 0.5f);
        assertEquals(120, right.getY(), 0.5f);
    }

    private static void doubleTap(PuzzleFragment f, PuzzlePiece p) {
        // Two down/up pairs 100 ms apart at the piece's pivot, each up 50 ms after its down, so
        // they read as two quick taps.
        float[] c = screen(f, p.getX() + p.metrics.pivotX, p.getY() + p.metrics.pivotY);
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener touch = f.pieceTouchListener;
        touch.onTouch(p, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        touch.onTouch(p, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c[0], c[1], 0));
        touch.onTouch(p, MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        touch.onTouch(p, MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, c[0], c[1], 0));
        idle();
    }

    @Test
    public void aDoubleTapTurnsPiecesOnlyOnRotationLevels() throws Exception {
        // Without rotation the double tap leaves the piece at 0 degrees; tearDown is then called
        // by hand so the second game starts on a new activity with the preference cleared.
        PuzzleFragment plain = play(false);
        PuzzlePiece p = piece(plain, 5);
        drag(plain, p, 50, 50);
        doubleTap(plain, p);
        assertEquals(0f, p.getRotation(), 0f);
        tearDown();

        // With rotation on, the same double tap on a piece out on the board turns it by 90
        // degrees.
        PuzzleFragment turning = play(true);
        assertTrue(turning.rotationEnabled);
        PuzzlePiece q = piece(turning, 5);
        drag(turning, q, 50, 50);
        doubleTap(turning, q);
        assertEquals(90f, q.getRotation(), 0f);
    }

    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1, long t) {
        // Pointer ids 0 and 1 hold the two finger positions.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
        }
        // The trailing arguments are metaState 0, buttonState 0, x and y precision 1, deviceId,
        // edgeFlags, source and flags 0.
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchAndPanStayWithinTheBoundsOfTheSize() throws Exception {
        PuzzleFragment f = play(false);
        ZoomController zoom = f.boardHelper;
        long t = SystemClock.uptimeMillis();
        // A first finger goes down, then a second pointer whose index 1 is ORed into the action's
        // pointer-index bits (shift 8).
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 300, 400));
        f.gameContainer.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 300, 400, 340, 400, t));
        // Ten moves spread the fingers from 40 px to 640 px apart, a 16-fold spread, far past the
        // cap asserted next.
        for (int i = 1; i <= 10; i++) {
            f.gameContainer.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 300 - 30 * i, 400, 340 + 30 * i, 400, t + 20 * i));
        }
        assertEquals(1.5f, zoom.zoomScale, 0.001f); // the cap of this size (table entry 2)
        // Lifting pointer 1 and then the last finger ends the pinch, so the pan below starts
        // clean.
        f.gameContainer.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << 8), 0, 400, 640, 400, t + 300));
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0, 400));

        // A long pan cannot uncover the edge of the scaled board.
        View.OnTouchListener pan = f.boardTouchListener;
        // A 1900 px drag right and down would pull the board away from its left and top edges; the
        // translation is clamped to 0.
        pan.onTouch(f.gameContainer, event(MotionEvent.ACTION_DOWN, 100, 100));
        pan.onTouch(f.gameContainer, event(MotionEvent.ACTION_MOVE, 2000, 2000));
        pan.onTouch(f.gameContainer, event(MotionEvent.ACTION_UP, 2000, 2000));
        assertEquals(0f, zoom.translateX, 0.001f);
        assertEquals(0f, zoom.translateY, 0.001f);
        // The opposite long drag stops at the far edge: containerWidth minus the content width at
        // the 1.5 scale.
        pan.onTouch(f.gameContainer, event(MotionEvent.ACTION_DOWN, 2000, 2000));
        pan.onTouch(f.gameContainer, event(MotionEvent.ACTION_MOVE, -3000, -3000));
        assertEquals(zoom.containerWidth - zoom.contentWidth * 1.5f, zoom.translateX, 0.5f);

        // A request above the limit is clamped to maxScaleLimit.
        zoom.setZoomScale(f, 10f);
        assertEquals(zoom.maxScaleLimit, zoom.zoomScale, 0f);
        // From a zoomed-in state, clicking this view brings the scale back to 1 within a second of
        // looper time.
        f.getView().findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.pr).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, zoom.zoomScale, 0.001f);
    }

    @Test
    public void theLastPieceHomeCompletesTheLevel() throws Exception {
        PuzzleFragment f = play(false);
        // A copy of allPieces is looped over, so any change the fragment makes to that list while
        // pieces snap cannot affect the loop.
        for (PuzzlePiece p : new java.util.ArrayList<>(f.allPieces)) {
            float[] t = target(f, p);
            drag(f, p, t[0], t[1]);
        }
        // With every piece dropped on its target, progress reaches 100.
        assertEquals(100, f.gameViewModel.progress);
        // Four seconds let the completion steps start; up to three showing dialogs are then
        // dismissed, two seconds apart, before the finish layer and the stored win are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 3; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(View.VISIBLE, f.finishLayer.rootLayout.getVisibility());
        assertTrue(LevelRepository.getInstance().levelDao.find("a1").isWin());
    }

    @Test
    public void aSavedGameContinuesWithTheSamePiecesPlaced() throws Exception {
        PuzzleFragment f = play(false);
        PuzzlePiece a = piece(f, 3);
        PuzzlePiece b = piece(f, 40);
        // Piece 3 snaps home and piece 40 is left loose at (30,30); after saveProgress no live
        // PuzzleFragment remains.
        drag(f, a, target(f, a)[0], target(f, a)[1]);
        drag(f, b, 30, 30);
        f.saveProgress();
        idle();
        assertNull(game());

        // The continue path is driven by hand from the saved row: LEVEL_SELECTED, the saved size
        // and cost time, and is_continue set to true, added through the activity's addFragment.
        LevelEntry saved = LevelRepository.getInstance().levelDao.find("a1");
        assertNotNull(saved);
        PuzzleFragment again = new PuzzleFragment();
        Bundle args = new Bundle();
        args.putString("LEVEL_SELECTED", "a1");
        args.putString("picTag", "1");
        args.putInt("LEVEL_SIZE", saved.size);
        args.putLong("costTime", saved.costTime);
        args.putBoolean("is_continue", true);
        again.setArguments(args);
        controller.get().addFragment(again);
        PuzzleFragment g = awaitBoard();
        // After restoring, piece 3 is locked at its target, piece 40 is back at x 30 and off the
        // box, and every other piece is in the box, allPieces size minus 2.
        assertTrue(piece(g, 3).locked);
        assertEquals(target(g, piece(g, 3))[0], piece(g, 3).getX(), 0.5f);
        assertEquals(30f, piece(g, 40).getX(), 0.5f);
        assertFalse(g.placedPieces.contains(piece(g, 40)));
        assertEquals(g.allPieces.size() - 2, g.placedPieces.size());
        assertEquals(1, piece(g, 0).data.type); // a restored corner is still a corner (border pieces first)
    }

    @Test
    public void aServedPictureIsDownloadedFirst() throws Exception {
        // A local ContentServer on BASE_URL's port serves stubs/server/files, so o1's download
        // reaches it; finally stops it even when an assertion fails.
        int port = java.net.URI.create(com.calvofen.config.RequestClient.BASE_URL).getPort();
        server.ContentServer srv = new server.ContentServer(port, new java.io.File("stubs/server/files").getCanonicalFile()).start();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // Each downloader service is created and its binder registered with the shadow
            // application, so a bindService call for that intent connects to it.
            for (Class<? extends android.app.Service> c : java.util.Arrays.asList(
                    com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class,
                    com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class)) {
                android.app.Service service = Robolectric.setupService(c);
                android.content.Intent intent = new android.content.Intent(app, c);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, c),
                        service.onBind(intent));
            }
            openPicker("o1", null).playContainer.performClick();
            PuzzleFragment f = awaitBoard();
            assertEquals(f.levelSize, f.allPieces.size());
            // The downloaded picture is left at getDataPath("o1").
            assertTrue(new java.io.File(com.calvofen.config.RequestClient.getDataPath("o1")).exists());
        } finally {
            srv.stop();
        }
    }

    @Test
    public void aSwipeOverTheBoxScrollsItsPiecesWithinTheStrip() throws Exception {
        PuzzleFragment f = play(false);
        PuzzlePiece first = f.placedPieces.get(0);
        float x0 = first.getX();
        // box is the box's cell size; the touch starts at x = 2 × box, half a cell above the
        // container's bottom edge.
        int box = f.pieceController.boxSize;
        // A finger on the box between its second and third pieces; the gap moves with it.
        float x = 2 * box;
        float y = f.gameContainer.getHeight() - box / 2f;
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x - 150, y));
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x - 150, y));
        // A 150 px screen swipe moves pieces by 150 / scale board units, because the pieces sit
        // inside the scaled board.
        assertEquals(x0 - 150 / f.boardLayout.getScaleX(), first.getX(), 0.5f);
        // Swiped back far past its start, the strip stops at its first piece.
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x - 150, y));
        // A 600 px swipe right from there overshoots, so the strip is clamped and the first piece
        // returns exactly to x0.
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x + 450, y));
        f.gameContainer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x + 450, y));
        assertEquals(x0, first.getX(), 0.5f);
    }

    @Test
    public void theZoomButtonFitsTheBoardAndADoubleTapTurnsItBack() throws Exception {
        PuzzleFragment f = play(false);
        ZoomController zoom = f.boardHelper;
        // Fit scale is the smaller of the content-to-mark ratios times 0.95; e.g. content 720x1000
        // and mark 600x600 give min(1.2, 1.67) × 0.95 = 1.14.
        float fit = Math.min(zoom.contentWidth / (float) zoom.markWidth, zoom.contentHeight / (float) zoom.markHeight) * 0.95f;
        // The check only has meaning if fitting zooms in from scale 1.
        assertTrue(fit > 1);
        f.getView().findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.pr).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(fit, f.boardLayout.getScaleX(), 0.001f);
        // A double tap on the empty board zooms back out.
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at (360,300), a spot with no piece under it.
        for (int i = 0; i < 2; i++) {
            f.gameContainer.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, 360, 300, 0));
            f.gameContainer.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 50, MotionEvent.ACTION_UP, 360, 300, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, f.boardLayout.getScaleX(), 0.001f);
    }

    @Test
    public void theToolsSortTheBoxResetPiecesAndShowOutlineGhostAndBackground() throws Exception {
        PuzzleFragment f = play(false);
        View root = f.getView();
        // Border pieces first: the 28 edge and corner pieces of the 8x8 board lead the box.
        root.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.pd).performClick();
        // After sorting, data.type is nonzero exactly for the first 28 entries and 0 for the rest.
        for (int i = 0; i < f.placedPieces.size(); i++) {
            assertEquals(i < 28, f.placedPieces.get(i).data.type != 0);
        }
        // Reset: a loose piece on the board flies back into the box.
        PuzzlePiece loose = piece(f, 27);
        // Piece 27 moved onto the board leaves the box; two seconds of looper time let the reset
        // bring it back.
        drag(f, loose, 30, 30);
        assertFalse(f.placedPieces.contains(loose));
        root.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.pl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(f.placedPieces.contains(loose));
        // The ghost of the picture, faded under the pieces, and away again.
        root.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.pj).performClick();
        // The first click adds markView to boardLayout at alpha 0.3, and the second click detaches
        // it.
        View ghost = f.boardHelper.markView;
        org.junit.Assert.assertSame(f.boardLayout, ghost.getParent());
        assertEquals(0.3f, ghost.getAlpha(), 0f);
        root.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.pj).performClick();
        assertNull(ghost.getParent());
        // The outline, kept over a new background colour (saved, board recoloured), then off.
        int views = f.boardLayout.getChildCount();
        root.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.p3).performClick();
        assertEquals(views + 2, f.boardLayout.getChildCount());
        // Choosing the third swatch (child 2) stores 2 under color_pref in the default shared
        // preferences and sets the board's ColorDrawable to palette_2.
        root.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.p5).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof app.ui.dialog.GridPickDialog);
        ((androidx.recyclerview.widget.RecyclerView) picker.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.x5))
                .getChildAt(2).performClick();
        idle();
        assertEquals(2, android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("color_pref", -1));
        assertEquals(RuntimeEnvironment.getApplication().getColor(com.christmas.puzzles.jigsawcraft.game.art.R.color.palette_2),
                ((android.graphics.drawable.ColorDrawable) f.boardLayout.getBackground()).getColor());
        assertEquals(views + 2, f.boardLayout.getChildCount());
        root.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.p3).performClick();
        assertEquals(views, f.boardLayout.getChildCount());
    }

    /**
     * A local wrapper, since assertNull is not among the static imports.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }
}
