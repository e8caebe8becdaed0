/*
 * Runs one jigsaw level screen: onCreate reads the level arguments, onCreateView finds the views
 * and wires the buttons and touch listeners, and onViewCreated loads a saved level or starts a new
 * one on a single-thread executor, then registers LayoutReadyListener on the board's layout pass.
 * Pieces move between a scrollable box strip and a zoomable board through PieceTouchListener,
 * BoxTouchListener, BoardTouchListener and ScaleListener. These share touchMode and act only while
 * gameStatus is 3. GameHandler runs most timed steps, from loading progress to the repeating
 * reward tip. Progress is saved after each piece is dropped and again on exit, and onDestroy
 * releases the pieces, helpers and background work.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.PuzzleApplication;
import com.calvofen.colorpuzzle.bean.PieceSnapshot;
import com.calvofen.colorpuzzle.orm.UserProperty;
import com.calvofen.colorpuzzle.services.MusicService;
import com.calvofen.colorpuzzle.viewCustom.GameContainerView;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;

import app.util.GameUtils;

import app.base.toast.ToastUtils;
import app.common.display.DensityUtils;

import app.game.ads.manager.AdManager;
import app.fragment.BaseMultiFragment;
import app.game.data.local.LevelRepository;
import app.ui.dialog.ElapsedTimeDialog;
import app.ui.dialog.GridPickDialog;
import app.ui.dialog.RewardDialog;
import app.event.PuzzleItemUpdateEvent;
import app.event.ThemeChangeEvent;
import app.game.core.tracking.EventTracker;
import app.game.prefs.PrefsHelper;
import app.game.helper.TapFeedback;
import app.game.listener.ConfirmListener;
import app.game.data.ColorPreferences;
import app.game.manager.EmptyClickListener;
import app.manager.SoundManager;
import app.touch.ClickBinder;
import androidx.core.view.GestureDetectorCompat;
import app.game.log.ErrorLogger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import app.theme.palette.ColorPalette;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Many helper calls receive the fragment itself, for example pieceController.layoutPieces(this) or
 * boardHelper.toggleZoom(this), so most state is kept in public fields rather than passed as
 * arguments.
 */
public class PuzzleFragment extends BaseMultiFragment {
    public static final int INITIAL_HINT_INDEX = 0;

    /**
     * What codes GameHandler reacts to. The three loading codes have package visibility, so
     * classes in app.game can post them to gameHandler. MSG_AD_EVENT is only posted from
     * AdCallback.
     */
    private static final int MSG_SHOW_HINT_REWARD = 3001;
    private static final int MSG_HIDE_HINT_REWARD = 3002;
    private static final int MSG_AD_EVENT = 4001;
    static final int MSG_LOADING_PROGRESS = 5001;
    static final int MSG_DOWNLOAD_ERROR = 5002;
    static final int MSG_LOAD_DONE = 5003;
    private static final int MSG_GAME_READY = 6004;

    /**
     * Read from the LEVEL_ROTATION argument and false by default. While it is true,
     * PieceTouchListener feeds each event to its gesture detector first, and a double tap there
     * rotates the touched group.
     */
    public boolean rotationEnabled;
    /**
     * Single-thread executor created in onCreateView. onViewCreated uses it for the level load,
     * and onDestroy shuts it down and sets it to null.
     */
    public ExecutorService executor;
    /**
     * Scoped to this fragment's ViewModelStore. Its started flag decides whether onViewCreated
     * loads a level, and its startTime, rows, columns, showFrame and showOriginal fields are read
     * and written across the screen.
     */
    public GameViewModel gameViewModel;
    /**
     * Holds the pieces currently in the box strip. A piece is removed when it is dragged out, the
     * edge checkbox reorders it in place, and refreshPieceDepth gives its members the highest z.
     */
    public ArrayList<PuzzlePiece> placedPieces;
    /**
     * Every piece of the level. Snapshots for saving are built from it in list order, and
     * onDestroy releases its pieces and clears it.
     */
    public ArrayList<PuzzlePiece> allPieces;
    /**
     * Configuration orientation at view creation, where 1 is portrait. BoxTouchListener uses it to
     * choose which axis scrolls the strip.
     */
    public int orientation;
    public GameContainerView gameContainer;
    public ConstraintLayout rootLayout;
    public FrameLayout nativeAdFrame;
    public RelativeLayout boardLayout;
    public FrameLayout boardFrame;
    public FrameLayout boxFrame;
    public FrameLayout touchMask;
    public FrameLayout loadingLayout;
    public FrameLayout touchBottom;
    public LottieAnimationView loadingAnimation;
    public SeekBar loadingSeekBar;
    public TextView loadingText;
    public ScaleGestureDetector scaleDetector;
    public PieceTouchListener pieceTouchListener;
    public BoardTouchListener boardTouchListener;
    public ZoomController boardHelper;
    public LevelSizeTable pieceController;
    public FinishLayer finishLayer;
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView progressRewardIcon;
    public ImageCache imageCache;
    public BaseDownloadTask downloadTask;
    public GameHandler gameHandler;
    public AdCallback adCallback;
    public FrameLayout hiddenFrame;
    public FrameLayout hintFrame;
    public TextView tvHintAdd;
    public ElapsedTimeDialog mExitDialog;
    public ImageView ivBag;
    public ImageView resetButton;
    public WeakReference<Activity> myActivityReference;
    public String levelId;
    public String picTag;
    public LottieAnimationView tipAnimation;
    public String parentType;
    /**
     * Piece-count key from the LEVEL_SIZE argument. It is passed to the level lookup and init, and
     * ScaleListener maps it to a zoom limit.
     */
    public int levelSize;
    public int levelProgress;
    public boolean isContinued = false;
    /**
     * Stored play time from the arguments, passed only to gameViewModel.init for a new level.
     */
    public long costTime = 0L;
    /**
     * Wall-clock millis taken at the end of onCreateView. The pause dialog receives it, and
     * saveProgress adds the time since then to the view model.
     */
    public long startTime = 0L;
    /**
     * Starts at 2. Every touch listener returns early unless it is 3, and saveProgress sets 6 so
     * no drag or pan runs while the screen is being left.
     */
    public int gameStatus = 2;
    /**
     * Gesture phase shared by all listeners. Drags, pans and scrolls proceed only in 1, 3 or 5.
     * onScaleBegin sets 4, which PieceTouchListener ignores, and a second pointer going down on a
     * piece sets 2. PieceTouchListener also returns false while it is 6.
     */
    public int touchMode = 1;
    public boolean themeFlag = false;
    public boolean isDestroyed = false;
    /**
     * Gate for the board pan in BoardTouchListener. When it is false, move events still update
     * lastX and lastY but the board does not translate.
     */
    public boolean canDrag = true;
    public boolean gameLoaded = false;
    /**
     * Set when the tip animation is tapped. After that, MSG_HIDE_HINT_REWARD no longer schedules
     * the next tip, and AdCallback.onAdClosed schedules it instead.
     */
    public boolean rewardGranted = false;
    /** Set once the progress reward (ProgressUpdater) has been offered. */
    public boolean progressRewardOffered = false;
    /**
     * Set by hintAnimationStart when the tip comes due while paused. onResume then resends
     * MSG_SHOW_HINT_REWARD after 2 s, and showing the tip clears it.
     */
    public boolean tipDeferred = false;
    public boolean isResumed = true;
    /**
     * While true, handleBackPress opens the pause dialog. closeGame and saveProgress clear it
     * before navigating back, so later back presses return true without a dialog.
     */
    public boolean backPress = true;
    /**
     * One-hint-at-a-time lock. The hint button clears it as soon as it searches for a piece, and
     * inside the hint code it is reset to true only when no piece needed help.
     */
    public boolean hintAllowed = true;
    public long createTime = 0L;
    /**
     * Cancelled and set to null at the start of onDestroy's teardown.
     */
    public Timer timer = new Timer();

    /**
     * Static so it can be called with any fragment. Removing every listener matters because each
     * hintAnimationStart adds a new FragmentAnimEndListener, and otherwise they would accumulate
     * across tip cycles.
     */
    public static void stopHintAnimation(PuzzleFragment puzzleFragment) {
        puzzleFragment.tipAnimation.removeAllAnimatorListeners();
        puzzleFragment.tipAnimation.setVisibility(View.GONE);
    }

    @Override
    public boolean handleBackPress() {
        ViewGroup root = rootLayout;

        // 入口浮层
        if (root != null) {
            View entryLayer = root.findViewById(R.id.mg);
            if (entryLayer.getVisibility() == View.VISIBLE) {
                return true;
            }
        }

        if (backPress) {
            showPauseDialog();
            return false;
        }
        return true;
    }

    /**
     * Adds hintNum, which may be negative, to the stored hint count, clamps the result at 0 and
     * saves it. The label and bag icon are then chosen from the re-read value. Example: a count of
     * 1 with addHints(-3) gives -2, which is stored as 0, so the bag shows and the label hides.
     */
    public void addHints(int hintNum) {
        UserProperty property = GameUtils.getUserProperty();
        int value = property.getHintCount();
        value = value + hintNum;
        if (value < 0) {
            value = 0;
        }
        property.setHintCount(value);
        GameUtils.saveUserProperty(property);
        // The count is read back after the save instead of reusing value, so the views show what
        // GameUtils actually holds.
        int hintCount = GameUtils.getUserProperty().getHintCount();
        if (hintCount > 0) {
            tvHintAdd.setVisibility(View.VISIBLE);
            ivBag.setVisibility(View.GONE);
        } else {
            tvHintAdd.setVisibility(View.GONE);
            ivBag.setVisibility(View.VISIBLE);
        }
        tvHintAdd.setText(GameUtils.getHintCountText());
    }

