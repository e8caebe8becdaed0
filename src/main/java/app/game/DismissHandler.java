package app.game;

import android.content.DialogInterface;

import app.game.ads.manager.AdManager;

import com.calvofen.colorpuzzle.AppSwitchManager;

public final class DismissHandler implements DialogInterface.OnDismissListener {

    public final AppSwitchManager manager;

    public DismissHandler(AppSwitchManager manager) {
        this.manager = manager;
    }

    /**
     * The exit interstitial is loaded only when shouldShowInterstitial returns false; otherwise
     * dismissing does nothing.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!manager.shouldShowInterstitial()) {
            AdManager.loadExitInterstitial(manager.currentActivity);
        }
    }
}
