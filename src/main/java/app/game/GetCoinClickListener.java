/*
 * Click handler that opens a CoinDialog on the puzzle fragment's activity. The fragment must still
 * be attached, because getActivity is dereferenced for the string lookup before the dialog is
 * built.
 */
package app.game;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.ui.dialog.CoinDialog;

public class GetCoinClickListener implements View.OnClickListener {
    public final FinishLayer finishLayer;
    public final PuzzleFragment fragment;

    public GetCoinClickListener(FinishLayer finishLayer, PuzzleFragment fragment) {
        this.finishLayer = finishLayer;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        String coinTips = fragment.getActivity().getString(R.string.get_coin_message);
        new CoinDialog(activity, 3).show();
    }
}
