/*
 * Runs when the coin animation ends: it hides the animating coin view, refreshes the finish
 * layer's coin label from GameUtils, and then posts a CoinUpdateEvent on the default EventBus.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.GameUtils;

public class CoinAnimListener extends AnimatorListenerAdapter {
    public final FinishLayer finishLayer;

    public CoinAnimListener(FinishLayer finishLayer){
        this.finishLayer = finishLayer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        finishLayer.coinAnimation.setVisibility(View.GONE);
        finishLayer.fragmentRef.get().getContext();
        finishLayer.coinText.setText(GameUtils.getCoinText());
        // The event is posted only after the label update, so this layer already shows the new
        // total when subscribers react.
        EventBus.getDefault().post(new CoinUpdateEvent());
    }
}
