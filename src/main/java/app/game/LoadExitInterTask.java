/*
 * A Runnable that holds the fragment so the exit interstitial load can be posted or queued; each
 * run reads the fragment's activity at that moment.
 */
package app.game;

import app.game.ads.manager.AdManager;

public final class LoadExitInterTask implements Runnable {

    public final PuzzleFragment fragment;

    public LoadExitInterTask(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads the exit interstitial for the fragment's current activity; it is not shown here.
     */
    @Override
    public final void run() {
        AdManager.loadExitInterstitial(fragment.getActivity());
    }
}
