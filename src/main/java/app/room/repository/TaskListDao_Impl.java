package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import f.u.EntityDeletionOrUpdateAdapter;
import f.u.EntityInsertionAdapter;
import f.u.RoomDatabase;
import f.u.SharedSQLiteStatement;

import f.w.a.f.FrameworkSQLiteStatement;

@SuppressWarnings("unchecked")
public final class TaskListDao_Impl implements TaskListDao {
    public final EntityDeletionOrUpdateAdapter<TaskList> deletionAdapter;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TaskList> insertionAdapter;

    /**
     * Write adapters for the taskLists table, where name is the only column.
     */
    public TaskListDao_Impl(RoomDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new EntityInsertionAdapter<TaskList>(database2) {
            public String b() {
                // A name that conflicts with a unique key replaces the existing row instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `taskLists` (`name`) VALUES (?)";
            }

            public void a(FrameworkSQLiteStatement stmt, TaskList value) {
                if (value.getName() == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindString(1, value.getName());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TaskList>(database2) {
            public String b() {
                // Rows are matched by name alone; a null name binds NULL, which = never matches,
                // so nothing is deleted.
                return "DELETE FROM `taskLists` WHERE `name` = ?";
            }

            public void a(FrameworkSQLiteStatement stmt, TaskList value) {
                if (value.getName() == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindString(1, value.getName());
                }
            }
        };
        new SharedSQLiteStatement(database2) {
            public String b() {
                return "DELETE FROM taskLists";
            }
        };
    }
}
