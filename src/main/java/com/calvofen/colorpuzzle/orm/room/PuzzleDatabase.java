/*
 * Room database with the single levels table of LevelEntry at schema version 1; Room generates the
 * levelDao implementation.
 */
package com.calvofen.colorpuzzle.orm.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calvofen.colorpuzzle.orm.room.dao.LevelDao;
import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;

@Database(entities = {LevelEntry.class}, version = 1, exportSchema = false)
public abstract class PuzzleDatabase extends RoomDatabase {
    public abstract LevelDao levelDao();
}
