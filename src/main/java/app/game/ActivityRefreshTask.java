package app.game;

public class ActivityRefreshTask implements Runnable {

    public final PuzzleFragment fragment;

    public ActivityRefreshTask(PuzzleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only saves the fragment's progress; each run saves again.
     */
    @Override
    public void run() {
        fragment.saveProgress();
    }
}
