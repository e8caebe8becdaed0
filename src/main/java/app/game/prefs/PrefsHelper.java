/*
 * Static typed getters and setters over one private settings file. Each call fetches the
 * preferences anew, and writes use apply, which updates memory at once and writes to disk later.
 */
package app.game.prefs;

public class PrefsHelper {
    /** The app's settings file; with a null context the app context is used. */
    public static android.content.SharedPreferences getPrefs(android.content.Context context) {
        android.content.Context c = context != null ? context : com.calvofen.colorpuzzle.PuzzleApplication.appContext;
        // getApplicationContext is taken even when an activity is passed, so every caller reaches
        // the same file.
        return c.getApplicationContext().getSharedPreferences("jesus_color_config", android.content.Context.MODE_PRIVATE);
    }

    public static int getInt(android.content.Context context, String key, int def) {
        return getPrefs(context).getInt(key, def);
    }

    public static void putInt(android.content.Context context, String key, int value) {
        // apply does not report failure. Use commit where a write must be confirmed before going
        // on.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(android.content.Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public static void putBoolean(android.content.Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(android.content.Context context, String key, long def) {
        return getPrefs(context).getLong(key, def);
    }

    public static void putLong(android.content.Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public static String getString(android.content.Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void putString(android.content.Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

}
