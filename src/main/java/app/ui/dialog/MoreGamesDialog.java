/*
 * A full-screen dialog that lists MoreData entries in a grid. onCreate looks up the views, wires
 * the close button and builds the grid with its adapter. It then registers the clickable item view
 * and fills the adapter from MoreDataFactory, reading the asset config only when the factory has
 * no data yet. show sets immersive flags while the window cannot take focus, then restores focus.
 * Taps on an entry go to MoreGamesItemClickListener, which reads this dialog's adapter data by
 * position and uses its activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.MoreData;
import com.calvofen.colorpuzzle.bean.MoreDataFactory;

import app.common.display.DensityUtils;
import app.ui.base.BaseDialog;
import app.game.collection.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog that shows MoreData entries in a three-column grid with 5 dp spacing.
 */
public class MoreGamesDialog extends BaseDialog {

    public MoreGamesDialog(Activity activity) {
        super(activity);
        // setContentView runs in the constructor, so the views exist by the time onCreate looks
        // them up. The activity is kept for the grid's layout manager and for item clicks that
        // start activities.
        this.activity = activity;
        setContentView(R.layout.bq);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public Activity activity;
    public WebView webView;
    public RecyclerView recyclerView;
    public com.chad.library.adapter.base.BaseQuickAdapter<MoreData, BaseViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the dialog window to fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = findViewById(R.id.rb);
        recyclerView = findViewById(R.id.x3);
        findViewById(R.id.gg).setOnClickListener(new MoreGamesCloseListener(this));
        // The 5 dp spacing is converted to pixels for the current screen density before the
        // decoration is added.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(getContext(), 5)));
        // Three columns: seven entries fill two rows, the second holding one entry.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        adapter = new ItemAdapter(this, R.layout.d4);
        // register the child views that report clicks
        int[] viewIds = {R.id.r0};
        // Only views with these ids inside an item report child clicks, so a tap elsewhere in a
        // row does nothing.
        adapter.addChildClickViewIds(viewIds);
        adapter.setOnItemChildClickListener(new MoreGamesItemClickListener(this));
        recyclerView.setAdapter(adapter);

        // If the factory holds no data yet, the asset config is read once and the list fetched
        // again. The list can still be null or empty after that, and the code below handles both.
        List<MoreData> list = MoreDataFactory.create().getDatas();
        if (list == null || list.isEmpty()) {
            MoreDataFactory.create().readAssetConfig(getContext());
            list = MoreDataFactory.create().getDatas();
        }
        {
            List<MoreData> currentList = adapter.getData();
            // When the new list is the adapter's own backing list, clearing it first would also
            // empty the source. So it is copied before the clear and refill.
            if (list == currentList) {
                if (list == null || list.isEmpty()) {
                    // An empty list is treated like null, so both take the clear-only path.
                    list = null;
                }
                if (list == null) {
                    adapter.getData().clear();
                } else {
                    List<MoreData> copy = new ArrayList<>(list);
                    adapter.getData().clear();
                    adapter.getData().addAll(copy);
                }
            } else {
                // For a different list, the old items are dropped first. A null or empty list
                // leaves the grid empty.
                currentList.clear();
                if (!(list == null || list.isEmpty())) {
                    adapter.getData().addAll(list);
                }
            }
            // One full refresh follows either branch, and the grid rebinds every item whether or
            // not it changed.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        // The window is shown non-focusable, with the immersive flags already on its decor view,
        // so showing it does not bring the system bars back. Focus is enabled again right after so
        // the dialog gets input.
        if(getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        super.show();
        if(getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
