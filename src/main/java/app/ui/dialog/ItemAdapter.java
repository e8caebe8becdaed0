/*
 * Binds MoreData items for the MoreGamesDialog list. Each row shows the item's name, a logo loaded
 * with Glide from the address RequestClient builds and rounded by AppEnv.RADIUS, and a marker view
 * that is visible only when the item's tag is 1.
 */
package app.ui.dialog;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.MoreData;
import com.calvofen.config.AppEnv;
import com.calvofen.config.RequestClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ItemAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public final MoreGamesDialog dialog;

    public ItemAdapter(MoreGamesDialog moreGamesDialog, int layoutResId) {
        super(layoutResId);
        this.dialog = moreGamesDialog;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // The adapter is raw, so items arrive as Object; any item that is not MoreData throws
        // ClassCastException here.
        MoreData moreData = (MoreData) item;
        baseViewHolder.setVisible(R.id.pi, moreData.getTag() == 1);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.pc);
        String logoImage = RequestClient.getLogoImage(moreData.getImage());
        // Glide loads against the dialog's activity, and the same placeholder resource is shown
        // both while loading and on error.
        Glide.with(this.dialog.activity).load(logoImage).placeholder(2131231419).error(2131231419).transform(new RoundedCorners(AppEnv.RADIUS)).into(imageView);
        baseViewHolder.setText(R.id.a33, moreData.getName());
    }
}
