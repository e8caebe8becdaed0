package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calvofen.colorpuzzle.bean.CoinUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.Analytics;

public class CoinAnimListener extends AnimatorListenerAdapter {
    public final WatermarkHost watermarkHost;

    public CoinAnimListener(WatermarkHost watermarkHost){
        this.watermarkHost = watermarkHost;
    }

    /**
     * When the coin animation ends, it is hidden and the coin text is refreshed from the current
     * count. A new CoinUpdateEvent is then passed on.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        watermarkHost.coinAnimation.setVisibility(View.GONE);
        watermarkHost.fragmentRef.get().getContext();
        watermarkHost.coinText.setText(Analytics.getCoinText());
        EventBus.getDefault().post(new CoinUpdateEvent());
    }
}
