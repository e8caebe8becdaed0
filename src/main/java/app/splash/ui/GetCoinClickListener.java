/*
 * Opens a CoinDialog with argument 1 when the header coin button of ThemeDetailFragment is tapped.
 */
package app.splash.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.dialog.CoinDialog;

public
class GetCoinClickListener implements View.OnClickListener {
    /**
     * Used only to reach the activity and resources at click time.
     */
    public final ThemeDetailFragment fragment;

    public GetCoinClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        fragment.getString(R.string.get_coin_message);
        new CoinDialog(activity, 1).show();
    }
}
