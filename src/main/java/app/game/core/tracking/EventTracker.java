/*
 * Counts how often each integer event code is recorded, in one process-wide instance.
 */
package app.game.core.tracking;

public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    /** How often each state change (1 unlock or purchase state, 6 game exit) was recorded. */
    public final java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so concurrent records do not lose increments. For example, two calls to
     * record(6) leave counts mapping 6 to 2.
     */
    public synchronized void record(int code) {
        Integer n = counts.get(code);
        counts.put(code, n == null ? 1 : n + 1);
    }
}
