// Stand-in for the maker's ad SDK StatDatabase: the Room database of cached statistics events.
package com.obraren.sceneadsdk.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatEventDao;

@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatEventDao statDao();
}
