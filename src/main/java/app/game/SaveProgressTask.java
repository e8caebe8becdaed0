/*
 * Wraps fragment.saveProgress() as a Runnable so a save can be posted or scheduled; it keeps a
 * reference to the fragment until it is released.
 */
package app.game;

public class SaveProgressTask implements Runnable {

    public final PuzzleFragment fragment;

    public SaveProgressTask(PuzzleFragment fragment) {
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
