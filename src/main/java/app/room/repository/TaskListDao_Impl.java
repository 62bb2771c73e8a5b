/*
 * Implements the task list DAO on a Room database. One insertion adapter and one deletion adapter
 * hold the SQL and bind a TaskList's name, and the helper callables in this package reach them
 * through the public fields. Writes run through CoroutinesRoom.execute in a transaction and
 * suspend the caller. The list of all task lists is exposed as LiveData that Room re-queries when
 * the taskLists table changes.
 */
package app.room.repository;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskListDao_Impl implements TaskListDao {
    public final EntityDeletionOrUpdateAdapter<TaskList> deletionAdapter;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TaskList> insertionAdapter;

    public TaskListDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TaskList>(database) {
            public String createQuery() {
                // OR REPLACE makes re-inserting a name that hits a conflicting row overwrite it
                // rather than fail.
                return "INSERT OR REPLACE INTO `taskLists` (`name`) VALUES (?)";
            }

            public void bind(SupportSQLiteStatement stmt, TaskList value) {
                // A null name is bound as SQL NULL rather than passed to bindString.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TaskList>(database) {
            public String createQuery() {
                return "DELETE FROM `taskLists` WHERE `name` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, TaskList value) {
                // For a null name the WHERE clause compares against NULL, which matches no row, so
                // nothing is deleted.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
            }
        };
        new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM taskLists";
            }
        };
    }

    public LiveData<List<TaskList>> getAllTaskLists() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM taskLists", 0);
        // The query is acquired once and reused by every re-run; AllTaskListsCallable keeps it
        // until finalize.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"taskLists"}, false, new AllTaskListsCallable(this, query));
    }

    public Object insertTaskList(TaskList taskList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertTaskListCallable(this, taskList), continuation);
    }

    public Object deleteTaskList(TaskList taskList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteTaskListCallable(this, taskList), continuation);
    }
}
