/*
 * Shows one swatch per position from ColorPalette.colors inside a GridPickDialog and ticks the
 * swatch whose resource equals the dialog's selectedColor. A click makes that swatch the
 * selection, stores its position in ColorPreferences.colorIndex and under "color_pref" in the
 * default shared preferences, posts a ThemeChangeEvent and has the dialog's grid adapter rebind.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.game.data.ColorPreferences;
import app.event.ThemeChangeEvent;
import app.theme.palette.ColorPalette;

import org.greenrobot.eventbus.EventBus;

public class ColorAdapter extends BaseQuickAdapter {
    public final GridPickDialog owner;

    public ColorAdapter(GridPickDialog dialog, int layoutResId) {
        super(layoutResId);
        owner = dialog;
    }

    /**
     * Left empty: every row is bound in onBindViewHolder, which reads the colour straight from
     * ColorPalette.colors by position.
     */
    @Override
    public void convert(BaseViewHolder holder, Object data) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.hn);
        // selectedColor holds a colour resource from ColorPalette.colors, not a position. The tick
        // shows on the swatch whose resource matches.
        holder.setVisible(R.id.p8, owner.selectedColor == ColorPalette.colors[position]);
        frameLayout.setBackgroundResource(ColorPalette.colors[position]);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                owner.selectedColor = ColorPalette.colors[position];

                // Remember the picked position in memory and in the default preferences
                ColorPreferences.getInstance(ColorAdapter.this.getContext());
                // The position is kept in two places, the static colorIndex for the running app
                // and "color_pref" in shared preferences, which apply() writes asynchronously.
                ColorPreferences.colorIndex = position;
                PreferenceManager.getDefaultSharedPreferences(ColorAdapter.this.getContext().getApplicationContext()).edit()
                        .putInt("color_pref", position).apply();
                EventBus.getDefault().post(new ThemeChangeEvent());
                owner.gridAdapter.notifyDataSetChanged();
            }
        });
    }
}
