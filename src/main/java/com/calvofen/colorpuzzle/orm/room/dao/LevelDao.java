/*
 * Room DAO over the levels table. It finds rows by id, by id and piece count, or all at once, and
 * it upserts and deletes by id.
 */
package com.calvofen.colorpuzzle.orm.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calvofen.colorpuzzle.orm.room.entity.LevelEntry;

import java.util.List;

@Dao
public interface LevelDao {

    @Query("SELECT * FROM levels WHERE id = :id LIMIT 1")
    LevelEntry find(String id);

    @Query("SELECT * FROM levels WHERE id = :id AND size = :size LIMIT 1")
    LevelEntry findLevel(String id, int size);

    @Query("SELECT * FROM levels")
    List<LevelEntry> findAll();

    /**
     * REPLACE makes save an upsert: a row with the same id is overwritten, so each picture keeps
     * one row whatever its size.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(LevelEntry entry);

    @Query("DELETE FROM levels WHERE id = :id")
    void delete(String id);
}
