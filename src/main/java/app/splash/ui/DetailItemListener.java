package app.splash.ui;

import com.calvofen.colorpuzzle.bean.CommonData;
import com.calvofen.colorpuzzle.bean.Themes;

import app.game.main.collection.PuzzleAdapter;
import app.ui.dialog.ClaimCountDialog;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.SubscribeDialog;
import app.util.GameUtils;

/**
 * 详情页回调
 */
public
class DetailItemListener implements PuzzleAdapter.OnItemClickListener {
    /**
     * Kept so unlock callbacks can reach the fragment's theme, adapter and lock layout.
     */
    public final ThemeDetailFragment fragment;

    public DetailItemListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A locked collection asks first: a coin theme confirms the price (or opens the coin shop when
     * short), a premium theme offers the subscription. Otherwise a video-locked puzzle asks for its
     * unlock, and any other opens the size picker.
     */
    @Override
    public void onItemClick(CommonData data) {
        Themes theme = fragment.theme;
        if (theme.getFee() != 0 && !GameUtils.isCollectionUnlocked(theme.getId())
                && (theme.getFee() == 2 || !GameUtils.isVip(fragment.hostActivity))) {
            if (theme.getFee() != 2) {
                new SubscribeDialog(fragment.hostActivity).show();
            } else if (GameUtils.getCoins() >= theme.getUnlockCoin()) {
                ClaimCountDialog countDialog = new ClaimCountDialog(fragment.hostActivity, theme.getUnlockCoin());
                countDialog.callback = new CollectionUnlockCallback(this);
                countDialog.show();
            } else {
                new CoinDialog(fragment.hostActivity, 0).show();
            }
            return;
        }
        if (ThemeDetailFragment.canShowVideoAd(fragment, data.getItemId(), data.getXtag())) {
            ThemeDetailFragment.showRewardDialog(fragment, data.getItemId(), data.getXtag());
        } else {
            fragment.showSizeDialog(data.getItemId());
        }
    }
}
