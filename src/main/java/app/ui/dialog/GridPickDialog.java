/*
 * Shows a color picker pinned to the top of the screen, listing each entry of ColorPalette.colors
 * in a three-column RecyclerView through ColorAdapter. The content view is set in the constructor.
 * onCreate then looks up the saved theme index to fill selectedColor, wires two close controls,
 * and loads the grid. ColorAdapter receives this dialog, and selectedColor and gridAdapter are
 * public fields it can reach.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import java.util.ArrayList;
import java.util.List;

import app.game.data.ColorPreferences;
import app.theme.palette.ColorPalette;
import app.ui.base.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridPickDialog extends BaseDialog {

    public Activity activity;

    public int selectedColor;
    public BaseQuickAdapter gridAdapter;

    public GridPickDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The content is set here rather than in onCreate, so the views that onCreate looks up
        // already exist.
        this.setContentView(R.layout.bz);
    }

    public void show() {
        if (this.getWindow() != null) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        super.show();

        if (this.getWindow() != null) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    public void onCloseClick(View view) {
        this.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog spans the full width but only the height of its content; Gravity.TOP anchors
        // it to the top edge.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.TOP);

        //从ColorPreferences中获取用户选中的颜色序号

        int themeIndex = ColorPreferences.getInstance(this.getContext()).getThemeIndex(this.getContext());
        // The theme index is used directly as an array index, so it must lie between 0 and
        // colors.length - 1, or the lookup throws ArrayIndexOutOfBoundsException.
        this.selectedColor = ColorPalette.colors[themeIndex];

        // Two controls close the dialog: q_ calls onCloseClick directly, and gg goes through
        // GridPickCloseListener, which receives this dialog.
        this.findViewById(R.id.q_).setOnClickListener(this::onCloseClick);

        this.findViewById(R.id.gg).setOnClickListener(new GridPickCloseListener(this));



        RecyclerView gridView =  findViewById(R.id.x5);
        // Three columns, so a palette of 10 colors fills 4 rows, the last row holding one swatch.
        GridLayoutManager gridLayout = new GridLayoutManager(this.getContext(), 3);
        gridView.setLayoutManager(gridLayout);
        gridView.setAdapter(gridAdapter = new ColorAdapter(this, R.layout.gl));


        List<Integer> list = new ArrayList<>();
        // Each color is boxed into the list in palette order, so adapter positions match palette
        // indices.
        for (int color : ColorPalette.colors) {
            list.add(color);
        }
        BaseQuickAdapter adapter = this.gridAdapter;
        // The list is built fresh above, so this identity check always passes here. A new list
        // resets the adapter's last animated position and refreshes the grid.
        if (list != adapter.getData()) {
            adapter.setNewInstance(list);
        }

    }
}
