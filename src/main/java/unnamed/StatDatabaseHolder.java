/*
 * Lazily opens one Room statistics database per process, naming it from a decoded prefix plus the
 * process name, and hands out the database or its stat DAO.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {

    /**
     * volatile lets double-checked locking publish a fully constructed holder to threads that skip
     * the lock.
     */
    private static volatile StatDatabaseHolder instance;

    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context context = ServiceRegistry.getService(IModuleSceneAdService.class).getApplicationContext();
        String currentProcessName = AppUtils2.getCurrentProcessName(context);
        // Falls back to the package name when no process name is found.
        if (currentProcessName == null) {
            currentProcessName = context.getPackageName();
        }
        // replaceAll reads each first decoded argument as a regular expression, not as literal
        // text.
        currentProcessName = currentProcessName.replaceAll(StringDecoder.decode("bRo="), StringDecoder.decode("bg==")).replaceAll(StringDecoder.decode("Cw=="), StringDecoder.decode("HA=="));
        String string = StringDecoder.decode("VVZuRUNSQG0=");
        database = Room.databaseBuilder(context, StatDatabase.class, string + currentProcessName).build();
    }

    public static StatEventDao getStatDao() {
        return getDatabase().statDao();
    }

    public static StatDatabase getDatabase() {
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        return instance.database;
    }
}
