/*
 * Counts down for CountdownDialog and shows its remaining seconds. It ends the dialog early on any
 * tick where a reward ad is already cached, or else at the finish. A cached ad marks the dialog
 * completed and calls onWatchVideo; otherwise finishing calls onVideoLoading.
 */
package app.ui.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.util.GameUtils;

public class RewardCountdownTimer extends CountDownTimer {
    public final TextView timerText;
    public final CountdownDialog dialog;

    public RewardCountdownTimer(CountdownDialog dialog,long millisInFuture, long countDownInterval,TextView timerText) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.timerText = timerText;
    }

    @Override
    public void onFinish() {
        if (dialog.callback != null) {
            if(AdManager.hasCachedReward(AdConfig.getRewardIdList())){
                dialog.completed = true;
                dialog.callback.onWatchVideo();
            }else {
                dialog.callback.onVideoLoading();
            }
        }
        // Dismisses even when no callback is set.
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        GameUtils.log("onTick:" + millisUntilFinished);
        // Shows and then decrements countdownSeconds, stopping at 0: starting at 3, ticks show 3,
        // 2 and 1, and later ticks leave the text alone.
        if (dialog.countdownSeconds != 0) {
            timerText.setText(String.valueOf(dialog.countdownSeconds));
            dialog.countdownSeconds--;
        }
        if(dialog.callback != null){
            if(AdManager.hasCachedReward(AdConfig.getRewardIdList())) {
                //奖励广告已缓存 提前结束倒计时
                dialog.completed = true;
                dialog.callback.onWatchVideo();
                dialog.dismiss();
            }
        }
    }
}
