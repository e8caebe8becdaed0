/*
 * Holds shared static sound state and a coin-purchase counter kept in the app preferences.
 */
package app.game.support;

public class StatsHelper {
    /** The effects' sound pool; soundId is the id of the effect loaded at start. */
    public static final android.media.SoundPool soundPool = new android.media.SoundPool.Builder().setMaxStreams(2).build();
    public static final StatsHelper INSTANCE = new StatsHelper();

    public android.app.Activity activity;
    public int soundId;

    /** Counts the coin packs bought. */
    public static class CoinTracker {
        public static void record() {
            // Reads the stored count (0 when unset) and writes it back plus one, so the first
            // purchase stores 1.
            app.game.prefs.PrefsHelper.putInt(null, "coin_purchase_count", app.game.prefs.PrefsHelper.getInt(null, "coin_purchase_count", 0) + 1);
        }
    }

}
