/*
 * Keeps one Room database of saved levels per application context and exposes its DAO. Callers get
 * it through getInstance, which rebuilds it when the application context has changed.
 */
package app.game.data.local;

import android.content.Context;

import androidx.room.Room;

import com.calvofen.colorpuzzle.PuzzleApplication;
import com.calvofen.colorpuzzle.orm.room.PuzzleDatabase;
import com.calvofen.colorpuzzle.orm.room.dao.LevelDao;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;

/** The saved levels, on Room; the lists read it while binding, so main-thread queries are allowed. */
public class LevelRepository {

    private static LevelRepository instance;

    public final LevelDao levelDao;
    private final Context context;

    private LevelRepository(Context context) {
        this.context = context;
        // Room.build opens the database lazily. The DAO is taken once and shared by all callers.
        levelDao = Room.databaseBuilder(context, PuzzleDatabase.class, "puzzle_levels.db")
                .allowMainThreadQueries().build().levelDao();
    }

    public static synchronized LevelRepository getInstance() {
        // A new application (a new process, or a new test) opens its own database.
        if (instance == null || instance.context != PuzzleApplication.appContext) {
            instance = new LevelRepository(PuzzleApplication.appContext);
        }
        return instance;
    }

    public LevelEntry findLevel(String itemId) {
        // Looks the row up by id alone, unlike the DAO's findLevel, which also takes a size.
        return levelDao.find(itemId);
    }
}
