/*
 * Implements AppDatabase's schema and DAO access for Room. createOpenHelper gives Room an open
 * helper whose delegate creates both tables and passes first-time creation to the registered
 * callbacks. On each open, the delegate starts the invalidation tracker and checks that the tables
 * on disk have the expected columns. The tracker from createInvalidationTracker watches both
 * tables. taskDao and taskListDao each create their DAO once and then keep returning that same
 * instance.
 */
package app.cylaren.furkan.modernnotepad.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.room.repository.TaskDao;
import app.room.repository.TaskDao_Impl;
import app.room.repository.TaskListDao;
import app.room.repository.TaskListDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The half of AppDatabase that Room would generate: the schema, its tracker and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Created lazily by taskDao and taskListDao. They are volatile so that the unlocked first read
     * sees a DAO that another thread has already published.
     */
    private volatile TaskDao _taskDao;
    private volatile TaskListDao _taskListDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches the @Database version. The last constructor argument is the identity
        // hash, which Room stores in the file and compares on later opens.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Dates are kept as INTEGER columns. dueDate, completeDate and reminderDate may be
                // NULL; every other column is NOT NULL. A task points to its list only by the
                // taskListName text, with no foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `status` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `dueDate` INTEGER, `completeDate` INTEGER, `reminderDate` INTEGER, `taskListName` TEXT NOT NULL)");
                // A list's name is its primary key, so two lists cannot share a name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `taskLists` (`name` TEXT NOT NULL PRIMARY KEY)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tasks`");
                db.execSQL("DROP TABLE IF EXISTS `taskLists`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the callbacks added through the builder, such as the one in
                // AppDatabase that enqueues the seeding worker. This runs when the file is
                // created, not on every open.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened connection and starts the invalidation tracker on it, so
                // observed queries learn about writes to the tracked tables.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column takes the name, SQL type, NOT NULL flag, position in the primary key
                // (0 when not part of it), default value and origin. For example, id is INTEGER,
                // not null, at key position 1, while dueDate is INTEGER with the NOT NULL flag
                // false.
                HashMap<String, TableInfo.Column> columnsTasks = new HashMap<>(9);
                columnsTasks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("completeDate", new TableInfo.Column("completeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("reminderDate", new TableInfo.Column("reminderDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columnsTasks.put("taskListName", new TableInfo.Column("taskListName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets mean that no foreign keys and no indices are expected.
                TableInfo infoTasks = new TableInfo("tasks", columnsTasks, new HashSet<>(0), new HashSet<>(0));
                TableInfo existingTasks = TableInfo.read(db, "tasks");
                // On a mismatch this returns a failed result whose message shows the expected and
                // the found table, and RoomOpenHelper then refuses to open the database.
                if (!infoTasks.equals(existingTasks)) {
                    return new RoomOpenHelper.ValidationResult(false, "tasks\n Expected:\n" + infoTasks + "\n Found:\n" + existingTasks);
                }
                HashMap<String, TableInfo.Column> columnsTaskLists = new HashMap<>(1);
                columnsTaskLists.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo infoTaskLists = new TableInfo("taskLists", columnsTaskLists, new HashSet<>(0), new HashSet<>(0));
                TableInfo existingTaskLists = TableInfo.read(db, "taskLists");
                if (!infoTaskLists.equals(existingTaskLists)) {
                    return new RoomOpenHelper.ValidationResult(false, "taskLists\n Expected:\n" + infoTaskLists + "\n Found:\n" + existingTaskLists);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b1d9a0c3e7f4a2b8c6d0e1f2a3b4c5d");
        // The database name and the open-helper factory come from the Room builder's
        // configuration, so the file opened is the one named there.
        SupportSQLiteOpenHelper.Configuration sqliteConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Names both tables, so LiveData queries over either of them run again after a write to
        // it.
        return new InvalidationTracker(this, "tasks", "taskLists");
    }

    @Override
    public void clearAllTables() {
        // Both deletes share one transaction. If either throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, leaving both tables as they were. DELETE keeps
        // the AUTOINCREMENT counter of tasks, so new ids continue past the old ones.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `tasks`");
            db.execSQL("DELETE FROM `taskLists`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so each maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        typeConverters.put(TaskDao.class, Collections.emptyList());
        typeConverters.put(TaskListDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public TaskDao taskDao() {
        // Fast path without locking. The second check inside the lock makes sure only one
        // TaskDao_Impl is created for this database.
        if (_taskDao != null) {
            return _taskDao;
        }
        synchronized (this) {
            if (_taskDao == null) {
                _taskDao = new TaskDao_Impl(this);
            }
            return _taskDao;
        }
    }

    @Override
    public TaskListDao taskListDao() {
        // Same double-checked creation as taskDao, for the list DAO.
        if (_taskListDao != null) {
            return _taskListDao;
        }
        synchronized (this) {
            if (_taskListDao == null) {
                _taskListDao = new TaskListDao_Impl(this);
            }
            return _taskListDao;
        }
    }
}
