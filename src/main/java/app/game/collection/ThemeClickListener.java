/*
 * Opens a ThemeDetailFragment for the tapped theme after logging a collection_click event with the
 * theme name and a fee label. Fee 0 logs as free, 2 as coin and any other value as premium. The
 * theme is put in the fragment arguments as a Serializable under "themes", and the fragment is
 * added through the adapter's activity cast to MainActivity.
 */
package app.game.collection;

import android.os.Bundle;
import android.view.View;

import com.calvofen.colorpuzzle.MainActivity;
import com.calvofen.colorpuzzle.bean.Themes;

import app.splash.ui.ThemeDetailFragment;
import app.util.GameUtils;

import java.util.Arrays;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter.ThemeViewHolder holder;
    public final Themes theme;

    public ThemeClickListener(ThemeAdapter.ThemeViewHolder themeViewHolder, Themes themes) {
        this.holder = themeViewHolder;
        this.theme = themes;
    }

    @Override
    public void onClick(View view) {
        switch (theme.getFee()) {
            case 0:
                GameUtils.logEvent("collection_click", Arrays.asList(theme.getName(),"free"));
                break;
            case 2:
                GameUtils.logEvent("collection_click", Arrays.asList(theme.getName(),"coin"));
                break;
            default:
                GameUtils.logEvent("collection_click", Arrays.asList(theme.getName(),"premium"));
                break;
        }

        ThemeDetailFragment themeDetailFragment = new ThemeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("themes", theme);
        themeDetailFragment.setArguments(bundle);
        ((MainActivity) holder.adapter.activity).addFragment(themeDetailFragment);
    }
}
