/*
 * Shows a RecyclerView list in which each item is a row of up to two level covers, and for users
 * who are neither ad-free nor VIP a native ad sits in every fifth row. Callers fill dataList and
 * then trigger a rebind, for example through dataChangeListener. For each row, ItemViewHolder.bind
 * reads the CommonData items and looks up the saved LevelEntry in LevelRepository. It then sets
 * the tag, lock, hard, progress and win overlays and attaches a click listener that carries the
 * item and that entry. The static helpers serve the unlock flow: showUnlockDialog opens
 * UnlockCoinDialog with an UnlockPopListener, and after an unlock the ad callbacks call
 * showSizeDialog to open the size picker.
 */
package app.game.collection;

import android.app.Activity;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.PackageUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.Themes;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;
import com.calvofen.config.RequestClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.game.LevelSizeTable;
import app.game.ImagePicFragment;
import app.game.ads.manager.AdManager;
import app.game.data.local.LevelRepository;
import app.game.listener.DataChangeListener;
import app.ui.dialog.UnlockCoinDialog;
import app.game.data.ColorPreferences;
import app.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter item is one row of up to two level cards plus an optional native ad slot. dataList holds
 * the rows in display order. Each inner list is read only at indexes 0 and 1, so any further
 * entries are never shown.
 */
