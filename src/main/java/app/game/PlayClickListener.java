/*
 * Decides what a play tap in the size dialog leads to. The smallest offered size (table entry 1)
 * may open a coin or ad unlock dialog. The largest size (last entry) opens the subscribe dialog
 * for non-VIP players when premium is available. Every other case calls
 * ImagePicFragment.launchGame with showAd true.
 */
package app.game;

import android.annotation.SuppressLint;
import android.view.View;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.config.AppConfig;

import app.ui.dialog.SubscribeDialog;
import app.ui.dialog.UnlockCoinDialog;
import ads.manager.ProductCatalog;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Objects;

/**
 * Play button handler. Taps are ignored while sizePicker.isScrolling() returns true.
 */
public final class PlayClickListener implements View.OnClickListener {

    public final ImagePicFragment fragment;
    public final WeakReference<ImagePicFragment> fragmentRef;

    public PlayClickListener(ImagePicFragment fragment, WeakReference<ImagePicFragment> fragmentRef) {
        this.fragment = fragment;
        this.fragmentRef = fragmentRef;
    }

    @SuppressLint("Range")
    @Override
    public final void onClick(View v) {
        if (fragment.sizePicker.isScrolling()) {
            GameUtils.log(" mPickerHorizontal3 isScrolling");
            return;
        }
        GameUtils.logEvent("app_pic_play", Arrays.asList(fragment.sizeLevel, fragment.parentType, String.valueOf(fragment.difficulty)));
        if (Objects.equals(fragment.difficulty, LevelSizeTable.getSizes(fragment.picTag)[1].size)) {
            GameUtils.logEvent("difficulty_lowest_play");
        }
        // The lock applies only when the remote switch is on, the size is entry 1, the player is
        // not VIP and this level has no stored unlock. Because the key is sizeLevel +
        // "_unlock_size", each level unlocks separately.
        if (AppConfig.getIns().getDifficultyLowest_lock_switch() && Objects.equals(fragment.difficulty, LevelSizeTable.getSizes(fragment.picTag)[1].size) && !GameUtils.isVip(fragment.getContext()) && !PrefsHelper.getBoolean(fragment.getActivity(), fragment.sizeLevel + "_unlock_size", false)) {
            UnlockCoinDialog unlockSizeDialog = new UnlockCoinDialog(fragment.getActivity(), fragment.getString(R.string.size_unlock_tips), fragment.sizeLevel, false);
            // The callback keeps this listener so the later ad callbacks can reach fragment and
            // fragmentRef. showAd is set to false before show().
            unlockSizeDialog.unlockCallback = new UnlockRewardCallback(this);
            unlockSizeDialog.showAd = false;
            unlockSizeDialog.show();
            GameUtils.logEvent("difficulty_lowest_popup_show");
            return;
        }

        // When no premium product is available, non-VIP players start the largest size without the
        // subscribe dialog.
        if (Objects.equals(fragment.difficulty, LevelSizeTable.getSizes(fragment.picTag)[LevelSizeTable.getSizes(fragment.picTag).length - 1].size) && !GameUtils.isVip(fragment.getContext())) {
            if (ProductCatalog.getInstance().isPremiumAvailable()) {
                SubscribeDialog dialog = new SubscribeDialog(fragment.getActivity());
                dialog.show();
                GameUtils.logEvent("premium_show_by_difficulty_highest");
            } else {
                ImagePicFragment.launchGame(this.fragment, this.fragmentRef, true);
            }
        } else {
            ImagePicFragment.launchGame(this.fragment, this.fragmentRef, true);
        }

    }

}
