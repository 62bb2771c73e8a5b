/*
 * Implements the task DAO on a Room database. Three entity adapters own the insert, update and
 * delete SQL and bind a Task's fields in column order. They convert the four dates to epoch
 * milliseconds through one shared DateConverter, and the helper callables in this package read
 * these adapters and the converter through the public fields. Each public method wraps one
 * callable in CoroutinesRoom.execute, which suspends the caller until the callable finishes and
 * delivers its result. Writes pass true to run in a transaction and reads pass false. Read queries
 * are acquired from Room's pool and bound here, and the callable releases them once its cursor is
 * done.
 */
package app.room.repository;

import android.database.Cursor;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TaskDao_Impl implements TaskDao {
    /**
     * Shared by all three adapters and by the read code, so every date column uses the same
     * millisecond encoding.
     */
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<Task> deletionAdapter;
    public final EntityInsertionAdapter<Task> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Task> updateAdapter;

    public TaskDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Task>(database) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a Task whose id is 0 is written with
                // a NULL id. Any other id, e.g. 7, is written as is, and OR REPLACE overwrites a
                // row it conflicts with.
                return "INSERT OR REPLACE INTO `tasks` (`id`,`name`,`description`,`status`,`createDate`,`dueDate`,`completeDate`,`reminderDate`,`taskListName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, Task value) {
                // Parameter positions 1 to 9 follow the column list of the INSERT above;
                // reordering either side without the other shifts every value into the wrong
                // column.
                stmt.bindLong(1, value.getId());
                // Nullable strings are bound as SQL NULL explicitly rather than passed to
                // bindString.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                // The completed flag is stored as 1 or 0, which the readers map back with a
                // nonzero test.
                stmt.bindLong(4, value.isCompleted() ? 1 : 0);
                // Each date goes through the converter first; a null Date yields a null Long,
                // which is bound as NULL so the reader gets a null Date back.
                Long createTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getCreateDate());
                if (createTimestamp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, createTimestamp);
                }
                Long dueTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getDueDate());
                if (dueTimestamp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, dueTimestamp);
                }
                Long completeTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getCompleteDate());
                if (completeTimestamp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, completeTimestamp);
                }
                Long reminderTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getReminderDate());
                if (reminderTimestamp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, reminderTimestamp);
                }
                if (value.getTaskListName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTaskListName());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Task>(database) {
            public String createQuery() {
                // Deletion matches on id alone; the other fields of the passed Task are not
                // consulted.
                return "DELETE FROM `tasks` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Task value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Task>(database) {
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement with an error rather
                // than replace a row.
                return "UPDATE OR ABORT `tasks` SET `id` = ?,`name` = ?,`description` = ?,`status` = ?,`createDate` = ?,`dueDate` = ?,`completeDate` = ?,`reminderDate` = ?,`taskListName` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Task value) {
                // Position 1 sets the id column, and position 10 repeats the same id for the WHERE
                // clause, so the row is found and rewritten under its current id.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                stmt.bindLong(4, value.isCompleted() ? 1 : 0);
                Long createTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getCreateDate());
                if (createTimestamp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, createTimestamp);
                }
                Long dueTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getDueDate());
                if (dueTimestamp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, dueTimestamp);
                }
                Long completeTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getCompleteDate());
                if (completeTimestamp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, completeTimestamp);
                }
                Long reminderTimestamp = TaskDao_Impl.this.converter.toTimestamp(value.getReminderDate());
                if (reminderTimestamp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, reminderTimestamp);
                }
                if (value.getTaskListName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTaskListName());
                }
                // Must equal the value at position 1; the update targets the row whose id the Task
                // already carries.
                stmt.bindLong(10, value.getId());
            }
        };
        new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM tasks";
            }
        };
    }

    public Object insertTask(Task task, Continuation<? super Long> continuation) {
        // true asks Room to run the write in a transaction; the continuation receives the Long
        // from InsertTaskCallable.
        return CoroutinesRoom.execute(this.database, true, new InsertTaskCallable(this, task), continuation);
    }

    public Object updateTask(Task task, Continuation<? super Unit> continuation) {
        // Also a transactional write; the update adapter matches the row by the Task's id.
        return CoroutinesRoom.execute(this.database, true, new UpdateTaskCallable(this, task), continuation);
    }

    public Object getTaskById(long id, Continuation<? super Task> continuation) {
        // One bind argument; the statement comes from Room's shared pool and is handed to
        // FirstTaskCallable, which releases it after its single run.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE id=?", 1);
        statement.bindLong(1, id);
        // false means no transaction for this read; the continuation gets null when no row has
        // this id.
        return CoroutinesRoom.execute(this.database, false, new FirstTaskCallable(this, statement), continuation);
    }

    /**
     * setTransactionSuccessful() is reached only when the delete does not throw; endTransaction()
     * runs from finally either way.
     */
    public Object deleteTask(final Task task, Continuation<? super Unit> continuation) {
        // Deletion is keyed only by the task's id, so whatever row currently holds that id is the
        // one removed.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                TaskDao_Impl.this.database.beginTransaction();
                try {
                    TaskDao_Impl.this.deletionAdapter.handle(task);
                    TaskDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TaskDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    public Object getTasksByListName(String taskListName, Continuation<? super List<Task>> continuation) {
        // The statement is final so the anonymous callable below can capture it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE taskListName=?", 1);
        // A null list name is bound as NULL, and taskListName=NULL is never true in SQL, so the
        // query then returns no tasks and the result is an empty list.
        if (taskListName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, taskListName);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable<List<Task>>() {
            public List<Task> call() {
                Cursor cursor = DBUtil.query(TaskDao_Impl.this.database, statement, false, null);
                try {
                    // All column indexes are resolved once, before the loop, and a missing column
                    // throws even on an empty result.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                    int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
                    int completeDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completeDate");
                    int reminderDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderDate");
                    int taskListNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskListName");
                    ArrayList tasks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String description = cursor.getString(descriptionIndex);
                        // Same mapping as the other task readers: nonzero status is completed, and
                        // each NULL date column stays a null Date because isNull is tested before
                        // getLong.
                        boolean isCompleted = cursor.getInt(statusIndex) != 0;
                        Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                        Date createDate = TaskDao_Impl.this.converter.toDate(createTimestamp);
                        Long dueTimestamp = cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex));
                        Date dueDate = TaskDao_Impl.this.converter.toDate(dueTimestamp);
                        Long completeTimestamp = cursor.isNull(completeDateIndex) ? null : Long.valueOf(cursor.getLong(completeDateIndex));
                        Date completeDate = TaskDao_Impl.this.converter.toDate(completeTimestamp);
                        Long reminderTimestamp = cursor.isNull(reminderDateIndex) ? null : Long.valueOf(cursor.getLong(reminderDateIndex));
                        Task task = new Task(name, description, isCompleted, createDate, dueDate, completeDate, TaskDao_Impl.this.converter.toDate(reminderTimestamp), cursor.getString(taskListNameIndex));
                        // The id comes from its own column and is set after the constructor, which
                        // takes none.
                        task.setId(cursor.getLong(idIndex));
                        tasks.add(task);
                    }
                    return tasks;
                } finally {
                    // Both run even when mapping throws; the cursor is closed before
                    // statement.release().
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
