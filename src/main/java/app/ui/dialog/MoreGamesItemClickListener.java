/*
 * Turns a tap on a grid entry into an ACTION_VIEW intent for that entry's link, finding the entry
 * by adapter position.
 */
package app.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvofen.colorpuzzle.bean.MoreData;

public class MoreGamesItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {

    public final MoreGamesDialog dialog;

    public MoreGamesItemClickListener(MoreGamesDialog moreGamesDialog) {
        this.dialog = moreGamesDialog;
    }

    /** Opens the tapped entry's link (its store page). */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MoreData data = (MoreData) adapter.getData().get(position);
        // Entries with a null or empty link return early, so no intent is built for them.
        if (data.getLink() == null || data.getLink().isEmpty()) return;
        // When no app can handle the link, ActivityNotFoundException is caught and only printed,
        // and the dialog stays open.
        try {
            dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getLink())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
