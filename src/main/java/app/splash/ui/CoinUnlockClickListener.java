/*
 * Handles the coin unlock button of a collection whose fee is 2; ThemeDetailFragment sets it on
 * unlockText. With enough coins it opens a ClaimCountDialog priced at the theme's unlock cost;
 * otherwise it opens a CoinDialog. On confirm it deducts the price and posts CoinUpdateEvent so
 * coin labels refresh. It then records the collection unlock, posts CollectionUpdateEvent, redraws
 * the puzzle grid and hides the lock overlay.
 */
package app.splash.ui;

import android.view.View;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.CollectionUpdateEvent;

import app.ui.dialog.ClaimCountDialog;
import app.ui.dialog.CoinDialog;
import app.ui.base.BaseDialog;
import app.util.GameUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击解锁
 */
public
class CoinUnlockClickListener implements View.OnClickListener {
    public final ThemeDetailFragment fragment;

    public CoinUnlockClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.logEvent("collection_coin_unlock_click");
        // An equal balance passes: 50 coins against a price of 50 opens the confirm dialog.
        if (GameUtils.getCoins() >= fragment.theme.getUnlockCoin()) {
            ClaimCountDialog countDialog = new ClaimCountDialog(fragment.hostActivity,
                    fragment.theme.getUnlockCoin());
            // Coins are deducted only when the dialog confirms through onPrimary, not on click.
            // The balance is not checked again at that point.
            countDialog.callback = new BaseDialog.DialogCallback() {
                @Override
                public void onPrimary() {
                    GameUtils.logEvent("collection_coin_unlock_success");
                    // The price is negated, so a 50-coin theme calls addCoins(-50).
                    GameUtils.addCoins(-fragment.theme.getUnlockCoin());
                    EventBus.getDefault().post(new CoinUpdateEvent());
                    GameUtils.unlockCollection(fragment.theme.getId());
                    EventBus.getDefault().post(new CollectionUpdateEvent());
                    // Redraws the grid so cells can reflect the unlocked collection. Hiding
                    // lockLayout removes the overlay without rebuilding the view.
                    fragment.puzzleAdapter.notifyDataSetChanged();
                    fragment.lockLayout.setVisibility(View.GONE);
                }

                // Closing or picking the secondary choice leaves both coins and lock unchanged.
                @Override
                public void onClose() {
                }

                @Override
                public void onSecondary() {
                }
            };
            countDialog.show();
        } else {
            new CoinDialog(fragment.hostActivity, 0).show();
        }
    }
}
