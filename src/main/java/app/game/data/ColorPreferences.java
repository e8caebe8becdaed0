/*
 * Loads and drops saved levels through the level database, reads the finished-level count, and
 * caches a few preference values in static fields. Static fields are shared by every caller, and
 * the singleton holds no state of its own.
 */
package app.game.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calvofen.colorpuzzle.bean.GalleryBean;

import java.util.ArrayList;
import java.util.List;

/** Background-colour choice, cover versions and small default-preference caches. */
public class ColorPreferences {
    /** Puts a saved level (its size, time and pieces) into the view model. */
    public void loadLevel(String levelId, int levelSize, app.game.GameViewModel vm) {
        // A saved row must exist for this id and size, because its fields are read directly.
        com.calvofen.colorpuzzle.orm.room.entity.LevelEntry entry = app.game.data.local.LevelRepository.getInstance().levelDao.findLevel(levelId, levelSize);
        // A stored rotation of 1 becomes true.
        vm.init(levelId, levelSize, app.game.LevelSizeTable.sizeOf(levelSize), entry.rotation == 1, true, false, 1,
                entry.progress, entry.costTime, entry.picTag, entry.parentType);
        app.game.PuzzleProgress.restore(entry, vm);
    }

    /** Drops the saved progress of a picture (a restart). */
    public void clearLevel(String levelId) {
        app.game.data.local.LevelRepository.getInstance().levelDao.delete(levelId);
    }

    /** The number of finished levels (counted by the finish screen). */
    public int getLevel(Context context) {
        // Read from the PrefsHelper settings file, not the default preferences.
        return app.game.prefs.PrefsHelper.getInt(context, "completedCount", 0);
    }

    /** Drops a saved puzzle (its level row), so it leaves My Puzzles and the cards' progress. */
    public void deletePuzzle(String index) {
        app.game.data.local.LevelRepository.getInstance().levelDao.delete(index);
    }

    public static int colorIndex = -1;
    public static Boolean rotatePref;
    public static Boolean ranked;
    public static Boolean notRank;
    public static Integer lvAsked;
    public static int[] PRESETS = {};
    public static final List<GalleryBean> galleryList = new ArrayList<>();

    private static ColorPreferences instance;

    /**
     * Always the same instance. The context argument plays no part in it.
     */
    public static synchronized ColorPreferences getInstance(Context context) {
        if (instance == null) instance = new ColorPreferences();
        return instance;
    }

    /** The picked background colour position (ColorAdapter writes it under "color_pref"). */
    public int getThemeIndex(Context context) {
        // The first call reads the preference into the static field. Later calls return that
        // cached value until colorIndex is set below zero again, so later preference writes are
        // not seen by themselves.
        if (colorIndex < 0) {
            colorIndex = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getInt("color_pref", 0);
        }
        return colorIndex;
    }

    /** Version tag of an item's cover, used to refresh cached covers; the gallery data carries none. */
    public static String getCoverVersion(String itemId) {
        return "";
    }

    public boolean getBooleanPref(String key, Context context, boolean def) {
        // Reads the default preferences file, not the PrefsHelper file, so keys written through
        // PrefsHelper are not visible here.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean(key, def);
    }
}
