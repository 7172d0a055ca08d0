package com.cydabex.speakAndTranslate.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.cydabex.speakAndTranslate.pojo.HistoryModelClass;
import com.cydabex.speakAndTranslate.pojo.ModelClass;

import java.util.List;

@Dao
public interface FavoritesDao {

    @Query("SELECT * FROM favorites")
    List<ModelClass> getAllFavorites();

    @Insert
    void insertFavorites(ModelClass modelClass);

    @Delete
    void deleteFavorites(ModelClass modelClass);

    /**
     * The favorite with the highest id, which is the one inserted last.
     */
    @Query("SELECT * FROM favorites ORDER BY id DESC LIMIT 1")
    ModelClass getLastFavorite();

    @Insert
    void insertHistory(HistoryModelClass historyModelClass);

    /**
     * The history row with the highest id, which is the one inserted last.
     */
    @Query("SELECT * FROM history ORDER BY id DESC LIMIT 1")
    HistoryModelClass getLastHistory();

    /**
     * Sets the favorite flag of every history row that points at the favorite favoriteID.
     */
    @Query("UPDATE history SET favorite = :favorite WHERE favoriteID = :favoriteID")
    void updateHistory(boolean favorite, int favoriteID);

    /**
     * Marks the history row historyId as a favorite (or not) and stores which favorite it is.
     */
    @Query("UPDATE history SET favorite = :favorite, favoriteID = :favoriteID WHERE id = :historyId")
    void updateHistoryByHistoryID(boolean favorite, int favoriteID, int historyId);
}
