package app.splash.ui;

import android.view.View;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;
import com.calvofen.colorpuzzle.bean.CollectionUpdateEvent;

import app.ui.base.BaseDialog;
import app.util.GameUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm handler for a collection coin unlock, which arrives through onPrimary. It deducts
 * coins before recording the unlock, then redraws the grid and hides the lock.
 */
public class CollectionUnlockCallback implements BaseDialog.DialogCallback {
    public final DetailItemListener detail;

    public CollectionUnlockCallback(DetailItemListener detail) {
        this.detail = detail;
    }

    @Override
    public void onPrimary() {
        GameUtils.logEvent("collection_coin_unlock_success");
        // Adds a negative amount to deduct the price. No balance check is done here; the caller
        // must have checked.
        GameUtils.addCoins(-detail.fragment.theme.getUnlockCoin());
        EventBus.getDefault().post(new CoinUpdateEvent());
        GameUtils.unlockCollection(detail.fragment.theme.getId());
        EventBus.getDefault().post(new CollectionUpdateEvent());
        detail.fragment.puzzleAdapter.notifyDataSetChanged();
        detail.fragment.lockLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onSecondary() {
    }
}
