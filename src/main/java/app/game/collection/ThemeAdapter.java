/*
 * Binds a list of Themes into RecyclerView cards built from a layout id given by the caller. Each
 * card is sized from itemWidth at a 4:3 ratio and shows the cover of the theme's first item loaded
 * with Glide, the name, a fee icon, a badge for tag 1, and how many of its items appear in
 * GameUtils.getPuzzleItems(). A tap on the cover goes to ThemeClickListener, which reaches the
 * activity through ThemeViewHolder.adapter.
 */
package app.game.collection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.PuzzleItem;
import com.calvofen.colorpuzzle.bean.Themes;
import com.calvofen.colorpuzzle.widget.RadiuImageView;
import com.calvofen.config.RequestClient;

import app.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final int itemWidth;
    public int itemLayoutId;
    /**
     * Starts empty, and no method here adds to it. getItemCount and onBindViewHolder read whatever
     * the list holds.
     */
    public final List<Themes> items;

    public ThemeAdapter(Activity activity, int itemWidth, int itemLayoutId) {
        this.items = new ArrayList<>();
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an item keeps its id only while the list order stays the same.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row is inflated from itemLayoutId.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        Themes theme = items.get(position);

        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        params.width = itemWidth;
        // Integer division gives the height. For example, a width of 301 gives 903 / 4 = 225.
        params.height = itemWidth * 3 / 4;
        viewHolder.itemView.setLayoutParams(params);

        // Only the first entry of getDatas() gives the cover, so a theme with an empty data list
        // throws here.
        String cover = RequestClient.getCover(theme.getDatas().get(0).getItemId());
        Glide.with(viewHolder.itemView.getContext())
                .load(cover)
                .placeholder(2131231419)
                .error(2131231419)
                .into(viewHolder.coverImage);
        viewHolder.nameText.setText(theme.getName());
        // This count is a placeholder that is overwritten below with the matched count.
        viewHolder.countText.setText("0/" + theme.getDatas().size());
        // Fee 0 or an unlocked collection hides the icon. Otherwise fee 2 shows one icon and any
        // other fee shows a third; for example, a locked theme with fee 1 takes the last branch.
        if (theme.getFee() == 0 || GameUtils.isCollectionUnlocked(theme.getId())) {
            viewHolder.feeIcon.setVisibility(View.GONE);
            viewHolder.feeIcon.setImageResource(2131231318);
        } else if (theme.getFee() == 2 || GameUtils.isCollectionUnlocked(theme.getId())) {
            viewHolder.feeIcon.setVisibility(View.VISIBLE);
            viewHolder.feeIcon.setImageResource(2131231317);
        } else {
            viewHolder.feeIcon.setVisibility(View.VISIBLE);
            viewHolder.feeIcon.setImageResource(2131231319);
        }

        if (theme.getTag() == 1) {
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }

        List<CommonData> datas = theme.getDatas();
        // Collects the index of every puzzle item from GameUtils, then counts the theme items
        // whose itemId is in that list. For example, 3 of 10 found gives "3/10".
        List<PuzzleItem> quickItems = GameUtils.getPuzzleItems();
        List<String> values = new ArrayList<>();
        for (PuzzleItem item : quickItems) {
            values.add(item.index);
        }
        int matched = 0;
        for (CommonData commonData : datas) {
            if (values.contains(commonData.getItemId())) {
                matched += 1;
            }
        }
        String value = String.format("%d/%d", matched, datas.size());
        viewHolder.countText.setText(value);


        // A new listener is made on each bind, so a recycled holder always carries the theme of
        // its current position.
        viewHolder.coverImage.setOnClickListener(new ThemeClickListener(viewHolder, theme));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ThemeViewHolder extends RecyclerView.ViewHolder {

        // Enclosing adapter, read by the click listener
        final ThemeAdapter adapter = ThemeAdapter.this;
        public final RadiuImageView coverImage;
        public final TextView badgeView;
        public final TextView nameText;
        public final TextView countText;
        public final ImageView feeIcon;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            coverImage = itemView.findViewById(R.id.ku);
            badgeView = itemView.findViewById(R.id.kx);
            nameText = itemView.findViewById(R.id.kw);
            countText = itemView.findViewById(R.id.kt);
            feeIcon = itemView.findViewById(R.id.kv);
        }
    }

}
