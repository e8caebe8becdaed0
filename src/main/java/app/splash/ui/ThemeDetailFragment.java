/*
 * Shows one theme read from the "themes" argument: its cover, name, puzzle count, coin balance and
 * a grid of its puzzles. A lock overlay or premium prompt is chosen from the theme fee and the
 * unlock state. Taps go to DetailItemListener and the click listener classes. These call back into
 * canShowVideoAd, showRewardDialog, showRewardAd and showSizeDialog. The fragment registers on
 * EventBus in onCreate and unregisters in onDestroy. Coin, puzzle, UI notify and purchase events
 * refresh the balance label, the grid or the action text.
 */
package app.splash.ui;

import android.app.Activity;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.PurchaseEntity;
import com.calvofen.colorpuzzle.bean.PurchaseItem;
import com.calvofen.colorpuzzle.bean.Themes;
import com.calvofen.colorpuzzle.bean.UINotifyEvent;
import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;
import com.calvofen.config.RequestClient;

import app.game.ImagePicFragment;
import app.game.ads.manager.AdManager;
import ads.manager.ProductCatalog;
import app.fragment.BaseMultiFragment;
import app.game.main.collection.PuzzleAdapter;
import app.game.collection.SpaceItemDecoration;
import app.ui.dialog.UnlockCoinDialog;
import app.event.PuzzleItemUpdateEvent;
import app.game.listener.DataChangeListener;
import app.common.display.DensityUtils;
import app.util.GameUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主题详情
 */
public class ThemeDetailFragment extends BaseMultiFragment {

    public static final int DEFAULT_INDEX = 0;

    public ImageView coverImage;
    public TextView nameText;
    public TextView countText;
    public ImageView lockIcon;
    public TextView actionText;
    public ConstraintLayout lockLayout;
    public TextView priceText;
    public TextView unlockText;

    /**
     * Set in onCreate and shared with the dialogs and unlock helpers built by the listener and
     * callback classes.
     */
    public Activity hostActivity;
    public TextView coinText;
    /**
     * Read from the arguments in onCreate. onCreateView and the click paths use it without a null
     * check, so the arguments must carry it.
     */
    public Themes theme;
    /**
     * Created in onCreateView. The event handlers check for null because events can arrive after
     * onCreate registers the fragment but before the view exists.
     */
    public PuzzleAdapter puzzleAdapter;
    public DataChangeListener emptyCallback = new DataChangeListener() {
        @Override
        public void onDataChanged() {
        }
    };

    /**
     * True only when the tag contains "video", the puzzle is not unlocked and the user is not VIP;
     * a null tag gives false. For example, a tag "video_a" on a locked puzzle for a non-VIP user
     * gives true, and the same puzzle once unlocked gives false.
     */
    public static boolean canShowVideoAd(ThemeDetailFragment fragment, String puzzleId, String tag) {
        return tag != null && tag.contains("video") && !GameUtils.isItemUnlocked(fragment.hostActivity, puzzleId) && !GameUtils.isVip(fragment.hostActivity);
    }

