/*
 * Navigation callback that starts a new puzzle game. When showInterAd is set, launchGame first
 * logs interstitial analytics. It then packs the level, picture and timing values into a Bundle
 * and hands a new PuzzleFragment to the hosting activity. It shows no ad itself: the cached-ad
 * check only decides which events are logged.
 */
package app.game;

import android.app.Activity;
import android.os.Bundle;

import com.calvofen.config.AdConfig;

import app.game.ads.manager.AdManager;
import app.fragment.ActivityNavigator;
import app.util.GameUtils;

import java.util.Arrays;

/** 启动游戏的回调：记录插屏相关事件，构造参数包并交给 [ActivityNavigator] 打开游戏页。 */
public class GameStarter implements NavigationCallback {
    /**
     * This is the source of parentType, picTag and themeFlag, which are read when launchGame runs,
     * not at construction.
     */
    public final ImagePicFragment dialog;
    public final String levelId;
    public final int sizeIndex;
    public final boolean rotation;
    public final boolean showInterAd;
    public final Activity activity;
    public final long costTime;

    public GameStarter(ImagePicFragment dialog, String levelId, int sizeIndex,
                boolean rotation, boolean showInterAd, Activity activity, long costTime) {
        this.dialog = dialog;
        this.levelId = levelId;
        this.sizeIndex = sizeIndex;
        this.rotation = rotation;
        this.showInterAd = showInterAd;
        this.activity = activity;
        this.costTime = costTime;
    }

    @Override
    public final void launchGame() {
        if (showInterAd) {
            GameUtils.logEvent("has_ad_inter",Arrays.asList(Boolean.toString(AdManager.hasCachedInterstitial(AdConfig.getInterIdList())), "ad_inter_pic_play"));
            GameUtils.logEvent("ad_inter");

        }
        // The cache is checked a second time, and ad_inter_no_fill is logged only when an
        // interstitial was due but none is cached.
        if (showInterAd && !AdManager.hasCachedInterstitial(AdConfig.getInterIdList())) {
            GameUtils.logEvent("ad_inter_no_fill");
        }

        String parentType = dialog.parentType;
        Bundle bundle = new Bundle();
        bundle.putString("LEVEL_SELECTED", levelId);
        bundle.putString("picTag", dialog.picTag);
        bundle.putString("parentType", parentType);
        bundle.putInt("LEVEL_TYPE", 0);
        bundle.putInt("LEVEL_SIZE", sizeIndex);
        bundle.putLong("costTime", costTime);
        bundle.putBoolean("LEVEL_ROTATION", rotation);
        bundle.putBoolean("theme_flag", dialog.themeFlag);
        // is_continue is always false here, so the game fragment is never told to continue a saved
        // game.
        bundle.putBoolean("is_continue", false);
        PuzzleFragment gameFragment = new PuzzleFragment();
        gameFragment.setArguments(bundle);
        GameUtils.log("dbg--- loadGame " + dialog.getActivity());
        // The activity must implement ActivityNavigator, or this cast throws ClassCastException.
        ActivityNavigator navigator = (ActivityNavigator) activity;
        navigator.addFragment(gameFragment);
    }
}