    /**
     * Moves touchPiece's group to the point (x, y) with the same steps the ACTION_MOVE branch of
     * PieceTouchListener uses. It is framed by a startDrag from the fixed point (200, 500) and an
     * endDrag. Here the clamped point takes the place of the drag-start point: how far the request
     * lies past the clamp decides whether the piece leaves the box.
     */
    public void movePiece(PuzzlePiece touchPiece, float x, float y) {
        touchMode = 1;
        pieceController.startDrag(this, touchPiece, 200.0f, 500.0f, null);
        touchMode = 1;
        float currentZoom = boardHelper.currentScale();
        PuzzlePiece.PieceState overBoxState = PuzzlePiece.PieceState.OVER_BOX;
        PuzzlePiece.PieceState overBoardState = PuzzlePiece.PieceState.OVER_BOARD;
        // Keeps the point where the piece's bounds still fit the board: x is held in [-bounds[0],
        // boardWidth - bounds[1]]. Example: a width of 1000, bounds[1] of 120 and x of 950 give
        // 880.
        float eventX = Math.max(-touchPiece.bounds[0],
                Math.min(boardLayout.getWidth() -
                        touchPiece.bounds[1], x));
        float eventY = Math.max(-touchPiece.bounds[2],
                Math.min(boardLayout.getHeight() -
                        touchPiece.bounds[3], y));
        // Converts the clamped point into board coordinates, taking the container's pan and zoom
        // into account. The vertical or horizontal fix-ups below place the group at this point.
        PointF boardPlacePoint = LevelSizeTable.toBoardPoint(
                this, gameContainer, boardLayout, eventX, eventY);

        // Orientation 1 is the case where onCreateView sized the box by height, so the strip is a
        // horizontal band. It scrolls along x, and a piece leaves it along y.
        if (pieceController.orientation == 1) {
            // The piece leaves the box once the request lies more than half a cell past the
            // clamped y. Example: a cellSize of 100, y of 960 and eventY of 900 give 60 > 50, so
            // the piece leaves with a sound.
            if (y - eventY > pieceController.cellSize / 2f) {
                touchPiece.setInBox(false);
                SoundManager.getInstance().playSound(getContext(), R.raw.t);
                placedPieces.remove(touchPiece);
                pieceController.layoutPieces(this);
                touchPiece.bringToFront();
            } else {
                // lastPosition is null on the first move and only records the position. After
                // that, each step adds its delta to scrollOffset. Example: a lastPosition of 300
                // and eventX of 340 add 40.
                if (pieceController.lastPosition != null) {
                    pieceController.scrollOffset = eventX - pieceController.lastPosition + pieceController.scrollOffset;
                }
                pieceController.lastPosition = eventX;
                // The requested y was cut by the clamp, so each member is put at the board point
                // minus its own offsetY. This keeps the group's shape while it sticks to the edge.
                if (y > eventY) {
                    // 修正拖拽点y
                    float fixY = boardPlacePoint.y;
                    for (PuzzlePiece piece : touchPiece.group) {
                        float positionY = fixY - piece.offsetY;
                        piece.setY(positionY);
                        piece.setBorderPosFromViewPosY(positionY);
                        piece.requestLayout();
                        piece.invalidate();
                    }
                }
                pieceController.layoutPieces(this);
                touchPiece.bringToFront();
            }
        } else {
            // The same rule on the other axis, for the vertically sized box. This branch plays no
            // sound.
            if (x - eventX > pieceController.cellSize / 2f) {
                touchPiece.setInBox(false);
                placedPieces.remove(touchPiece);
                pieceController.layoutPieces(this);
                touchPiece.bringToFront();
            } else {
                if (pieceController.lastPosition != null) {
                    pieceController.scrollOffset = eventY - pieceController.lastPosition + pieceController.scrollOffset;
                }
                pieceController.lastPosition = eventY;
                if (x > eventX) {
                    // 修正拖拽点x
                    float fixX = boardPlacePoint.x;
                    for (PuzzlePiece piece : touchPiece.group) {
                        float positionX = fixX - piece.offsetX;
                        piece.setX(positionX);
                        piece.setBorderPosFromViewPosX(positionX);
                        piece.requestLayout();
                        piece.invalidate();
                    }
                }
                pieceController.layoutPieces(this);
                touchPiece.bringToFront();
            }
        }
        // Cleared unconditionally here, whichever branch ran above.
        touchPiece.data.isInBox = false;
        int[] viewXY = new int[2];
        // overBox compares the clamped coordinate with the box's top edge on screen (orientation
        // 1) or its left edge (otherwise).
        boxFrame.getLocationOnScreen(viewXY);
        boolean overBox = false;
        if (pieceController.orientation == 1) {
            overBox = eventY > viewXY[1];
        } else {
            overBox = eventX > viewXY[0];
        }
        if (overBox) {
            if (touchPiece.getPieceState() != overBoxState) {
                ZoomController.Metrics pieceMetrics = touchPiece.metrics;
                // The box scale makes one padded cell (cellWidth plus padding on both sides) as
                // wide as a box cell. It is divided by the board zoom to counter it. Example: a
                // cellSize of 120, cellWidth of 200 and padding of 20 give 120/240 = 0.5, which is
                // 0.25 at zoom 2.
                float factor = pieceController.cellSize * 1.0f / (pieceMetrics.padding * 2.0f + pieceMetrics.cellWidth) / currentZoom;
                float relativeScale = touchPiece.getScaleX();
                float currentScaledWidth = touchPiece.getBaseScale() * factor;
                float xOffset = touchPiece.getDeltaX();
                float centerX = touchPiece.metrics.pivotX;
                // Shift that keeps the piece anchored about its pivot when its scale changes from
                // relativeScale to the new value: (delta - pivot) * new / old + pivot - delta.
                // Example: deltaX 50, pivotX 100, old scale 1 and new scale 0.5 give -25 + 100 -
                // 50 = 25.
                float pivotX = (xOffset - centerX) * currentScaledWidth / relativeScale + centerX + -touchPiece.getDeltaX();
                float yOffset = touchPiece.getDeltaY();
                float centerY = touchPiece.metrics.pivotY;
                float pivotY = (yOffset - centerY) * currentScaledWidth / relativeScale + centerY + -touchPiece.getDeltaY();
                // The shift and the scale go to every group member, so joined pieces shrink
                // together. The state check above makes this happen once per crossing, not on
                // every move.
                for (PuzzlePiece piece : touchPiece.group) {
                    piece.offsetX += pivotX;
                    piece.offsetY += pivotY;
                    piece.setScale(factor);
                    piece.setPieceState(overBoxState);
                }
            }
            // The bottom piece id is set only for this layout pass and reset to Integer.MAX_VALUE
            // right after, so later layouts run without it.
            pieceController.draggedBottomId = pieceController.getDraggedBottomPieceId(this, touchPiece);
            pieceController.layoutPieces(this);
            touchPiece.bringToFront();
            pieceController.draggedBottomId = Integer.MAX_VALUE;
        } else if (touchPiece.getPieceState() != overBoardState) {
            float relativeScale = touchPiece.getScaleX();
            float currentScale = touchPiece.getBaseScale() * 1.0f;
            float xOffset = touchPiece.getDeltaX();
            float centerX = touchPiece.metrics.pivotX;
            float pivotX = (xOffset - centerX) * currentScale / relativeScale + centerX + -touchPiece.getDeltaX();
            float yOffset = touchPiece.getDeltaY();
            float centerY = touchPiece.metrics.pivotY;
            float pivotY = (yOffset - centerY) * currentScale / relativeScale + centerY + -touchPiece.getDeltaY();
            for (PuzzlePiece piece : touchPiece.group) {
                piece.offsetX += pivotX;
                piece.offsetY += pivotY;
                piece.setScaleY(piece.data.sacle * 1.0f);
                piece.setScaleX(piece.data.sacle * 1.0f);
                piece.setPieceState(overBoardState);
            }
            pieceController.layoutPieces(this);
            touchPiece.bringToFront();
        }
        // Moves the whole group by the gap between the request and touchPiece's current position,
        // so each member keeps its distance from the others.
        float moveX = x - touchPiece.getX();
        float moveY = y - touchPiece.getY();
        for (PuzzlePiece piece : touchPiece.group) {
            float pieceX = piece.getX() + moveX;
            float pieceY = piece.getY() + moveY;
            piece.setX(pieceX);
            piece.setY(pieceY);
            piece.updateBorderPos(pieceX, pieceY);
            piece.requestLayout();
            piece.invalidate();
        }

        touchMode = 3;
        pieceController.endDrag(this, touchPiece, null);
    }

    /**
     * Leaves the screen without saving. GameHandler calls it after a download error.
     */
    public void closeGame() {
        backPress = false;
        navigator.goBack();
    }

    /**
     * Gives three depths. Box pieces get z 2. Pieces within 10 px of their target on both axes
     * (judged by data.x and data.y) get z 0. All others get z 1 and are brought to front. Example:
     * a target of (400, 300) and data of (405, 296) give differences of 5 and 4, so z 0. The box
     * is raised last.
     */
    public void refreshPieceDepth() {
        GameUtils.log("bottom  bringToFront");
        for (PuzzlePiece piece : allPieces) {
            if (placedPieces.contains(piece)) {
                piece.refreshInBox();
                piece.setZ(2f);
                continue;
            }
            float[] xylocation = PuzzleProgress.getTargetLocation(this, piece.data.id, gameViewModel, piece);
            if (Math.abs(xylocation[0] - piece.data.x) <= 10 && Math.abs(xylocation[1] - piece.data.y) <= 10) {
                piece.setZ(0f);
                continue;
            }
            piece.setZ(1f);
            piece.bringToFront();
        }
        boxFrame.bringToFront();
        boxFrame.setZ(1);
    }

    /**
     * Leaves the game and keeps progress. gameStatus 6 stops every touch listener, since they need
     * 3. Time since startTime is added to the view model before the save, and a failed save is
     * ignored while the screen is still left; the lists redraw.
     */
    public void saveProgress() {
        gameStatus = 6;
        gameContainer.isPlaying = false;

        ArrayList<PieceSnapshot> pieceDataList = new ArrayList<>();
        for (PuzzlePiece piece : allPieces) {
            pieceDataList.add(piece.getPieceToSave());
        }
        // gameViewModel.startTime is used here as accumulated play time. Example: a fragment
        // startTime of 1,000,000 and now of 1,090,000 add 90,000 ms.
        gameViewModel.startTime += System.currentTimeMillis() - startTime;
        try {
            PuzzleProgress.save(gameViewModel, pieceDataList, getActivity());
        } catch (Exception ignored) {
        }
        EventBus.getDefault().post(new PuzzleItemUpdateEvent());
        backPress = false;
        navigator.goBack();
    }

