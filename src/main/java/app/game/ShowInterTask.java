package app.game;

import app.game.ads.manager.AdManager;

public final class ShowInterTask implements Runnable {

    public final PuzzleFragment fragment;

    public ShowInterTask(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the exit interstitial for the fragment's current activity.
     */
    @Override
    public final void run() {
        AdManager.loadExitInterstitial(fragment.getActivity());
    }
}
