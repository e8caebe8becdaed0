/*
 * When the coin animation ends, this listener refreshes the coin dialog's balance text, hides its
 * animation view, and posts a CoinUpdateEvent so other EventBus subscribers can refresh as well.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.GameUtils;

public class CoinAnimationListener extends AnimatorListenerAdapter {
    public final CoinDialog dialog;

    public CoinAnimationListener(CoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The balance is read only here, so the shown number changes when the animation stops, not
        // when the coins were added.
        dialog.coinText.setText(GameUtils.getCoinText());
        dialog.lottieView.setVisibility(View.GONE);

        EventBus.getDefault().post(new CoinUpdateEvent());
    }
}
