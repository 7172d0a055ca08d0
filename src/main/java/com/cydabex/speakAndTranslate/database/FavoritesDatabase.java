package com.cydabex.speakAndTranslate.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cydabex.speakAndTranslate.pojo.HistoryModelClass;
import com.cydabex.speakAndTranslate.pojo.ModelClass;

/**
 * The favorites and history tables. One instance per process; the screens query it on the main
 * thread, and translations add history from their background thread.
 */
@Database(entities = {ModelClass.class, HistoryModelClass.class}, version = 1, exportSchema = false)
public abstract class FavoritesDatabase extends RoomDatabase {

    private static FavoritesDatabase favoritesDatabase;

    public abstract FavoritesDao getFavoritesDao();

    public static synchronized FavoritesDatabase getFavoritesDatabase(Context context) {
        if (favoritesDatabase == null) {
            favoritesDatabase = Room.databaseBuilder(context.getApplicationContext(), FavoritesDatabase.class, "favorites_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return favoritesDatabase;
    }
}
