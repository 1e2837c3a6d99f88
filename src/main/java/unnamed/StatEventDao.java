/*
 * Room access to table_stat_event, which works as an upload queue. Rows with is_upload 0 are
 * pending; a batch of up to 200 is fetched, marked is_upload 1 by session_id, marked uploaded 1
 * after sending, and then deleted. resetUploading puts rows left in progress back to pending.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.List;

/**
 * Inserts replace rows on key conflict, and both mark queries select by session_id, so all rows
 * sharing an id change together.
 */
@Dao
public interface StatEventDao {
    /**
     * Rows marked in progress but never confirmed go back to pending and will be fetched again.
     */
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploading();

    /**
     * 获取需要上传的事件
     * @return 事件列表
     */
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    /**
     * 将事件标记为正在上传
     * @param stats 标记事件
     */
    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> stats);

    /**
     * 删除已上传的事件
     */
    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    /**
     * 插入多个事件
     * @param stats 需要插入的事件
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Stat> stats);

    /**
     * 插入事件
     * @param stat 需要插入的事件
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    /**
     * Counts only pending rows, not those marked in progress.
     */
    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countNotUploaded();

    /**
     * 标记事件为已上传
     * @param stats 已上传的事件
     */
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);
}
