package app.room.repository;

import android.database.Cursor;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import f.u.CoroutinesRoom;
import f.u.EntityDeletionOrUpdateAdapter;
import f.u.EntityInsertionAdapter;
import f.u.RoomDatabase;
import f.u.RoomSQLiteQuery;
import f.u.SharedSQLiteStatement;

import f.u.t.DBUtil;

import f.w.a.f.FrameworkSQLiteStatement;

import l.Unit;

import l.n.Continuation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TaskDao_Impl implements TaskDao {
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<Task> deletionAdapter;
    public final EntityInsertionAdapter<Task> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Task> updateAdapter;

    public TaskDao_Impl(RoomDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new EntityInsertionAdapter<Task>(database2) {
            public String b() {
                // nullif stores an id of 0 as NULL, which lets SQLite choose the id if id is an
                // INTEGER PRIMARY KEY; any other id is written as given, and OR REPLACE overwrites
                // a row it conflicts with.
                return "INSERT OR REPLACE INTO `tasks` (`id`,`name`,`description`,`status`,`createDate`,`dueDate`,`completeDate`,`reminderDate`,`taskListName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            // Indices 1 to 9 follow the column order in the SQL above; changing one means changing
            // the other.
            public void a(FrameworkSQLiteStatement stmt, Task value) {
                stmt.e.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.getDescription());
                }
                // Written as 1 or 0; readers treat any nonzero value as completed.
                stmt.e.bindLong(4, value.isCompleted() ? 1 : 0);
                // A null date binds SQL NULL; otherwise epoch milliseconds, e.g. new Date(1500L)
                // binds 1500.
                Long ldate = TaskDao_Impl.this.converter.toTimestamp(value.getCreateDate());
                if (ldate == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindLong(5, ldate);
                }
                Long ldate2 = TaskDao_Impl.this.converter.toTimestamp(value.getDueDate());
                if (ldate2 == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindLong(6, ldate2);
                }
                Long ldate3 = TaskDao_Impl.this.converter.toTimestamp(value.getCompleteDate());
                if (ldate3 == null) {
                    stmt.e.bindNull(7);
                } else {
                    stmt.e.bindLong(7, ldate3);
                }
                Long ldate4 = TaskDao_Impl.this.converter.toTimestamp(value.getReminderDate());
                if (ldate4 == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindLong(8, ldate4);
                }
                if (value.getTaskListName() == null) {
                    stmt.e.bindNull(9);
                } else {
                    stmt.e.bindString(9, value.getTaskListName());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Task>(database2) {
            public String b() {
                // Only the id selects the row; the other fields of the Task are ignored.
                return "DELETE FROM `tasks` WHERE `id` = ?";
            }

            public void a(FrameworkSQLiteStatement stmt, Task value) {
                stmt.e.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Task>(database2) {
            public String b() {
                // With OR ABORT a constraint violation undoes this statement and raises an error;
                // the row is matched by its id.
                return "UPDATE OR ABORT `tasks` SET `id` = ?,`name` = ?,`description` = ?,`status` = ?,`createDate` = ?,`dueDate` = ?,`completeDate` = ?,`reminderDate` = ?,`taskListName` = ? WHERE `id` = ?";
            }

            public void a(FrameworkSQLiteStatement stmt, Task value) {
                // The id is bound twice from getId(), at 1 to set the column and at 10 to pick the
                // row, so this update never changes a task's id.
                stmt.e.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.getDescription());
                }
                stmt.e.bindLong(4, value.isCompleted() ? 1 : 0);
                Long ldate = TaskDao_Impl.this.converter.toTimestamp(value.getCreateDate());
                if (ldate == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindLong(5, ldate);
                }
                Long ldate2 = TaskDao_Impl.this.converter.toTimestamp(value.getDueDate());
                if (ldate2 == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindLong(6, ldate2);
                }
                Long ldate3 = TaskDao_Impl.this.converter.toTimestamp(value.getCompleteDate());
                if (ldate3 == null) {
                    stmt.e.bindNull(7);
                } else {
                    stmt.e.bindLong(7, ldate3);
                }
                Long ldate4 = TaskDao_Impl.this.converter.toTimestamp(value.getReminderDate());
                if (ldate4 == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindLong(8, ldate4);
                }
                if (value.getTaskListName() == null) {
                    stmt.e.bindNull(9);
                } else {
                    stmt.e.bindString(9, value.getTaskListName());
                }
                stmt.e.bindLong(10, value.getId());
            }
        };
        new SharedSQLiteStatement(database2) {
            public String b() {
                return "DELETE FROM tasks";
            }
        };
    }

    /**
     * h() is reached only when the delete does not throw; e() runs from finally either way.
     */
    public Object deleteTask(final Task task, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.a(this.database, true, new Callable<Unit>() {
            public Unit call() {
                TaskDao_Impl.this.database.c();
                try {
                    TaskDao_Impl.this.deletionAdapter.a(task);
                    TaskDao_Impl.this.database.h();
                    return Unit.a;
                } finally {
                    TaskDao_Impl.this.database.e();
                }
            }
        }, continuation);
    }

    public Object getTasksByListName(String taskListName, Continuation<? super List<Task>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.a("SELECT * FROM tasks WHERE taskListName=?", 1);
        // A null name takes its own branch; SQL's = never matches NULL, so no row with a NULL list
        // name is returned.
        if (taskListName == null) {
            statement.b(1);
        } else {
            statement.a(1, taskListName);
        }
        return CoroutinesRoom.a(this.database, false, new Callable<List<Task>>() {
            public List<Task> call() {
                Cursor cursor = DBUtil.a(TaskDao_Impl.this.database, statement, false, null);
                try {
                    int id = e.a.a.b.a.a(cursor, "id");
                    int name = e.a.a.b.a.a(cursor, "name");
                    int description = e.a.a.b.a.a(cursor, "description");
                    int status = e.a.a.b.a.a(cursor, "status");
                    int createDate = e.a.a.b.a.a(cursor, "createDate");
                    int dueDate = e.a.a.b.a.a(cursor, "dueDate");
                    int completeDate = e.a.a.b.a.a(cursor, "completeDate");
                    int reminderDate = e.a.a.b.a.a(cursor, "reminderDate");
                    int taskListName = e.a.a.b.a.a(cursor, "taskListName");
                    // Sized to the row count; an empty result gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(name);
                        String string2 = cursor.getString(description);
                        boolean z2 = cursor.getInt(status) != 0;
                        // isNull is checked first so a NULL column yields a null Date, not a value
                        // from getLong.
                        Long valueOf = cursor.isNull(createDate) ? null : Long.valueOf(cursor.getLong(createDate));
                        Date date = TaskDao_Impl.this.converter.toDate(valueOf);
                        Long valueOf2 = cursor.isNull(dueDate) ? null : Long.valueOf(cursor.getLong(dueDate));
                        Date date2 = TaskDao_Impl.this.converter.toDate(valueOf2);
                        Long valueOf3 = cursor.isNull(completeDate) ? null : Long.valueOf(cursor.getLong(completeDate));
                        Date date3 = TaskDao_Impl.this.converter.toDate(valueOf3);
                        Long valueOf4 = cursor.isNull(reminderDate) ? null : Long.valueOf(cursor.getLong(reminderDate));
                        Task task = new Task(string, string2, z2, date, date2, date3, TaskDao_Impl.this.converter.toDate(valueOf4), cursor.getString(taskListName));
                        task.setId(cursor.getLong(id));
                        arrayList.add(task);
                    }
                    return arrayList;
                } finally {
                    // Both run even when mapping throws; the cursor is closed before
                    // statement.f().
                    cursor.close();
                    statement.f();
                }
            }
        }, continuation);
    }
}
