/*
 * Handles the "more" tap on the finish screen by closing the current game through the host
 * fragment, then either showing a cached interstitial or going straight to the coin-sale step. The
 * coin-sale dialog is requested by posting ShowCoinSaleDialogEvent on the default EventBus. That
 * post is gated by the "show_coin_sale_dialog" preference, which defaults to true. When an ad is
 * shown, the post waits until the ad closes.
 */
package app.game;

import android.coloring.tm.monetize.MediationCaller;
import android.view.View;

import com.calvofen.config.AdConfig;
import com.calvofen.config.AppConfig;

import app.event.ShowCoinSaleDialogEvent;
import app.game.ads.manager.AdManager;
import app.game.prefs.PrefsHelper;
import app.util.GameUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public final class FinishMoreClickListener implements View.OnClickListener {
	public final PuzzleFragment host;

	public FinishMoreClickListener(FinishLayer finishLayer, PuzzleFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		GameUtils.logEvent("app_finish_more");
		// The game closes before any ad decision, so it closes whether or not an ad follows.
		host.closeGame();
		// With the switch open, availability is logged in two ways: a has_ad_inter event with the
		// cache result, and ad_inter_no_fill when nothing is cached.
		if (AppConfig.getIns().getAd_inter_finish_more_switch()==AppConfig.STATUS_OPEN){
			GameUtils.logEvent("has_ad_inter", Arrays.asList(String.valueOf(AdManager.hasCachedInterstitial(AdConfig.getInterIdList())),"ad_inter_finish_more"));
			GameUtils.logEvent("ad_inter");
		}
		if (AppConfig.getIns().getAd_inter_finish_more_switch()==AppConfig.STATUS_OPEN){
			if (!AdManager.hasCachedInterstitial(AdConfig.getInterIdList())) {
				GameUtils.logEvent("ad_inter_no_fill");
			}
		}
		// The ad needs all four conditions: not ad-free, the switch open, an interstitial cached
		// for the inter id list, and not VIP. If any one fails, control goes to the else branch.
		if (!GameUtils.isAdFree(host.getActivity())&&AppConfig.getIns().getAd_inter_finish_more_switch()==AppConfig.STATUS_OPEN&&AdManager.hasCachedInterstitial(AdConfig.getInterIdList())&&!GameUtils.isVip(host.getContext())){
			AdManager.showInterstitialDirect(host.getActivity(), AdConfig.getInterIdList(), new MediationCaller() {
				@Override
				public void onAdClick() {
					super.onAdClick();
					GameUtils.logEvent("ad_inter_click","ad_inter_finish_more");
				}

				@Override
				public void onAdClosed(String unitId, int result) {
					super.onAdClosed(unitId, result);
					if (PrefsHelper.getBoolean(host.getActivity(),"show_coin_sale_dialog", true)){
						EventBus.getDefault().post(new ShowCoinSaleDialogEvent());
					}
				}

				@Override
				public void onAdImpression(String unitId) {
					super.onAdImpression(unitId);
					GameUtils.logEvent("ad_inter_show","ad_inter_finish_more");
					GameUtils.logEvent("ad_inter_finish_more");
				}
			});
		}else {
			if (PrefsHelper.getBoolean(host.getActivity(),"show_coin_sale_dialog", true)){
				EventBus.getDefault().post(new ShowCoinSaleDialogEvent());
			}
		}
	}
}