    /**
     * Wires AdRewardCallback as the dialog's unlockCallback, passing the other constructor
     * arguments as they stand. Any exception while building or showing the dialog is printed and
     * swallowed, so the tap then shows nothing.
     */
    public static void showRewardDialog(ThemeDetailFragment fragment, String puzzleId, String rewardTag) {
        try {
            UnlockCoinDialog dialog = new UnlockCoinDialog(fragment.hostActivity, "", puzzleId, true);
            AdRewardCallback rewardCallback = new AdRewardCallback(fragment, puzzleId, rewardTag);
            dialog.unlockCallback = rewardCallback;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a reward video from the configured id list. RewardAdCallback gets this fragment and
     * the puzzle id for the result.
     */
    public final void showRewardAd(String puzzleId) {
        AdManager.showRewardVideoFallback(hostActivity, AdConfig.getRewardIdList(), new RewardAdCallback(this, puzzleId));
    }

    /**
     * Turns the ad switch off before opening the picker. The picker gets the theme name, the
     * selected puzzle id, the pic tag and theme_flag true in its arguments. The cast requires the
     * host activity to be a MainActivity.
     */
    public final void showSizeDialog(String puzzleId) {
        AdRunEnvironment.setAdSwitchEnable(false);
        ImagePicFragment sizeDialog = new ImagePicFragment();
        Bundle sizeArgs = new Bundle();
        sizeArgs.putString("parentType", theme.getName());
        sizeArgs.putString("SIZE_LV_SELECTED", puzzleId);
        sizeArgs.putString("picTag", theme.getPictag());
        sizeArgs.putBoolean("theme_flag", true);
        sizeDialog.setArguments(sizeArgs);
        sizeDialog.show(((MainActivity) hostActivity).getSupportFragmentManager(), "sizeDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the view is built, so handlers can run while view fields are
        // still null.
        EventBus.getDefault().register(this);
        hostActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            theme = (Themes) bundle.getSerializable("themes");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c3, container, false);
        lockLayout = view.findViewById(R.id.hk);
        priceText = view.findViewById(R.id.a2r);
        priceText.setText(theme.getUnlockCoin() + "");
        unlockText = view.findViewById(R.id.mm);
        coinText = view.findViewById(R.id.a2u);
        coinText.setText(GameUtils.getCoinText());
        countText = view.findViewById(R.id.a2v);
        nameText = view.findViewById(R.id.l1);
        coverImage = view.findViewById(R.id.l2);
        lockIcon = view.findViewById(R.id.vx);
        actionText = view.findViewById(R.id.action_text);
        // The cover comes from the first puzzle's item id, so the theme data must hold at least
        // one entry here.
        String coverUrl = RequestClient.getDataUrl(((CommonData) theme.getDatas().get(0)).getItemId());
        Glide.with(hostActivity).load(coverUrl).placeholder(2131231419).error(2131231419).into(coverImage);

        countText.setText(theme.getDatas().size() + " Puzzle");
        RecyclerView recyclerView = view.findViewById(R.id.a28);
        // Tablets get 3 columns and phones get 2. The margin sums one 6dp gap and 10dp per column.
        int spanCount = GameUtils.isTablet(hostActivity) ? 3 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, spanCount));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(getContext(), 6.0F)));
        int totalMargin = DensityUtils.dpToPx(getContext(), 6.0F) + DensityUtils.dpToPx(getContext(), 10.0F) * spanCount;
        // Example: with 2 columns, 6dp as 18 px and 10dp as 30 px, totalMargin is 18 + 60 = 78. On
        // a 1080 px screen each cell is (1080 - 78) / 2 = 501 px, with the remainder dropped by
        // integer division.
        int cell = (GameUtils.getScreenWidth(hostActivity) - totalMargin) / spanCount;
        puzzleAdapter = new PuzzleAdapter(hostActivity, cell, -1, theme.getPictag(), theme);
        puzzleAdapter.setHasStableIds(true);

        nameText.setText(theme.getName());
        List<CommonData> datas = theme.getDatas();
        // The items are cleared and refilled from the theme. Null or empty data leaves the grid
        // empty.
        puzzleAdapter.items.clear();
        if (datas != null && !datas.isEmpty()) {
            puzzleAdapter.items.addAll(datas);
        }
        puzzleAdapter.itemListener = new DetailItemListener(this);
        recyclerView.setAdapter(puzzleAdapter);

        LinearLayout premiumLayout = view.findViewById(R.id.vw);
        // The banner first follows the app config; the lock checks below may hide it again.
        if (!AppConfig.getIns().isPremiumOpen()) {
            premiumLayout.setVisibility(View.GONE);
        } else {
            premiumLayout.setVisibility(View.VISIBLE);
        }
        premiumLayout.setOnClickListener(new PremiumClickListener(this));
        // Fee 0 or an unlocked collection hides all lock views. Fee 2 shows the coin overlay,
        // whose unlock button deducts coins. Any other fee hides everything for VIP users. For
        // other users it shows the lock icon, shows the banner only when premium is available, and
        // starts a pulse hint.
        if (theme.getFee() != 0 && !GameUtils.isCollectionUnlocked(theme.getId())) {
            if (theme.getFee() == 2) {
                lockLayout.setVisibility(View.VISIBLE);
                premiumLayout.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
                unlockText.setOnClickListener(new CoinUnlockClickListener(this));
            } else {
                if (GameUtils.isVip(getActivity())) {
                    premiumLayout.setVisibility(View.GONE);
                    lockIcon.setVisibility(View.GONE);
                    lockLayout.setVisibility(View.GONE);
                } else {
                    boolean premium = ProductCatalog.getInstance().isPremiumAvailable();
                    if (!premium) {
                        premiumLayout.setVisibility(View.GONE);
                    } else {
                        premiumLayout.setVisibility(View.VISIBLE);
                    }
                    lockIcon.setVisibility(View.VISIBLE);
                    lockLayout.setVisibility(View.GONE);
                    if (GameUtils.isVip(getContext())) {
                        actionText.setText(R.string.vip_unlock);
                    } else {
                        actionText.setText(R.string.premium_only);
                    }
                    // PulseHintRunnable gets this fragment and the root view and runs 3000 ms
                    // later. The Handler uses the looper of the thread running onCreateView.
                    new Handler().postDelayed(new PulseHintRunnable(this, view), 3000L);
                }
            }
        } else {
            premiumLayout.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
        }
        view.findViewById(R.id.q8).setOnClickListener(new GetCoinClickListener(this));
        view.findViewById(R.id.l0).setOnClickListener(new BackClickListener(this));
        return view;
    }

    @Subscribe
    public void onCoinUpdateEvent(CoinUpdateEvent event) {
        // Refreshes the balance after any coin change, such as the deduction in
        // CoinUnlockClickListener.
        coinText.setText(GameUtils.getCoinText());
    }

    @Subscribe
    public void onPuzzleItemUpdate(PuzzleItemUpdateEvent event) {
        if (puzzleAdapter != null) {
            puzzleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregisters so the bus stops delivering events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Code 4 checks a single purchase, code 5 needs no purchase data, and
     * any other code is ignored. Both handled codes only change the action text, and only on a
     * theme with a nonzero fee.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity purchaseEntity) {
        if (purchaseEntity == null) return;
        GameUtils.log("SubScribeDialog onPurchaseResponse:" + purchaseEntity.getCode());
        switch (purchaseEntity.getCode()) {
            case 4:
                PurchaseItem item = (PurchaseItem) purchaseEntity.getParams();
                Purchase purchase = item.getPurchase();
                // Only the first SKU is read. A purchase whose first SKU is not "vip" leaves the
                // text unchanged even when it lists vip later.
                String sku = purchase.getSkus().get(0);
                // All four conditions must hold: item state 0, state PURCHASED, SKU "vip" and a
                // nonzero theme fee.
                if (item.getState() == 0 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && sku.equals("vip") && theme.getFee() != 0) {
                    actionText.setText(R.string.vip_unlock);
                }
                break;
            case 5:
                if (theme.getFee() != 0) {
                    actionText.setText(R.string.vip_unlock);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        switch (event.getType()) {
            case 3:
                if (puzzleAdapter != null) {
                    puzzleAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