    /**
     * Asks the player whether to watch an ad for a hint. HintListener receives the dialog's reward
     * result, and any failure to build or show the dialog is only printed.
     */
    public final void showRewardHint() {
        try {
            RewardDialog rewardDialog = new RewardDialog(getActivity(), R.string.str_play_reward_hint_tips);
            rewardDialog.rewardListener = new HintListener(this);
            rewardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog gets the level id and the fragment's startTime for its elapsed-time display. It
     * is kept in mExitDialog until ExitDialogListener confirms or cancels.
     */
    public final void showPauseDialog() {
        try {
            ElapsedTimeDialog dialog = new ElapsedTimeDialog(getActivity(), String.valueOf(levelId), startTime);
            mExitDialog = dialog;
            dialog.confirmListener = new ExitDialogListener();
            dialog.show();
        } catch (Exception e) {
            ElapsedTimeDialog dialog = mExitDialog;
            dialog.confirmListener = new ExitDialogListener();
            dialog.show();
        }
    }

    /**
     * Turns the board outline on or off. Off removes frameView and borderView. On adds a board-sized
     * frameView and a borderView 6 dp larger, both positioned by X and Y.
     */
    public void updateBoardFrame(boolean status) {
        Context context = requireContext();

        int color = requireContext().getResources().
                getColor(R.color.gc);

        // The visible outline is borderView: it goes too, and a redraw (a new colour) replaces it.
        if (boardHelper.borderView != null) {
            boardLayout.removeView(boardHelper.borderView);
            boardHelper.borderView = null;
        }
        if (!status) {
            View frameView = boardHelper.frameView;
            if (frameView != null) {
                boardLayout.removeView(frameView);
                boardHelper.frameView = null;
            }
            return;
        }
        boardLayout.removeView(boardHelper.frameView);
        boardHelper.frameView = new View(context);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(boardHelper.markWidth, boardHelper.markHeight);
        frameParams.gravity = Gravity.CENTER;
        boardHelper.frameView.setLayoutParams(frameParams);
        boardLayout.addView(boardHelper.frameView);
        // Centres the frame in the container. Example: a containerWidth of 1080 and markWidth of
        // 900 give x 90.
        boardHelper.frameView.setX((boardHelper.containerWidth - boardHelper.markWidth) / 2.0f);
        boardHelper.frameView.setY((boardHelper.containerHeight - boardHelper.markHeight) / 2.0f);
        // Resource 0 clears the background, so frameView itself draws nothing.
        boardHelper.frameView.setBackgroundResource(0);

        // border drawn 3dp outside the board on every side
        boardHelper.borderView = new View(context);
        int borderWidth = DensityUtils.dpToPx(context, 6) + boardHelper.markWidth;
        int borderHeight = DensityUtils.dpToPx(context, 6) + boardHelper.markHeight;
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(borderWidth, borderHeight);
        borderParams.gravity = Gravity.CENTER;
        boardHelper.borderView.setLayoutParams(borderParams);
        boardLayout.addView(boardHelper.borderView);
        boardHelper.borderView.setX((boardHelper.containerWidth - boardHelper.markWidth) / 2.0f - DensityUtils.dpToPx(context, 3));
        boardHelper.borderView.setY((boardHelper.containerHeight - boardHelper.markHeight) / 2.0f - DensityUtils.dpToPx(context, 3));
        boardHelper.borderView.setBackgroundResource(R.drawable.jr);
        // z -1 keeps the frame under siblings at the default z of 0.
        boardHelper.frameView.setZ(-1.0f);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView. While registered, onThemeChangeEvent
        // recolours the board on the main thread.
        EventBus.getDefault().register(this);
        // createTime is set here, and the game handler is created here on the main thread, so its
        // messages are handled there.
        createTime = System.currentTimeMillis();
        gameHandler = new GameHandler();
        // All level settings come from the arguments. Without a bundle, levelId and the other
        // fields keep their defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            levelId = bundle.getString("LEVEL_SELECTED");
            picTag = bundle.getString("picTag");
            parentType = bundle.getString("parentType");
            bundle.getInt("LEVEL_TYPE");
            levelSize = bundle.getInt("LEVEL_SIZE");
            rotationEnabled = bundle.getBoolean("LEVEL_ROTATION", false);
            levelProgress = bundle.getInt("LEVEL_PROGRESS");
            costTime = bundle.getLong("costTime");
            themeFlag = bundle.getBoolean("theme_flag");
            // True when the player is resuming a saved level.
            isContinued = bundle.getBoolean("is_continue");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Weak reference to the host activity. onViewCreated's error path reads it to show the
        // restore error, and onDestroy clears it.
        myActivityReference = new WeakReference<Activity>(requireActivity());
        View view = inflater.inflate(R.layout.c8,
                container, false);
        rootLayout = view.findViewById(R.id.mj);
        // FinishLayer below reads rootView, so it is set before onViewCreated.
        rootView = view;
        Context context = requireContext();

        // The view model is taken from this fragment's own store, so it outlives a view
        // recreation, and the started check in onViewCreated skips reloading.
        gameViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(GameViewModel.class);

        placedPieces = new ArrayList<>();
        allPieces = new ArrayList<>();
        orientation = context.getResources().getConfiguration().orientation;
        gameContainer = view.findViewById(R.id.mf);
        boardLayout = view.findViewById(R.id.md);
        boardFrame = view.findViewById(R.id.mc);
        nativeAdFrame = view.findViewById(R.id.cr);

        // A default colour is set first. The saved theme colour then replaces it.
        boardLayout.setBackgroundResource(R.color.ci);
        int selectedPosition = ColorPreferences.getInstance(requireContext()).getThemeIndex(requireContext());
        // The theme index must be a valid index into ColorPalette.colors. It replaces the
        // default colour set just above.
        boardLayout.setBackgroundResource(ColorPalette.colors[selectedPosition]);

        boxFrame = view.findViewById(R.id.me);
        boxFrame.setBackgroundResource(R.color.cm);
        // The board frame sits below everything, and the box frame at z 1 sits above the board's
        // pieces at z 0 or 1.
        boardFrame.setZ(-2.0f);
        boxFrame.setZ(1.0f);

        touchMask = view.findViewById(R.id.mk);

        // Both helpers are built from the same orientation. pieceController decides the box
        // thickness, set as a height when its orientation is 1 and as a width otherwise.
        boardHelper = new ZoomController(boardLayout, boardFrame, orientation);
        pieceController = new LevelSizeTable(requireContext(), orientation);
        ViewGroup.LayoutParams boxParams = boxFrame.getLayoutParams();
        if (pieceController.orientation == 1) {
            boxParams.height = pieceController.boxSize;
        } else {
            boxParams.width = pieceController.boxSize;
        }

        // Created once. Its gesture detector is bound to the context available at this point.
        pieceTouchListener = new PieceTouchListener();
        boxFrame.setOnTouchListener(new BoxTouchListener());
        boardTouchListener = new BoardTouchListener();
        gameContainer.setOnTouchListener(boardTouchListener);

        // The scale detector is handed to gameContainer, which feeds it the pinch events that
        // drive ScaleListener.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gameContainer.setScaleGestureDetector(scaleDetector);

        loadingLayout = view.findViewById(R.id.mi);

        touchBottom = view.findViewById(R.id.mh);
        loadingAnimation = view.findViewById(R.id.uw);
        // Tapping the bottom touch layer only hides it.
        touchBottom.setOnClickListener(v -> {
            touchBottom.setVisibility(View.GONE);
        });

        loadingSeekBar = view.findViewById(R.id.r9);
        loadingSeekBar.setProgress(0);

        loadingText = view.findViewById(R.id.a2z);

        // Updates the loading views on the UI thread, with the flag set to true.
        getActivity().runOnUiThread(new LoadingUiRunnable(this, true));

        resetButton = view.findViewById(R.id.pl);
        // Reset: every piece that is neither in the box nor within 10 px of its target is animated
        // for 1000 ms toward the box's far corner. When the animation ends it is moved into the
        // box and marked IN_BOX. Pieces in the box or already placed stay put.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.logEvent("game_reset");
                for (PuzzlePiece piece : allPieces) {
                    float[] xylocation = PuzzleProgress.getTargetLocation(PuzzleFragment.this,
                            piece.data.id, gameViewModel, piece);
                    GameUtils.log("location 4444:" + xylocation[0] + "  " + xylocation[1]);
                    if (!placedPieces.contains(piece) && !(Math.abs(xylocation[0] - piece.data.x) <= 10 && Math.abs(xylocation[1] - piece.data.y) <= 10)) {
                        // z 2 keeps the flying piece drawn above the others during the animation.
                        piece.setZ(2f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        // The translation runs from the piece's saved data.x and data.y to the box
                        // frame's right or bottom edge (its position plus its size).
                        ObjectAnimator translationX = ObjectAnimator.ofFloat(piece, "translationX", piece.data.x, boxFrame.getX() + boxFrame.getWidth()).setDuration(1000);
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(piece, "translationY", piece.data.y, boxFrame.getY() + boxFrame.getHeight()).setDuration(1000);
                        animatorSet.playTogether(translationX, translationY);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // The actual move into the box happens only after the animation,
                                // so the box layout does not fight the animator.
                                pieceController.moveToBox(PuzzleFragment.this, piece);
                                piece.updateArea(PuzzlePiece.PieceState.IN_BOX);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }
                        });
                        animatorSet.start();
                    }
                }
            }
        });

        hintFrame = view.findViewById(R.id.la);
        hiddenFrame = view.findViewById(R.id.gi);
        ivBag = view.findViewById(R.id.p1);
        tvHintAdd = view.findViewById(R.id.lb);
        tvHintAdd.setText(GameUtils.getHintCountText());
        int hintCount = GameUtils.getUserProperty().getHintCount();

        // The label shows when hints remain. At zero the bag icon replaces it as the way to get
        // more.
        if (hintCount > 0) {
            tvHintAdd.setVisibility(View.VISIBLE);
            ivBag.setVisibility(View.GONE);
        } else {
            tvHintAdd.setVisibility(View.GONE);
            ivBag.setVisibility(View.VISIBLE);
        }

        tipAnimation = view.findViewById(R.id.cn);
        // Tapping the tip makes it unclickable, hides it and sets rewardGranted, then shows a
        // rewarded video with adCallback. The ad's result is handled in AdCallback.onAdClosed.
        tipAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.logEvent("ad_reward");
                GameUtils.logEvent("game_hint_limit_add");
                tipAnimation.setClickable(false);
                stopHintAnimation(PuzzleFragment.this);
                rewardGranted = true;
                GameUtils.logEvent("has_ad_reward", Arrays.asList(Boolean.toString(AdManager.hasCachedReward(AdConfig.getRewardIdList())), "game_hint_limit_add"));
                AdManager.showRewardVideoFallback(getActivity(), AdConfig.getRewardIdList(), adCallback);
            }
        });
        progressText = view.findViewById(R.id.a2k);
        // Hidden at start.
        progressText.setVisibility(View.GONE);

        progressBar = view.findViewById(R.id.v3);
        progressRewardIcon = view.findViewById(R.id.v2);

        //提示
        ClickBinder touchBinder = new ClickBinder();
        View hintView = hintFrame;
        ClickBinder.ActionListener hintListener = new ClickBinder.ActionListener() {
            @Override
            public void onRelease() {
                TapFeedback.INSTANCE.play();
                // With no hints left, the tap offers a rewarded hint through the dialog, and the
                // count is not touched.
                if (GameUtils.getUserProperty().getHintCount() <= 0) {
                    // 没有道具 则进行广告弹框
                    GameUtils.logEvent("game_hint_add");
                    showRewardHint();
                } else {
                    // 有道具则直接使用不进行广告
                    GameUtils.logEvent("game_hint_use");
                    // A tap while the lock is cleared spends nothing. Otherwise one hint is spent
                    // (clamped at 0, saved) before a piece is chosen.
                    if (hintAllowed) {
                        UserProperty property = GameUtils.getUserProperty();
                        int value = property.getHintCount();
                        value = value - 1;
                        if (value < 0) {
                            value = 0;
                        }
                        property.setHintCount(value);
                        GameUtils.saveUserProperty(property);
                        tvHintAdd.setText(GameUtils.getHintCountText());
                        int hintCount = GameUtils.getUserProperty().getHintCount();
                        if (hintCount > 0) {
                            tvHintAdd.setVisibility(View.VISIBLE);
                            ivBag.setVisibility(View.GONE);
                        } else {
                            tvHintAdd.setVisibility(View.GONE);
                            ivBag.setVisibility(View.VISIBLE);
                        }
                        // Pieces still in the box are helped first: the first placed piece whose
                        // enumArea is IN_BOX or OVER_BOX gets HintAnimation, and the method
                        // returns. The lock is cleared only if the list is non-empty.
                        for (PuzzlePiece puzzlePiece : placedPieces) {
                            hintAllowed = false;
                            if (puzzlePiece.data.enumArea == PuzzlePiece.PieceState.IN_BOX || puzzlePiece.data.enumArea == PuzzlePiece.PieceState.OVER_BOX) {
                                boardFrame.postDelayed(new HintAnimation(PuzzleFragment.this, puzzlePiece), 0);
                                return;
                            }
                        }
                        // Then the first piece farther than 10 px from its target on either axis,
                        // measured from its current getX and getY, is reset to scale 1. It flies
                        // there over 1000 ms, and ClickAnimEndListener receives the final point.
                        for (PuzzlePiece puzzlePiece : allPieces) {
                            hintAllowed = false;
                            float[] xylocation = PuzzleProgress.getTargetLocation(PuzzleFragment.this,
                                    puzzlePiece.data.id, gameViewModel, puzzlePiece);
                            GameUtils.log("location 1111:" + xylocation[0] + "  " + xylocation[1]);
                            if (!(Math.abs(xylocation[0] - puzzlePiece.getX()) <= 10 && Math.abs(xylocation[1] - puzzlePiece.getY()) <= 10)) {
                                puzzlePiece.setScale(1);
                                int id = puzzlePiece.data.id;
                                int column = id % gameViewModel.columns;
                                int row = id / gameViewModel.columns;
                                int rows = gameViewModel.rows;
                                int indexStartY = gameViewModel.columns * rows / 2 / gameViewModel.columns;
                                float centerY = boardLayout.getHeight() / 2;
                                float startX = (boardFrame.getWidth() - boardHelper.metrics.cellWidth * gameViewModel.columns) / 2.0f;
                                float left = column * boardHelper.metrics.cellWidth + startX - puzzlePiece.getWidth() / 2;
                                ZoomController.Metrics metrics = boardHelper.metrics;
                                float x = metrics.cellWidth / 2.0f + left;
                                float top = (row - indexStartY) * metrics.cellHeight + centerY - puzzlePiece.getHeight() / 2;
                                float y = boardHelper.metrics.cellHeight / 2.0f + top;
                                if (gameViewModel.rows == 3) {
                                    y -= boardHelper.metrics.cellHeight * 0.5f;
                                }
                                // The piece flies to the same cell the board snaps to.
                                x = xylocation[0];
                                y = xylocation[1];
                                Log.d("xay---", "gameTips  x: " + x + "   y:" + y);
                                puzzlePiece.bringToFront();

                                AnimatorSet animatorSet = new AnimatorSet();
                                // The animation starts from the piece's saved data.x and data.y,
                                // not from its current view position.
                                ObjectAnimator translationX = ObjectAnimator.ofFloat(puzzlePiece, "translationX", puzzlePiece.data.x,
                                        x).setDuration(1000);
                                ObjectAnimator translationY = ObjectAnimator.ofFloat(puzzlePiece, "translationY", puzzlePiece.data.y,
                                        y).setDuration(1000);
                                animatorSet.playTogether(translationX, translationY);
                                animatorSet.addListener(new ClickAnimEndListener(PuzzleFragment.this, puzzlePiece, x, y));
                                animatorSet.start();
                                return;
                            }
                        }
                        // No piece needed a hint: the lock is released and the hint refunded.
                        hintAllowed = true;
                        addHints(1);
                    }
                }
            }
        };
        touchBinder.target = hintView;
        touchBinder.callback = hintListener;
        hintView.setOnTouchListener(touchBinder);

        hiddenFrame.setVisibility(View.GONE);
        // The zoom button toggles the board zoom, the same action as a double tap on the board.
        view.findViewById(R.id.pr).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GameUtils.logEvent("game_zoom");
                boardHelper.toggleZoom(PuzzleFragment.this);
            }
        });
        // Flips showFrame and redraws the outline to match.
        view.findViewById(R.id.p3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameViewModel viewModel = gameViewModel;
                if (viewModel != null) {
                    viewModel.showFrame = !viewModel.showFrame;
                }
                updateBoardFrame(viewModel.showFrame);
            }
        });
        // Shows or hides the reference picture. Any exception only shows a generic error toast.
        view.findViewById(R.id.pj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GameUtils.logEvent("game_original");
                    GameViewModel viewModel = gameViewModel;
                    if (viewModel != null) {
                        viewModel.showOriginal = !viewModel.showOriginal;
                    }
                    boardHelper.setMarkVisible(PuzzleFragment.this, viewModel.showOriginal);
                } catch (Exception e) {
                    GameUtils.showToast(PuzzleFragment.this.requireContext().getApplicationContext(), R.string.error_generic);
                }
            }
        });
        ((CheckBox) view.findViewById(R.id.pd)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Edge filter. Unchecked shuffles the whole box. Checked moves pieces of data.type
                // 1 and 2 to the front in random order, and other pieces keep their order behind
                // them. Example: [a0, b1, c2, d0], with {b, c} shuffled to [c, b], inserts c then
                // b at index 0, giving [b, c, a, d]. An empty box returns before layout.
                GameUtils.logEvent("game_edge");
                touchMask.setVisibility(View.INVISIBLE);
                LevelSizeTable controller = pieceController;
                ArrayList<PuzzlePiece> boxPieces = placedPieces;
                if (!isChecked) {
                    Collections.shuffle(boxPieces);
                } else {
                    int size = boxPieces.size();
                    if (size == 0) {
                        return;
                    }
                    ArrayList<PuzzlePiece> typeTwoPieces = new ArrayList<>();
                    ArrayList<PuzzlePiece> typeOnePieces = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        if (boxPieces.get(i).data.type == 2) {
                            typeTwoPieces.add(boxPieces.get(i));
                        } else if (boxPieces.get(i).data.type == 1) {
                            typeOnePieces.add(boxPieces.get(i));
                        }
                    }
                    typeOnePieces.addAll(typeTwoPieces);
                    Collections.shuffle(typeOnePieces);
                    // move the selected pieces to the front of the box
                    for (PuzzlePiece puzzlePiece : typeOnePieces) {
                        boxPieces.remove(puzzlePiece);
                        boxPieces.add(0, puzzlePiece);
                    }
                }
                controller.layoutPieces(PuzzleFragment.this);
            }
        });
        view.findViewById(R.id.p4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause button opens the same dialog as the back press.
                GameUtils.logEvent("game_pause");
                showPauseDialog();
            }
        });
        // Starts invisible. Its click listener stops taps from passing through while it is shown.
        touchMask.setVisibility(View.INVISIBLE);
        touchMask.setOnClickListener(EmptyClickListener.INSTANCE);
        executor = Executors.newSingleThreadExecutor();

        // Opens the background picker. A choice there arrives back as onThemeChangeEvent.
        view.findViewById(R.id.p5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.logEvent("game_background");
                new GridPickDialog(getActivity()).show();
            }
        });
        //计时开始
        startTime = System.currentTimeMillis();
        return view;
    }

    @Override
    public void onDestroy() {
        // Tear-down order: the timer and queued handler messages go first so no delayed tip or ad
        // task runs. Then isDestroyed is set for the loader, then views, music, the download
        // task, the executor, pieces and helpers are released.
        super.onDestroy();
        Timer timerRef = timer;
        if (timerRef != null) {
            timerRef.cancel();
            timer = null;
        }

        gameHandler.removeCallbacksAndMessages(null);
        GameUtils.log("xay--- onDestroy");
        isDestroyed = true;
        loadingAnimation.cancelAnimation();
        loadingAnimation.clearAnimation();
        boxFrame.removeAllViews();
        boardFrame.removeAllViews();
        // The host must be MainActivity, or the cast throws. Music is only paused when the service
        // is bound.
        MusicService musicService = ((MainActivity) getActivity()).musicService;
        if (musicService != null) {
            musicService.pauseMusic();
        }
        BaseDownloadTask task = downloadTask;
        // A running picture download is paused.
        if (task != null && task.isRunning()) {
            task.pause();
            downloadTask = null;
        }
        ExecutorService service = executor;
        if (service != null) {
            service.shutdown();
            executor = null;
        }

        Context context = requireContext();

        // Each release loop catches a ConcurrentModificationException and only logs it, so
        // teardown goes on and both lists are still cleared.
        try {
            for (PuzzlePiece piece : allPieces) {
                if (piece != null) {
                    piece.release();
                }
            }
        } catch (ConcurrentModificationException e) {
            ErrorLogger.logError(e);
        }

        try {
            for (PuzzlePiece piece : placedPieces) {
                if (piece != null) {
                    piece.release();
                }
            }
        } catch (ConcurrentModificationException e) {
            ErrorLogger.logError(e);
        }

        allPieces.clear();
        placedPieces.clear();

        // Running flings are stopped with forceFinished before their weak references are cleared,
        // so no queued animation frame moves a released board.
        if (boardHelper != null) {
            if (boardHelper.markView != null) {
                // Glide's clear cancels the load bound to markView.
                Glide.with(context.getApplicationContext()).clear(boardHelper.markView);
                boardHelper.markView = null;
            }
            boardHelper.contentLayer = null;

            ZoomController.BoundedFling fling = boardHelper.flingAnimator;
            if (fling != null) {
                OverScroller scroller = fling.scrollerRef.get();
                if (scroller != null) {
                    scroller.forceFinished(true);
                }
                if (fling.scrollerRef != null) {
                    fling.scrollerRef.clear();
                    fling.scrollerRef = null;
                }
                if (fling.zoomRef != null) {
                    fling.zoomRef.clear();
                    fling.zoomRef = null;
                }
                if (fling.fragmentRef != null) {
                    fling.fragmentRef.clear();
                    fling.fragmentRef = null;
                }
                boardHelper.flingAnimator = null;
            }

            ZoomController.ScrollFling scrollFling = boardHelper.scrollFling;
            if (scrollFling != null) {
                OverScroller scroller = scrollFling.scrollerRef.get();
                if (scroller != null) {
                    scroller.forceFinished(true);
                }
                if (scrollFling.scrollerRef != null) {
                    scrollFling.scrollerRef.clear();
                    scrollFling.scrollerRef = null;
                }
                if (scrollFling.zoomRef != null) {
                    scrollFling.zoomRef.clear();
                    scrollFling.zoomRef = null;
                }
                if (scrollFling.fragmentRef != null) {
                    scrollFling.fragmentRef.clear();
                    scrollFling.fragmentRef = null;
                }
                boardHelper.scrollFling = null;
            }

            if (boardHelper.scaleAnimator != null) {
                boardHelper.scaleAnimator.release();
                boardHelper.scaleAnimator = null;
            }

            boardHelper.metrics = null;
            boardHelper = null;
        }

        if (finishLayer != null) {
            try {
                finishLayer.fragmentRef.clear();
                finishLayer.selfRef.clear();
            } catch (NullPointerException e) {
                ErrorLogger.logError(e);
                Log.e("cleanUp: ", "error finishing");
            }
            finishLayer = null;
        }

        // Array slots are nulled so the cache drops its entries even if another object still holds
        // the cache.
        if (imageCache != null) {
            Arrays.fill(imageCache.entries, null);
            imageCache = null;
        }

        pieceController = null;
        // Listeners are detached from the views, which may outlive this call, before the helpers
        // they use are dropped.
        boxFrame.setOnTouchListener(null);
        gameContainer.setOnTouchListener(null);
        imageCache = null;
        scaleDetector = null;
        pieceTouchListener = null;
        boardTouchListener = null;

        if (myActivityReference != null) {
            myActivityReference.clear();
            myActivityReference = null;
        }

        // Only asks the runtime for a collection. It does not force one.
        System.gc();
    }

    @Override
    public void onDestroyView() {
        GameUtils.log("xay--- onDestroyView");
        super.onDestroyView();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Music pauses before super.onPause. Setting isResumed to false makes hintAnimationStart
        // defer the tip by setting tipDeferred instead.
        MusicService musicService = ((MainActivity) getActivity()).musicService;
        if (musicService != null) {
            musicService.pauseMusic();
        }
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        isResumed = true;
        // A tip deferred while paused comes back 2 s after resuming.
        if (tipDeferred) {
            gameHandler.sendEmptyMessageDelayed(MSG_SHOW_HINT_REWARD, 2000);
        }
        // Music restarts only when the user has it enabled and the service is bound.
        if (SoundManager.getInstance().isMusicEnabled(getContext())) {
            MusicService musicService = ((MainActivity) getActivity()).musicService;
            if (musicService != null) {
                musicService.playMusic();
            }
        }
        super.onResume();
        if (getActivity().getWindow() != null) {
            // The window is non-focusable while the immersive flags are applied and becomes
            // focusable again right after.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getActivity().getWindow().
                    getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Relays out the board container after the system bars change.
        gameContainer.requestLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies only the layout-fullscreen flag. onResume later adds the immersive flags.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Runs on the main thread. It reapplies the saved theme colour and redraws the outline, so its
     * colour follows the new theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChangeEvent(ThemeChangeEvent event) {
        int selectedPosition = ColorPreferences.getInstance(requireContext()).getThemeIndex(requireContext());
        boardLayout.setBackgroundResource(ColorPalette.colors[selectedPosition]);
        updateBoardFrame(gameViewModel.showFrame);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FinishLayer reads the finish layer from rootView, which super has just set.
        finishLayer = new FinishLayer(this);
        // The board stays invisible while the level loads and until the layout listener takes
        // over.
        boardLayout.setVisibility(View.INVISIBLE);
        executor.execute(() -> {
            try {
                // Skipped when the view model has already started. Otherwise a stored level for
                // (levelId, levelSize) is loaded, or a new one is initialised with the piece
                // layout from LevelSizeTable.sizeOf. Any load error is only printed, and the
                // layout steps below run anyway.
                if (!gameViewModel.started) {
                    Context context = requireContext();
                    ColorPreferences preferences = ColorPreferences.getInstance(context);
                    if (LevelRepository.getInstance().levelDao.findLevel(levelId, levelSize) != null) {
                        preferences.loadLevel(levelId, levelSize, gameViewModel);
                    } else {
                        gameViewModel.init(levelId, levelSize, LevelSizeTable.sizeOf(levelSize),
                                rotationEnabled, true, false, 1, levelProgress, costTime, picTag, parentType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Destroyed or hidden is checked both before and after the activity and observer are
            // fetched, because the fragment may detach while the load runs. requireActivity throws
            // IllegalStateException when it is detached.
            if (!isDestroyed) {
                if (!isHidden()) {
                    WeakReference<PuzzleFragment> fragmentReference =
                            new WeakReference<>(PuzzleFragment.this);
                    ViewTreeObserver viewTreeObserver = null;
                    Activity myActivity;

                    try {
                        myActivity = PuzzleFragment.this.requireActivity();
                        viewTreeObserver = PuzzleFragment.this.boardLayout.
                                getViewTreeObserver();
                    } catch (IllegalStateException ignored) {
                        myActivity = null;
                    }

                    if (!isDestroyed) {
                        if (!isHidden()) {
                            if (viewTreeObserver != null && myActivity != null) {
                                // LayoutReadyListener gets the board's global layout callbacks
                                // through a weak reference. LayoutShowRunnable with 2 is then run
                                // on the UI thread.
                                viewTreeObserver.addOnGlobalLayoutListener(new LayoutReadyListener(fragmentReference, PuzzleFragment.this));
                                myActivity.runOnUiThread(new LayoutShowRunnable(fragmentReference, 2));
                                return;
                            }
                            // Reached when the activity or observer could not be fetched. The
                            // restore error is shown only if the referenced activity is still
                            // alive and not finishing.
                            Activity referencedActivity = myActivityReference.get();
                            ErrorCallback errorHandler = new ErrorCallback() {
                            };

                            Log.w("ErrorsController ", "restoringLevelErrorMessage");

                            if (referencedActivity != null && !referencedActivity.isFinishing()) {
                                referencedActivity.runOnUiThread(new ErrorMessageTask(referencedActivity, errorHandler));
                            }
                        }
                    }
                }
            }
        });
        // Keeps layout-fullscreen after the view is created.
        getActivity().getWindow().getDecorView().setSystemUiVisibility
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Schedules the reward tip only when the game box status is 1. With a cached reward and fewer
     * than 2 hints, the tip plays (or is deferred while paused) and hides after 8 s. With 2 or
     * more hints, it checks again in 60 s. Without a cached reward, an ad load starts and the
     * check repeats in 60 s.
     */
    private void hintAnimationStart() {
        if (AppConfig.getIns().getGameBoxStatus() == 1) {
            if (AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
                if (GameUtils.getUserProperty().getHintCount() < 2) {
                    if (!isResumed) {
                        tipDeferred = true;
                    } else {
                        tipAnimation.setVisibility(View.VISIBLE);
                        tipAnimation.addAnimatorListener(new FragmentAnimEndListener(PuzzleFragment.this));
                        tipAnimation.playAnimation();
                        tipAnimation.setClickable(true);
                        gameHandler.sendEmptyMessageDelayed(MSG_HIDE_HINT_REWARD, 8000);
                        tipDeferred = false;
                    }
                } else {
                    gameHandler.sendEmptyMessageDelayed(MSG_SHOW_HINT_REWARD, 60000);
                }
            } else {
                AdManager.loadRewardAdNow(getActivity(), AdConfig.getRewardIdList());
                stopHintAnimation(PuzzleFragment.this);
                gameHandler.sendEmptyMessageDelayed(MSG_SHOW_HINT_REWARD, 60000);
            }
        }
    }

    /**
     * All game timers go through this handler, and onDestroy drops them. Flow: MSG_LOAD_DONE, then
     * 300 ms later MSG_GAME_READY, which starts the 60 s tip cycle and, for users with ads, runs
     * GameStartTask after 1 s and LoadExitInterTask after 2 s.
     */
    public class GameHandler extends Handler {
        /**
         * The handler was created in onCreate, so these cases run on the main thread and may touch
         * views.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_HINT_REWARD:
                    hintAnimationStart();
                    break;
                case MSG_HIDE_HINT_REWARD:
                    stopHintAnimation(PuzzleFragment.this);
                    // A tip that expires untapped schedules the next one in 60 s. After a tap,
                    // onAdClosed does the rescheduling.
                    if (!rewardGranted) {
                        gameHandler.sendEmptyMessageDelayed(MSG_SHOW_HINT_REWARD, 60000);
                    }
                    break;
                case MSG_GAME_READY:
                    // The tip cycle starts 60 s after the game is ready, and the ad callback is
                    // created before any tip can be tapped.
                    gameHandler.sendEmptyMessageDelayed(MSG_SHOW_HINT_REWARD, 60000);
                    // The tip's reward callback is needed by every user who can tap the tip.
                    adCallback = new AdCallback();
                    if (!GameUtils.isAdFree(getContext())) {
                        gameHandler.postDelayed(new GameStartTask(PuzzleFragment.this), 1000);
                        gameHandler.postDelayed(new LoadExitInterTask(PuzzleFragment.this), 2000);
                    }
                    break;
                case MSG_LOADING_PROGRESS:
                    // arg1 carries the percent. Example: 42 shows the loading string followed by
                    // "...42% " and sets the seek bar to 42.
                    loadingText.setText(getResources().getString(R.string.loading) + "..." + msg.arg1 + "% ");
                    loadingSeekBar.setProgress(msg.arg1);
                    break;
                case MSG_DOWNLOAD_ERROR:
                    ToastUtils.show(R.string.download_error);
                    closeGame();
                    break;
                case MSG_LOAD_DONE:
                    // Load completion waits another 300 ms before the game counts as ready.
                    gameHandler.sendEmptyMessageDelayed(MSG_GAME_READY, 300L);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callbacks for the rewarded video that the tip starts. Clicks and impressions are logged, and
     * impressions and errors also post MSG_AD_EVENT to the handler.
     */
    public class AdCallback extends MediationCaller {
        @Override
        public void onAdClick() {
            super.onAdClick();
            GameUtils.logEvent("ad_reward_click", "ad_reward_hint_limit_add");
        }

        @Override
        public void onAdClosed(String unitId, int adStatus) {
            super.onAdClosed(unitId, adStatus);
            // Status 1 grants 2 hints through addHints, which also refreshes the label. Any close,
            // rewarded or not, schedules the next tip after 60 s.
            if (adStatus == 1) {
                GameUtils.logEvent("game_hint_limit_added");
                addHints(2);
            }
            gameHandler.sendEmptyMessageDelayed(MSG_SHOW_HINT_REWARD, 60000);
        }

        @Override
        public void onAdError(int errorCode, String errorMessage) {
            super.onAdError(errorCode, errorMessage);
            Message msg = Message.obtain();
            // An error posts MSG_AD_EVENT with an empty object after 500 ms. An impression posts
            // it with the unit id after 1 s.
            msg.what = MSG_AD_EVENT;
            msg.obj = "";
            gameHandler.sendMessageDelayed(msg, 500L);
        }

        @Override
        public void onAdImpression(String unitId) {
            super.onAdImpression(unitId);
            GameUtils.logEvent("ad_reward_show");
            GameUtils.logEvent("ad_reward_hint_limit_add");
            Message msg = Message.obtain();
            msg.what = MSG_AD_EVENT;
            msg.obj = unitId;
            gameHandler.sendMessageDelayed(msg, 1000L);
        }
    }

    public class ExitDialogListener implements ConfirmListener {
        @Override
        public void onConfirm() {
            // Confirming exit always clears the dialog reference, records event 6 and increments
            // the persisted exit counter.
            mExitDialog = null;
            EventTracker.getInstance().record(6);
            int currExitCount = PrefsHelper.getInt(PuzzleApplication.appContext, "gameSizePageExitShowAdCount", 0);
            PrefsHelper.putInt(PuzzleApplication.appContext, "gameSizePageExitShowAdCount", currExitCount + 1);
            if (AppConfig.getIns().getExit() != AppConfig.AD_STATUS_CLOSE) {
                GameUtils.logEvent("has_ad_inter", Arrays.asList(Boolean.toString(AdManager.hasCachedInterstitial(AdConfig.getInterIdList())), "ad_inter_pause_exit"));
                GameUtils.logEvent("ad_inter");
            }
            if (AppConfig.getIns().getExit() != AppConfig.AD_STATUS_CLOSE && !AdManager.canShowInterstitial(AdConfig.getInterIdList(), getContext())) {
                GameUtils.logEvent("ad_inter_no_fill");
            }
            // && binds tighter than ||. An interstitial is shown when the user is not ad-free and
            // either the exit ad is enabled and ready, or the size-exit interstitial can show.
            // Otherwise progress is saved at once. Example: exit ad closed, with the size-exit
            // interstitial able to show, still shows an ad.
            if (!GameUtils.isAdFree(getActivity()) && (AppConfig.getIns().getExit() != AppConfig.AD_STATUS_CLOSE && AdManager.canShowInterstitial(AdConfig.getInterIdList(), getContext()) || AdManager.canShowSizeExitInterstitial(AdConfig.getInterIdList(), getContext()))) {
                AdManager.showInterstitialDirect(getActivity(), AdConfig.getInterIdList(), new PauseExitAdListener(PuzzleFragment.this));
                // SaveProgressTask runs 300 ms after the interstitial is requested.
                gameHandler.postDelayed(new SaveProgressTask(PuzzleFragment.this), 300);
            } else {
                saveProgress();
            }
        }

        @Override
        public void onCancel() {
            mExitDialog = null;
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * startSpan and startScale start at 1.0. onScaleBegin replaces them with the gesture's
         * values, and onScaleEnd sets them to null.
         */
        public Float startSpan;
        public Float startScale = startSpan = 1.0f;
        public Float maxScale = 3.0f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleStart = startScale;
            float scaleRange = maxScale;
            // The span change is normalised by scaleSpan and clamped to [-1, 1], then scaled by
            // maxScale and added to the start scale. Example: a startSpan of 400, current span of
            // 600 and scaleSpan of 400 give 0.5. With maxScale 3 and startScale 1 the result is
            // 2.5.
            float newScale = Math.max(-1.0f, Math.min(1.0f, (detector.getCurrentSpan() - startSpan.floatValue()) / boardHelper.scaleSpan))
                    * scaleRange + scaleStart;
            boardHelper.updatePivot(PuzzleFragment.this, detector.getFocusX(), detector.getFocusY());
            int size = levelSize;
            LevelSizeTable.LevelSize[] primarySizes = LevelSizeTable.primarySizes;
            // zoom limit grows with the level size
            float limit = 1.1875f;
            // Limit by level size: index 0 and 1 of either table, and unknown sizes, keep 1.1875;
            // index 2 gives 1.5, index 3 gives 2.0, index 4 gives 2.5 and index 5 gives 3.0.
            // Example: a size equal to secondarySizes[3].size gets 2.0.
            if (size != primarySizes[0].size) {
                LevelSizeTable.LevelSize[] secondarySizes = LevelSizeTable.secondarySizes;
                if (size != secondarySizes[0].size && size != primarySizes[1].size && size != secondarySizes[1].size) {
                    if (size != primarySizes[2].size && size != secondarySizes[2].size) {
                        if (size != primarySizes[3].size && size != secondarySizes[3].size) {
                            if (size != primarySizes[4].size && size != secondarySizes[4].size) {
                                if (size == primarySizes[5].size || size == secondarySizes[5].size) {
                                    limit = 3.0f;
                                }
                            } else {
                                limit = 2.5f;
                            }
                        } else {
                            limit = 2.0f;
                        }
                    } else {
                        limit = 1.5f;
                    }
                }
            }
            ZoomController controller = boardHelper;
            if (!isHidden() && !isDestroyed) {
                // The scale is clamped to [1, controller.maxScaleLimit] and then to the level limit,
                // so in the example a limit of 2.0 turns 2.5 into 2.0. Nothing is applied while the
                // fragment is hidden or destroyed.
                controller.zoomScale = Math.max(1.0f, Math.min(controller.maxScaleLimit, newScale));
                if (controller.zoomScale > limit) {
                    controller.zoomScale = limit;
                }
                controller.clampTranslation(PuzzleFragment.this);
                controller.applyTransform();
            }
            return super.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // touchMode 4 makes PieceTouchListener ignore events while the pinch lasts. The start
            // span, start scale and upper range are captured here so onScale measures from the
            // gesture's start.
            touchMode = 4;
            startSpan = detector.getCurrentSpan();
            startScale = boardHelper.zoomScale;
            maxScale = boardHelper.maxScaleLimit;
            boardHelper.updatePivot(PuzzleFragment.this, detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            startSpan = null;
            startScale = null;
            // Setting multiTouch makes the board listener re-seed lastX and lastY on its next
            // move, so the pan does not jump by the distance between the fingers.
            boardTouchListener.multiTouch = true;
            touchMode = 1;
            ZoomController controller = boardHelper;
            float scale = controller.zoomScale;
            float upperLimit = controller.maxScale;
            boolean changed = true;
            // If the scale ends outside [1, controller.maxScale], it animates back to the nearest
            // bound. Inside that range, nothing is animated.
            if (scale > upperLimit) {
                scale = upperLimit;
            } else if (scale < 1.0f) {
                scale = 1.0f;
            } else {
                changed = false;
            }
            if (changed) {
                controller.animateScale(PuzzleFragment.this, scale);
            }
            super.onScaleEnd(detector);
        }
    }

    public class PieceTouchListener implements View.OnTouchListener {
        /**
         * downX and downY are the raw screen point where the current drag was started or
         * restarted.
         */
        public float downX;
        public float downY;
        public int activePointerId;
        public PuzzlePiece currentPiece;
        /**
         * Set when a drag is interrupted (second finger, piece switch, return from two fingers).
         * The next move then restarts the drag at the finger's current point.
         */
        public boolean moved = false;
        public final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new PieceGestureListener());

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // No piece moves outside play or while touchMode is 6.
            if (gameStatus != 3 || touchMode == 6) {
                return false;
            }

            // A second finger ends the drag of a movable piece and consumes the event, and the
            // drag resumes later through moved.
            if (event.getPointerCount() > 1) {
                if (currentPiece != null && currentPiece.isMovable()) {
                    pieceController.endDrag(PuzzleFragment.this, currentPiece, event);
                    moved = true;
                }
                return true;
            }

            if (touchMode == 4) {
                return false;
            }

            if (touchMode == 2 && event.getPointerCount() == 1) {
                touchMode = 1;
                moved = true;
            }

            PuzzlePiece touchedPiece = (PuzzlePiece) v;
            // Touching a different piece than last time restarts the gesture, so its drag starts
            // fresh.
            if (touchedPiece != currentPiece || event.getPointerCount() > 1) {
                touchMode = 1;
                moved = true;
            }

            currentPiece = touchedPiece;
            int action = event.getAction();
            currentPiece.setMotionEvent(action);
            if (touchMode == 1 || touchMode == 3 || touchMode == 5) {
                // With rotation on, the gesture detector sees the event first. When it reports the
                // event as handled, as after a double tap, the listener returns false.
                if (rotationEnabled && gestureDetector.onTouchEvent(event)) {
                    return false;
                }
                // Drag start: the raw point and pointer are recorded, pieceController starts the
                // drag, and the piece is drawn above its siblings.
                if (action == MotionEvent.ACTION_DOWN) {
                    moved = false;
                    float x = event.getRawX();
                    float y = event.getRawY();
                    downX = x;
                    downY = y;
                    activePointerId = event.getPointerId(0);
                    pieceController.startDrag(PuzzleFragment.this, currentPiece, x, y, event);
                    touchMode = 1;
                    currentPiece.bringToFront();
                } else if (action == MotionEvent.ACTION_UP) {
                    if (event.getPointerId(0) == activePointerId) {
                        touchMode = 1;
                    }
                    activePointerId = -1;
                    pieceController.endDrag(PuzzleFragment.this, currentPiece, event);
                    refreshPieceDepth();
                    ArrayList<PieceSnapshot> pieceDataList = new ArrayList<>();
                    for (PuzzlePiece piece : allPieces) {
                        pieceDataList.add(piece.getPieceToSave());
                    }
                    try {
                        PuzzleProgress.save(gameViewModel, pieceDataList, getActivity());
                    } catch (Exception ignored) {
                    }
                } else if (action != MotionEvent.ACTION_MOVE) {
                    float pointerY = 0.0f;
                    if (action == MotionEvent.ACTION_CANCEL) {
                        activePointerId = -1;
                    } else if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                        touchMode = 2;
                    }

                    // The pointer-index bits hold the pointer of a pointer-down or pointer-up
                    // event. If that index is the tracked pointer, tracking moves to the other of
                    // indexes 0 and 1.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (event.getPointerId(pointerIndex) == activePointerId) {
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                        // getRawX(int) and getRawY(int) exist only from API 29, so older versions
                        // use the primary pointer's raw coordinates.
                        if (Build.VERSION.SDK_INT < 29) {
                            downX = event.getRawX();
                            pointerY = event.getRawY();
                        } else if (newPointerIndex == 1 && event.getPointerCount() >= 2) {
                            downX = event.getRawX(newPointerIndex);
                            downY = event.getRawY(newPointerIndex);
                            activePointerId = event.getPointerId(newPointerIndex);
                            pieceController.startDrag(PuzzleFragment.this, currentPiece, downX, downY, event);
                        } else {
                            downX = event.getRawX(0);
                            pointerY = event.getRawY(0);
                        }
                        downY = pointerY;
                        activePointerId = event.getPointerId(0);
                        pieceController.startDrag(PuzzleFragment.this, currentPiece, downX, downY, event);
                    }
                } else {
                    // Restarts an interrupted drag at the current finger position and stops any
                    // board fling first.
                    if (moved) {
                        float x = event.getRawX();
                        float y = event.getRawY();
                        downX = (int) x;
                        downY = (int) y;
                        boardHelper.stopFling(PuzzleFragment.this);
                        activePointerId = event.getPointerId(0);
                        pieceController.startDrag(PuzzleFragment.this, currentPiece, x, y, event);
                        moved = false;
                    }

                    // coordinates read so far are kept when a later read fails
                    float eventX = 0.0f;
                    float eventY = 0.0f;
                    try {
                        // From API 29, the tracked pointer's own raw coordinates are read. A
                        // failed lookup is logged and falls back to the primary pointer.
                        if (Build.VERSION.SDK_INT >= 29) {
                            int activeIndex = event.findPointerIndex(activePointerId);
                            eventX = event.getRawX(activeIndex);
                            eventY = event.getRawY(activeIndex);
                        } else {
                            eventX = event.getRawX();
                            eventY = event.getRawY();
                            activePointerId = event.getPointerId(0);
                        }
                    } catch (IllegalArgumentException e) {
                        ErrorLogger.logError(e);
                        Log.e("handleTouch: ", "illegal argument exception");
                        if (event.getPointerCount() >= 1) {
                            eventX = event.getRawX();
                            eventY = event.getRawY();
                        }
                    }
                    PuzzlePiece.PieceState overBoxState = PuzzlePiece.PieceState.OVER_BOX;
                    PuzzlePiece.PieceState overBoardState = PuzzlePiece.PieceState.OVER_BOARD;
                    // Clamped to the board exactly as in movePiece, so a piece can be pushed at
                    // most to where its bounds reach the edge.
                    float eventXBounded = Math.max(-currentPiece.bounds[0],
                            Math.min(boardLayout.getWidth() - currentPiece.bounds[1], eventX));

                    float eventYBounded = Math.max(-currentPiece.bounds[2],
                            Math.min(boardLayout.getHeight() - currentPiece.bounds[3], eventY));

                    PointF boardPlacePoint = LevelSizeTable.toBoardPoint(
                            PuzzleFragment.this, gameContainer, boardLayout, eventXBounded, eventYBounded);
                    float currentZoom = boardHelper.currentScale();
                    Log.d("xay---", "xay--- isInBox:" + currentPiece.data.isInBox);
                    // For a piece that started in the box, the finger's travel from downX or downY
                    // decides between pulling the piece out and scrolling the strip.
                    if (currentPiece.data.isInBox) {
                        LevelSizeTable controller = pieceController;
                        if (controller.orientation == 1) {
                            // Moving the finger more than half a cell toward the board pulls the
                            // piece out. Example: a downY of 1800, finger at 1730 and cellSize of
                            // 120 give 70 > 60, so the piece leaves with a sound.
                            if (downY - eventYBounded > controller.cellSize / 2f) {
                                currentPiece.setInBox(false);
                                SoundManager.getInstance().playSound(getContext(), R.raw.t);
                                placedPieces.remove(currentPiece);
                                pieceController.onDragEvent(event);
                                pieceController.layoutPieces(PuzzleFragment.this);
                                currentPiece.bringToFront();
                            } else {
                                // Otherwise the finger's travel along the strip scrolls it. A null
                                // lastPosition only records the first position.
                                if (controller.lastPosition != null) {
                                    controller.scrollOffset = eventXBounded - controller.lastPosition + pieceController.scrollOffset;
                                }
                                pieceController.lastPosition = eventXBounded;

                                // While the finger is above the start point, the group's y follows
                                // the board point minus each member's offsetY.
                                if (downY > eventYBounded) {
                                    // 修正拖拽点y
                                    float fixY = boardPlacePoint.y;

                                    for (PuzzlePiece piece : currentPiece.group) {
                                        float positionY = fixY - piece.offsetY;
                                        piece.setY(positionY);
                                        piece.setBorderPosFromViewPosY(positionY);
                                        piece.requestLayout();
                                        piece.invalidate();
                                    }
                                }
                                pieceController.onDragEvent(event);
                                pieceController.layoutPieces(PuzzleFragment.this);
                                currentPiece.bringToFront();
                            }
                        } else if (downX - eventXBounded > controller.cellSize / 2f) {
                            currentPiece.setInBox(false);
                            placedPieces.remove(currentPiece);
                            pieceController.onDragEvent(event);
                            pieceController.layoutPieces(PuzzleFragment.this);
                            currentPiece.bringToFront();
                        } else {
                            if (controller.lastPosition != null) {
                                controller.scrollOffset = eventYBounded - controller.lastPosition + pieceController.scrollOffset;
                            }
                            pieceController.lastPosition = eventYBounded;

                            if (downX > eventXBounded) {
                                // 修正拖拽点x
                                float fixX = boardPlacePoint.x;

                                for (PuzzlePiece piece : currentPiece.group) {
                                    float positionX = fixX - piece.offsetX;
                                    piece.setX(positionX);
                                    piece.setBorderPosFromViewPosX(positionX);
                                    piece.requestLayout();
                                    piece.invalidate();
                                }
                            }
                            pieceController.onDragEvent(event);
                            pieceController.layoutPieces(PuzzleFragment.this);
                            currentPiece.bringToFront();
                        }
                    } else {
                        // For a piece on the board, the box's on-screen edge decides whether it
                        // hovers over the box, which shrinks it, or over the board, which restores
                        // data.sacle.
                        int[] viewXY = new int[2];
                        boxFrame.getLocationOnScreen(viewXY);

                        boolean overBox = false;
                        if (pieceController.orientation == 1) {
                            overBox = eventYBounded > viewXY[1];
                        } else {
                            overBox = eventXBounded > viewXY[0];
                        }
                        if (overBox) {
                            if (currentPiece.getPieceState() != overBoxState) {
                                ZoomController.Metrics pieceMetrics = currentPiece.metrics;

                                float factor = pieceController.cellSize * 1.0f / (pieceMetrics.padding * 2.0f + pieceMetrics.cellWidth) / currentZoom;

                                float previousScale = currentPiece.getScaleX();
                                float currentScale = currentPiece.getBaseScale() * factor;
                                float deltaDiff = currentPiece.getDeltaX() - currentPiece.metrics.pivotX;
                                float initTranX = deltaDiff * currentScale / previousScale + currentPiece.metrics.pivotX + -currentPiece.getDeltaX();

                                deltaDiff = currentPiece.getDeltaY() - currentPiece.metrics.pivotY;
                                float initTranY = deltaDiff * currentScale / previousScale + currentPiece.metrics.pivotY + -currentPiece.getDeltaY();

                                for (PuzzlePiece piece : currentPiece.group) {
                                    piece.offsetX += initTranX;
                                    piece.offsetY += initTranY;
                                    piece.setScale(factor);
                                    piece.setPieceState(overBoxState);
                                }
                            }
                            pieceController.draggedBottomId = pieceController.getDraggedBottomPieceId(PuzzleFragment.this, currentPiece);
                            pieceController.layoutPieces(PuzzleFragment.this);
                            currentPiece.bringToFront();
                            pieceController.draggedBottomId = Integer.MAX_VALUE;
                        } else if (currentPiece.getPieceState() != overBoardState) {
                            float previousScale = currentPiece.getScaleX();
                            float currentScale = currentPiece.getBaseScale() * 1.0f;

                            float deltaDiffX = currentPiece.getDeltaX() - currentPiece.metrics.pivotX;
                            float initTranX = deltaDiffX * currentScale / previousScale + currentPiece.metrics.pivotX + -currentPiece.getDeltaX();
                            float deltaDiffY = currentPiece.getDeltaY() - currentPiece.metrics.pivotY;
                            float initTranY = deltaDiffY * currentScale / previousScale + currentPiece.metrics.pivotY + -currentPiece.getDeltaY();

                            for (PuzzlePiece piece : currentPiece.group) {
                                piece.offsetX += initTranX;
                                piece.offsetY += initTranY;
                                piece.setScaleY(piece.data.sacle * 1.0f);
                                piece.setScaleX(piece.data.sacle * 1.0f);
                                piece.setPieceState(overBoardState);
                            }
                            pieceController.layoutPieces(PuzzleFragment.this);
                            currentPiece.bringToFront();
                        }

                        // Every member is placed at the board point minus its own offset, so the
                        // group follows the finger and keeps its shape.
                        float fixX = boardPlacePoint.x;
                        float fixY = boardPlacePoint.y;
                        for (PuzzlePiece piece : currentPiece.group) {
                            float pX = fixX - piece.offsetX;
                            float pY = fixY - piece.offsetY;
                            piece.setX(pX);
                            piece.setY(pY);
                            piece.updateBorderPos(pX, pY);
                            piece.requestLayout();
                            piece.invalidate();
                        }
                    }

                    // Marks that a move has happened in this gesture.
                    touchMode = 3;
                }
            }
            return true;
        }

        public class PieceGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                LevelSizeTable pieceController = getOuter().pieceController;
                float selectedX = currentPiece.getX();
                float selectedY = currentPiece.getY();
                // rotate the whole group by 90 degrees around the touched piece
                for (PuzzlePiece piece : currentPiece.group) {
                    piece.setRotation(piece.getRotation() + 90.0f);
                    float x = selectedY - piece.getY() + selectedX;
                    float y = selectedY - (selectedX - piece.getX());
                    piece.setX(x);
                    piece.setY(y);
                    piece.updateBorderPos(x, y);
                    piece.requestLayout();
                    piece.invalidate();
                }

                pieceController.onRotate(getOuter(), currentPiece);
                return true;
            }
        }

        public PuzzleFragment getOuter() {
            return PuzzleFragment.this;
        }
    }

    /**
     * Scrolls the box strip by finger movement along the strip's axis, sharing touchMode with the
     * other listeners.
     */
    public class BoxTouchListener implements View.OnTouchListener {
        public int activePointerId;
        public float lastX = 0.0f;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // performClick is called before the gameStatus check, so it runs even when the touch
            // is then ignored.
            view.performClick();
            if (gameStatus != 3) {
                return false;
            }
            int action = event.getAction();
            if (touchMode == 1 || touchMode == 3 || touchMode == 5) {
                int maskedAction = action & MotionEvent.ACTION_MASK;
                if (maskedAction == MotionEvent.ACTION_DOWN) {
                    // The strip runs along x in portrait and along y in landscape.
                    float x = orientation == 1 ? event.getX() : event.getY();
                    event.getY();
                    lastX = x;
                    activePointerId = event.getPointerId(0);
                    touchMode = 1;
                } else if (maskedAction == MotionEvent.ACTION_UP) {
                    if (event.getPointerId(0) == activePointerId) {
                        touchMode = 1;
                    }
                    activePointerId = -1;
                } else if (maskedAction != MotionEvent.ACTION_MOVE) {
                    if (maskedAction == MotionEvent.ACTION_CANCEL) {
                        activePointerId = -1;
                    }
                    // When the tracked pointer goes up or down, tracking moves to the first
                    // pointer and lastX is re-seeded.
                    if (event.getPointerId((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == activePointerId) {
                        lastX = event.getX(0);
                        event.getY(0);
                        activePointerId = event.getPointerId(0);
                    }
                } else {
                    float x = 0.0f;
                    try {
                        x = orientation == 1 ? event.getX() : event.getY();
                        event.getY();
                        activePointerId = event.getPointerId(0);
                    } catch (IllegalArgumentException e) {
                        ErrorLogger.logError(e);
                        Log.e("handleTouch: ", "illegal argument exception");
                        if (event.getPointerCount() >= 1) {
                            x = event.getX();
                            event.getY();
                        }
                    }
                    // The movement since the last event is added to scrollOffset and the strip is
                    // relaid out. Example: a lastX of 200 and x of 230 scroll by +30.
                    float dx = x - lastX;
                    lastX = x;
                    LevelSizeTable controller = pieceController;
                    controller.scrollOffset += dx;
                    controller.layoutPieces(PuzzleFragment.this);
                }
            }
            return true;
        }
    }

    /**
     * Pans the board with one finger and toggles zoom on a double tap. Pinch zoom comes from the
     * scale detector in gameContainer.
     */
    public class BoardTouchListener implements View.OnTouchListener {
        public int activePointerId;
        public float lastX = 0.0f;
        public float lastY = 0.0f;
        public boolean multiTouch = false;
        public final GestureDetectorCompat gestureDetector;

        public BoardTouchListener() {
            new GestureDetector(getContext(), new FlingListener(), null);
            gestureDetector = new GestureDetectorCompat(getContext(), new DoubleTapListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            if (gameStatus != 3) {
                return false;
            }

            // Any event with two or more pointers flags multiTouch, so the next single-finger move
            // re-seeds instead of jumping.
            if (event.getPointerCount() >= 2) {
                multiTouch = true;
            }

            // The double-tap detector sees every event, whatever touchMode is.
            gestureDetector.onTouchEvent(event);
            int action = event.getAction();
            if (touchMode == 1 || touchMode == 3 || touchMode == 5) {
                // A new touch clears multiTouch and raises the box and its pieces above the board.
                if (action == MotionEvent.ACTION_DOWN) {
                    multiTouch = false;
                    lastX = event.getX();
                    lastY = event.getY();
                    activePointerId = event.getPointerId(0);
                    touchMode = 1;
                    boxFrame.bringToFront();
                    for (PuzzlePiece piece : placedPieces) {
                        piece.bringToFront();
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    if (event.getPointerId(0) == activePointerId) {
                        touchMode = 1;
                    }
                    activePointerId = -1;
                } else if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_CANCEL) {
                        activePointerId = -1;
                    } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        event.getPointerCount();
                    }

                    // When the tracked pointer changes, tracking moves to the other of indexes 0
                    // and 1 and the last point is re-seeded from it.
                    int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (event.getPointerId(index) == activePointerId) {
                        int newIndex = index == 0 ? 1 : 0;
                        if (newIndex == 1 && event.getPointerCount() >= 2) {
                            lastX = event.getX(newIndex);
                            lastY = event.getY(newIndex);
                            activePointerId = event.getPointerId(newIndex);
                        } else {
                            lastX = event.getX(0);
                            lastY = event.getY(0);
                            activePointerId = event.getPointerId(0);
                        }
                    }
                } else {
                    // Re-seeding after a multi-touch gesture makes the first delta zero.
                    if (multiTouch) {
                        lastX = event.getX();
                        lastY = event.getY();
                        activePointerId = event.getPointerId(0);
                        multiTouch = false;
                    }

                    float x = 0.0f;
                    float y = 0.0f;
                    try {
                        x = event.getX();
                        y = event.getY();
                        activePointerId = event.getPointerId(0);
                    } catch (IllegalArgumentException e) {
                        ErrorLogger.logError(e);
                        Log.e("handleTouch: ", "illegal argument exception");
                        if (event.getPointerCount() >= 1) {
                            x = event.getX();
                            y = event.getY();
                        }
                    }

                    // Delta in the container's coordinates since the last move. Example: a last
                    // point of (300, 400) and new point of (310, 390) pan by (+10, -10) before
                    // clamping.
                    float dx = x - lastX;
                    float dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    // The pan only runs while canDrag is true. dx and dy are in the container's
                    // own coordinates and are added to the board translation, then clampTranslation
                    // runs.
                    if (canDrag) {
                        touchMode = 3;
                        ZoomController zoomController = boardHelper;
                        zoomController.translateX += dx;
                        zoomController.translateY += dy;
                        PuzzleFragment.this.boardHelper.clampTranslation(PuzzleFragment.this);
                        zoomController.applyTransform();
                    }
                }
            }
            return true;
        }

        public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                PuzzleFragment.this.boardHelper.toggleZoom(PuzzleFragment.this);
                return true;
            }
        }

        public class FlingListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
                                   float velocityY) {
                // A running fling is stopped and dropped before a new one starts, so two flings
                // never move the board at once.
                ZoomController.BoundedFling currentFling = boardHelper.flingAnimator;
                if (currentFling != null) {
                    OverScroller scroller = currentFling.scrollerRef.get();
                    if (scroller != null) {
                        scroller.forceFinished(true);
                    }
                    touchMode = 1;
                    boardHelper.flingAnimator = null;
                }

                ZoomController controller = PuzzleFragment.this.boardHelper;
                // The new fling gets the velocity truncated to int, together with the controller
                // and fragment.
                ZoomController.BoundedFling flingAnimation = new ZoomController.BoundedFling(controller, PuzzleFragment.this, controller, (int) velocityX, (int) velocityY);
                boardHelper.flingAnimator = flingAnimation;
                // The fling runs on animation frames of contentLayer, which onDestroy sets to
                // null.
                boardHelper.contentLayer.postOnAnimation(flingAnimation);
                return super.onFling(event1, event2, velocityX, velocityY);
            }
        }
    }
}
