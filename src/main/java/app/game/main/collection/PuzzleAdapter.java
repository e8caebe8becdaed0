/*
 * Shows one theme's puzzles as a grid of fixed-width covers with a 4:3 height. Each cover shows a
 * lock while its video unlock is still needed. The caller fills items and sets itemListener, and
 * taps are forwarded with the tapped item's data.
 */
package app.game.main.collection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.Themes;
import com.calvofen.config.RequestClient;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import java.util.ArrayList;
import java.util.List;

import app.game.data.ColorPreferences;
import app.util.GameUtils;

/** The puzzles of one theme as a flat grid: cover, and a video lock while the puzzle is locked. */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleHolder> {

    /** A tap on a puzzle of the grid. */
    public interface OnItemClickListener {
        void onItemClick(CommonData data);
    }

    public final Activity activity;
    public final int itemWidth;
    /**
     * Filled by the caller, which must notify the adapter after changing it.
     */
    public final List<CommonData> items = new ArrayList<>();
    /**
     * Read at tap time, so it may be set or replaced after binding. While it is null, taps are
     * ignored.
     */
    public OnItemClickListener itemListener;

    public PuzzleAdapter(Activity activity, int itemWidth, int maxColumnNum, String pictag, Themes theme) {
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    @Override
    public PuzzleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PuzzleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collections_puzzle_item, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // An item's id equals its position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public void onBindViewHolder(PuzzleHolder holder, int position) {
        CommonData data = items.get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        // Integer arithmetic: a width of 400 gives a height of 300, and a width of 201 gives 150.
        params.height = itemWidth * 3 / 4;
        holder.itemView.setLayoutParams(params);
        String itemId = data.getItemId();
        // The same drawable serves as placeholder and error image.
        Glide.with(activity).load(RequestClient.getCover(itemId, ColorPreferences.getCoverVersion(itemId)))
                .placeholder(2131231419).error(2131231419).into(holder.cover);
        // The lock shows only when the item carries a "video" tag and is neither unlocked nor
        // covered by VIP. A null tag never locks.
        boolean locked = data.getXtag() != null && data.getXtag().contains("video")
                && !GameUtils.isItemUnlocked(activity, itemId) && !GameUtils.isVip(activity);
        holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) itemListener.onItemClick(data);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PuzzleHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final ImageView lock;

        public PuzzleHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            cover = itemView.findViewById(R.id.collections_cover);
            lock = itemView.findViewById(R.id.collections_lock);
        }
    }
}