public class LevelGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Used for the ad-free, VIP and unlock checks, for native ads and for dialogs. showSizeDialog
     * casts it to MainActivity, so on that path it must be a MainActivity or the cast throws
     * ClassCastException.
     */
    public final Activity activity;
    /**
     * Public and mutable, and the adapter does not watch it: after adding or removing rows a
     * caller must notify the adapter, for example by calling dataChangeListener.onDataChanged().
     * Row order here is display order, and positions in this list also drive the ad spacing.
     */
    public final List<List<CommonData>> dataList = new ArrayList<>();
    /**
     * Height in pixels forced onto every row's layout params when its holder is created. It
     * applies to rows that show an ad as well, because the ad container lives inside the same row
     * layout.
     */
    public final int itemHeight;
    public Themes theme = null;

    public LevelGridAdapter(Activity activity, int itemHeight, int maxColumnNum, String parentType, Themes theme, int widthStyle) {
        this.activity = activity;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        // One adapter item per row, not per level: ten rows of two levels each give a count of 10.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout and the ad slot is toggled inside it during bind, so a
        // single view type is enough and onBindViewHolder can cast without checking.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so inserting a row shifts the id of every row after it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the inflated view LayoutParams from the
        // parent without adding it; RecyclerView attaches it later. Those params are what the
        // holder constructor resizes, and getLayoutParams() would be null without a parent.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.christmas.puzzles.jigsawcraft.game.art.R.layout.hd, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemViewHolder. The adapter
     * position is passed on because bind uses it both for ad spacing and inside the click
     * listeners.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(dataList.get(position), position);
    }

    /**
     * Any data change leads to a full rebind, so every visible row reloads its covers and queries
     * LevelRepository again. That is also how progress, win state and unlock locks shown on screen
     * get refreshed.
     */
    public DataChangeListener dataChangeListener = new DataChangeListener() {
        @Override
        public void onDataChanged() {
            notifyDataSetChanged();
        }
    };

    /**
     * Holds the views of one row: a first and a second card slot with matching sets of overlays,
     * and an ad container. Because holders are recycled, bind must set every overlay on each call.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        
        /**
         * Made visible only on rows chosen for a native ad and hidden on all other rows, so a
         * recycled holder does not keep an old ad showing.
         */
        public final FrameLayout adContainer;
        
        /**
         * Shown only while the level is in progress; it carries the progress percentage.
         */
        public final ConstraintLayout firstCard;
        /**
         * The whole first slot. It is made INVISIBLE rather than GONE when the row has no first
         * item, so the slot keeps its space in the layout.
         */
        public final FrameLayout firstSlotFrame;
        /**
         * The cover image. It also carries the CommonData as its view tag and receives the click
         * listener.
         */
        public final ImageView firstCover;
        public final TextView firstProgressText;
        public final ImageView firstCheckIcon;
        public final ImageView firstTagBadge;
        public final ImageView firstWinIcon;
        public final ImageView firstLockIcon;
        public final TextView firstHardBadge;

        /**
         * The second slot's views match the first slot's one for one and are bound from rowData
         * index 1 under the same rules.
         */
        public final ConstraintLayout secondCard;
        public final FrameLayout secondSlotFrame;
        public final ImageView secondCover;
        public final TextView secondProgressText;
        public final ImageView secondCheckIcon;
        public final ImageView secondTagBadge;
        public final ImageView secondWinIcon;
        public final ImageView secondLockIcon;
        public final TextView secondHardBadge;

        public final View itemRoot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            // The params object comes from inflating with the parent. It is changed before
            // RecyclerView adds the view, so the new height takes effect when the view is
            // attached, without a setLayoutParams call.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = itemHeight;
            
            adContainer = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.cr);

            firstSlotFrame = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.q0);
            firstTagBadge = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.u8);
            firstCover = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.ly);
            ImageView topEdge = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.m0);

            firstCard = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.ux);
            firstWinIcon = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.uy);
            firstLockIcon = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.lv);
            firstHardBadge = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.lx);
            firstProgressText = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.uz);
            firstCheckIcon = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.kv);

            secondSlotFrame = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.q1);
            secondTagBadge = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.ad);
            secondCover = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.a_);
            ImageView bottomEdge = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.aa);

            secondCard = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.ae);
            secondWinIcon = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.af);
            secondLockIcon = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.a8);
            secondHardBadge = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.a9);
            secondProgressText = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.ag);
            secondCheckIcon = itemView.findViewById(com.christmas.puzzles.jigsawcraft.game.art.R.id.a7);
        }

        /**
         * For each slot, bind resets the overlays, sets the tag badge, loads the cover, decides
         * the video lock, sets the hard badge, reads the LevelEntry, attaches the click listener
         * and then shows the progress or win state. The ad slot is decided last. Both slots repeat
         * this sequence, so a change to one usually has to be made in the other too.
         */
        public void bind(List<CommonData> rowData, int position) {
            
            // A missing index and a null element both count as an empty slot. A one-element row
            // therefore shows only the first card, and the second slot is made invisible further
            // down.
            if (rowData.size() > 0 && rowData.get(0) != null) {
                firstSlotFrame.setVisibility(View.VISIBLE);
                CommonData data = rowData.get(0);
                String itemId = data.getItemId();
                String xtag = data.getXtag();

                // Reset overlays before applying this item's state
                firstCard.setVisibility(View.GONE);
                firstWinIcon.setVisibility(View.GONE);
                firstLockIcon.setVisibility(View.GONE);
                firstHardBadge.setVisibility(View.GONE);
                GameUtils.log("itemId：" + itemId + "  fee:0");
                firstCheckIcon.setVisibility(View.GONE);

                // Tag 1 shows the badge. Tag 3 switches to a different cover loader below, and any
                // other value takes the regular loadCover path.
                if (data.getTag() == 1) {
                    firstTagBadge.setVisibility(View.VISIBLE);
                } else {
                    firstTagBadge.setVisibility(View.GONE);
                }

                // Tag-3 items load through GameUtils.loadCoverImage and skip the lock branch.
                // Their video lock icon therefore stays GONE from the reset above, whatever the
                // xtag holds.
                if (data.getTag() == 3) {
                    String coverUrl = RequestClient.getCover(itemId, ColorPreferences.getCoverVersion(itemId));
                    GameUtils.loadCoverImage(itemView.getContext(), firstCover, coverUrl, itemId, firstCover, null);
                } else {
                    // Main cover binding logic
                    loadCover(data, itemId, firstCover);

                    // Lock icon based on video Ad logic
                    ImageView videoLock = firstLockIcon;
                    // True only when xtag contains "video", the item is not yet unlocked and the
                    // user is not VIP. After GameUtils.unlockItem runs, the next bind hides the
                    // icon.
                    if (needShowVideoAdLockIcon(LevelGridAdapter.this, itemId, xtag)) {
                        videoLock.setVisibility(View.VISIBLE);
                    } else {
                        videoLock.setVisibility(View.GONE);
                    }
                }

                // Metadata for click handling
                firstCover.setTag(data);

                // HARD badge
                if (xtag != null && xtag.contains("hard")) {
                    // This is a substring test, so an xtag such as "video_hard" shows this badge
                    // and can also show the video lock.
                    firstHardBadge.setVisibility(View.VISIBLE);
                } else {
                    firstHardBadge.setVisibility(View.GONE);
                }

                // Progress and win overlays from the stored level entry
                LevelEntry entry = LevelRepository.getInstance().findLevel(itemId);
                // The listener captures the entry as read at this bind. If the level's saved state
                // changes later, the listener keeps the old entry until the row is bound again.
                firstCover.setOnClickListener(new FirstCoverClickListener(this, itemId, data, position, entry));

                // A null entry means no saved record for this level. In that case the card and the
                // win icon stay hidden from the reset.
                if (entry != null) {
                    // isPlaying is tested before isWin, so an entry that reports both shows the
                    // progress card and no win icon.
                    if (entry.isPlaying()) {
                        firstCard.setVisibility(View.VISIBLE);
                        firstProgressText.setVisibility(View.VISIBLE);
                        // The shown value is clamped to 1..99: 100 or more reads "99%", 0 reads
                        // "1%", and 57 reads "57%". An in-progress level therefore never shows 0%
                        // or 100%.
                        if (entry.getProgress() >= 100) {
                            firstProgressText.setText("99%");
                        } else if (entry.getProgress() < 1) {
                            firstProgressText.setText("1%");
                        } else {
                            firstProgressText.setText(entry.getProgress() + "%");
                        }
                    } else if (entry.isWin()) {
                        // The icon is picked by comparing the entry's size with primarySizes[0..5]
                        // first and then secondarySizes[0..5], and the first match wins. Both
                        // tables must have at least six elements, or the array access throws.
                        // primarySizes[0] and secondarySizes[0] map to the same image.
                        firstWinIcon.setVisibility(View.VISIBLE);
                        firstProgressText.setVisibility(View.GONE);
                        // Win icon chosen by the finished puzzle size
                        if (entry.getSize() == LevelSizeTable.primarySizes[0].size) {
                            firstWinIcon.setImageResource(2131231238);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[1].size) {
                            firstWinIcon.setImageResource(2131231243);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[2].size) {
                            firstWinIcon.setImageResource(2131231249);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[3].size) {
                            firstWinIcon.setImageResource(2131231237);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[4].size) {
                            firstWinIcon.setImageResource(2131231242);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[5].size) {
                            firstWinIcon.setImageResource(2131231245);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[0].size) {
                            firstWinIcon.setImageResource(2131231238);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[1].size) {
                            firstWinIcon.setImageResource(2131231241);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[2].size) {
                            firstWinIcon.setImageResource(2131231247);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[3].size) {
                            firstWinIcon.setImageResource(2131231254);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[4].size) {
                            firstWinIcon.setImageResource(2131231239);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[5].size) {
                            firstWinIcon.setImageResource(2131231244);
                        }
                    }
                }

            } else {
                // Hide the slot when the row has no item here
                firstSlotFrame.setVisibility(View.INVISIBLE);
            }
            
            // The second slot follows exactly the same rules as the first, reading rowData index
            // 1. A row needs at least two elements before this slot is shown.
            if (rowData.size() > 1 && rowData.get(1) != null) {
                 secondSlotFrame.setVisibility(View.VISIBLE);
                 CommonData data = rowData.get(1);
                 String itemId = data.getItemId();
                 String xtag = data.getXtag();

                 // The reset is needed because the holder may still show overlays from a
                 // previously bound row.
                 secondCard.setVisibility(View.GONE);
                 secondWinIcon.setVisibility(View.GONE);
                 secondLockIcon.setVisibility(View.GONE);
                 secondHardBadge.setVisibility(View.GONE);
                 GameUtils.log("itemId：" + itemId + "  fee:0");

                 secondCheckIcon.setVisibility(View.GONE);

                 if (data.getTag() == 1) {
                     secondTagBadge.setVisibility(View.VISIBLE);
                 } else {
                     secondTagBadge.setVisibility(View.GONE);
                 }

                 // Tag-3 items use the alternate loader and never show the video lock, as in the
                 // first slot.
                 if (data.getTag() == 3) {
                     String coverUrl = RequestClient.getCover(itemId, ColorPreferences.getCoverVersion(itemId));
                     GameUtils.loadCoverImage(itemView.getContext(), secondCover, coverUrl, itemId, secondCover, null);
                 } else {
                     loadCover(data, itemId, secondCover);
                     ImageView videoLock = secondLockIcon;
                     if (needShowVideoAdLockIcon(LevelGridAdapter.this, itemId, xtag)) {
                         videoLock.setVisibility(View.VISIBLE);
                     } else {
                         videoLock.setVisibility(View.GONE);
                     }
                 }
                 
                 secondCover.setTag(data);
                 if (xtag != null && xtag.contains("hard")) {
                     secondHardBadge.setVisibility(View.VISIBLE);
                 } else {
                     secondHardBadge.setVisibility(View.GONE);
                 }

                 // The entry is captured by the listener at bind time, as in the first slot.
                 LevelEntry entry = LevelRepository.getInstance().findLevel(itemId);
                 secondCover.setOnClickListener(new SecondCoverClickListener(this, itemId, data, position, entry));

                 if (entry != null) {
                    if (entry.isPlaying()) {
                        secondCard.setVisibility(View.VISIBLE);
                        secondProgressText.setVisibility(View.VISIBLE);
                        // Same 1..99 clamp as the first slot: 100 becomes "99%" and 0 becomes
                        // "1%".
                        if (entry.getProgress() >= 100) {
                            secondProgressText.setText("99%");
                        } else if (entry.getProgress() < 1) {
                            secondProgressText.setText("1%");
                        } else {
                            secondProgressText.setText(entry.getProgress() + "%");
                        }
                    } else if (entry.isWin()) {
                        // The win icon uses the same size lookup as the first slot, with primary
                        // sizes checked before secondary ones and six elements needed in each
                        // table.
                        secondWinIcon.setVisibility(View.VISIBLE);
                        secondProgressText.setVisibility(View.GONE);
                        // Win icon chosen by the finished puzzle size
                        if (entry.getSize() == LevelSizeTable.primarySizes[0].size) {
                            secondWinIcon.setImageResource(2131231238);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[1].size) {
                            secondWinIcon.setImageResource(2131231243);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[2].size) {
                            secondWinIcon.setImageResource(2131231249);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[3].size) {
                            secondWinIcon.setImageResource(2131231237);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[4].size) {
                            secondWinIcon.setImageResource(2131231242);
                        } else if (entry.getSize() == LevelSizeTable.primarySizes[5].size) {
                            secondWinIcon.setImageResource(2131231245);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[0].size) {
                            secondWinIcon.setImageResource(2131231238);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[1].size) {
                            secondWinIcon.setImageResource(2131231241);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[2].size) {
                            secondWinIcon.setImageResource(2131231247);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[3].size) {
                            secondWinIcon.setImageResource(2131231254);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[4].size) {
                            secondWinIcon.setImageResource(2131231239);
                        } else if (entry.getSize() == LevelSizeTable.secondarySizes[5].size) {
                            secondWinIcon.setImageResource(2131231244);
                        }
                    }
                 }
            } else {
                 // INVISIBLE keeps the empty slot's space instead of collapsing it as GONE would.
                 secondSlotFrame.setVisibility(View.INVISIBLE);
            }

            // Native ad on every fifth row
            if ((position + 1) % 5 == 0 && position > 0 && !GameUtils.isAdFree(activity) && !GameUtils.isVip(activity)) {
                // With 0-based positions, (position + 1) % 5 == 0 selects positions 4, 9, 14 and
                // so on, so every fifth row carries an ad. Ad-free and VIP users get none, and the
                // else branch hides the container on every other row.
                adContainer.setVisibility(View.VISIBLE);
                // The PackageUtils.isRussia flag picks which of two native ad layouts is inflated
                // into the container.
                if (PackageUtils.isRussia){
                    AdManager.showListNative(activity, adContainer, com.christmas.puzzles.jigsawcraft.game.art.R.layout.hk);
                }else {
                    AdManager.showListNative(activity, adContainer, com.christmas.puzzles.jigsawcraft.game.art.R.layout.d8);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }

        }
        /**
         * Loads the cover with Glide from the URL that RequestClient.getCover builds from the item
         * id and its stored cover version. The load center-crops the image, uses one drawable as
         * both placeholder and error image, and reports to CoverLoadListener.
         */
        public final void loadCover(CommonData data, String itemId, ImageView view) {
            if ("2".equals(data.getPictag())) {
                RequestManager requestManager = Glide.with(itemView.getContext());
                RequestOptions options = new RequestOptions().centerCrop();
                // setDefaultRequestOptions changes the RequestManager shared for this context, so
                // the center crop also applies to later loads made through it, not just this one.
                synchronized (requestManager) {
                    requestManager.setDefaultRequestOptions(options);
                }
                // into(view) replaces any load still pending on this ImageView, so a recycled
                // cover does not later receive the image of the row it showed before.
                RequestBuilder<Drawable> request = requestManager.load(RequestClient.getCover(itemId, ColorPreferences.getCoverVersion(itemId))).listener(new CoverLoadListener());
                request.placeholder(2131231419)
                        .error(2131231419)
                        .into(view);
            } else {
                RequestManager requestManager = Glide.with(itemView.getContext());
                RequestOptions options = new RequestOptions().centerCrop();
                synchronized (requestManager) {
                    requestManager.setDefaultRequestOptions(options);
                }
                RequestBuilder<Drawable> request = requestManager.load(RequestClient.getCover(itemId, ColorPreferences.getCoverVersion(itemId))).listener(new CoverLoadListener());
                request.placeholder(2131231419)
                        .error(2131231419)
                        .into(view);
            }
        }
    }

    /**
     * Static and given the adapter only to reach its activity. A null xtag returns false at once.
     * Otherwise "video" in xtag, together with the item still locked and no VIP, returns true.
     */
    public static boolean needShowVideoAdLockIcon(LevelGridAdapter adapter, String itemId, String xtag) {
        if (xtag == null) return false;
        return xtag.contains("video") && !GameUtils.isItemUnlocked(adapter.activity, itemId) && !GameUtils.isVip(adapter.activity);
    }

    /**
     * Turns the ad switch off through AdRunEnvironment before opening ImagePicFragment. The
     * fragment receives the item id and parent type from data, plus pictag, in its argument
     * bundle. The ad callbacks call this right after an item is unlocked.
     */
    public static void showSizeDialog(LevelGridAdapter adapter, CommonData data, String itemId, boolean unlockViaUI, boolean addBackground, String pictag) {
        AdRunEnvironment.setAdSwitchEnable(false);
        ImagePicFragment sizeDialogFragment = new ImagePicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SIZE_LV_SELECTED", data.getItemId());
        bundle.putString("parentType", data.getParentType());
        bundle.putString("picTag", pictag);
        sizeDialogFragment.setArguments(bundle);
        // Showing needs the support FragmentManager, which is why the activity is cast to
        // MainActivity here.
        sizeDialogFragment.show(((MainActivity) adapter.activity).getSupportFragmentManager(), "sizeDialogFragment");
    }


    /**
     * Opens the coin unlock dialog for the item. Any exception while building or showing it is
     * printed and swallowed, which leaves no dialog on screen.
     */
    public static void showUnlockDialog(LevelGridAdapter adapter, CommonData data, String itemId, String pictag) {
        try {
            UnlockCoinDialog unlockCoinDialog = new UnlockCoinDialog(adapter.activity, "", data.getItemId(), false);
            // The callback is set before show() so it is already in place when the user presses a
            // dialog button.
            unlockCoinDialog.unlockCallback = new UnlockPopListener(adapter, data, itemId, pictag);
            unlockCoinDialog.show();
            // Logged only when show() did not throw.
            GameUtils.logEvent("pic_click_unlock_pop");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
