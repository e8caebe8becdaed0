package app.ui.dialog;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.MoreData;
import com.calvofen.config.AppEnv;
import com.calvofen.config.RequestClient;

import g.e.a.h_2;

public class ItemAdapter extends g.f.a.a.a.a {

    public final PuzzleGalleryDialog dialog;

    public ItemAdapter(PuzzleGalleryDialog puzzleGalleryDialog, int layoutResId) {
        super(layoutResId);
        this.dialog = puzzleGalleryDialog;
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, Object item) {
        MoreData moreData = (MoreData) item;
        baseViewHolder.setVisible(R.id.pi, moreData.getTag() == 1);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.pc);
        String logoImage = RequestClient.getLogoImage(moreData.getImage());
        h_2 request = (h_2) ((h_2) ((h_2) g.e.a.b.f(this.dialog.activity).k(logoImage).k(2131231419)).f(2131231419)).s(new g.e.a.n.w.c.y(AppEnv.RADIUS), true);
        request.D(imageView);
        baseViewHolder.setText(R.id.a33, moreData.getName());
    }
}
