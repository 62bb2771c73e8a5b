package app.room.repository;

import android.database.Cursor;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Maps at most one row of the query to a Task.
 */
public class FirstTaskCallable implements Callable<Task> {
    public final RoomSQLiteQuery $statement;
    public final TaskDao_Impl this_;

    public FirstTaskCallable(TaskDao_Impl taskDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this_ = taskDao_Impl;
        this.$statement = roomSQLiteQuery;
    }

    public Task call() {
        Cursor cursor = DBUtil.query(this.this_.database, this.$statement, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int createDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int dueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int completeDate = CursorUtil.getColumnIndexOrThrow(cursor, "completeDate");
            int reminderDate = CursorUtil.getColumnIndexOrThrow(cursor, "reminderDate");
            int taskListName = CursorUtil.getColumnIndexOrThrow(cursor, "taskListName");
            // Stays null when the query returns no rows; only the first row is read and any later
            // rows are ignored.
            Task task = null;
            if (cursor.moveToFirst()) {
                String string = cursor.getString(name);
                String string2 = cursor.getString(description);
                // Nonzero status means completed, matching the 1 or 0 written by the adapters.
                boolean z = cursor.getInt(status) != 0;
                Long l = null;
                Long valueOf = cursor.isNull(createDate) ? null : Long.valueOf(cursor.getLong(createDate));
                Date date = this.this_.converter.toDate(valueOf);
                Long valueOf2 = cursor.isNull(dueDate) ? null : Long.valueOf(cursor.getLong(dueDate));
                Date date2 = this.this_.converter.toDate(valueOf2);
                Long valueOf3 = cursor.isNull(completeDate) ? null : Long.valueOf(cursor.getLong(completeDate));
                Date date3 = this.this_.converter.toDate(valueOf3);
                // A NULL reminder column leaves the reminder null, as with the other dates.
                if (!cursor.isNull(reminderDate)) {
                    l = Long.valueOf(cursor.getLong(reminderDate));
                }
                task = new Task(string, string2, z, date, date2, date3, this.this_.converter.toDate(l), cursor.getString(taskListName));
                task.setId(cursor.getLong(id));
            }
            return task;
        } finally {
            // Both calls run even when mapping throws; the cursor is closed before the statement's
            // release().
            cursor.close();
            this.$statement.release();
        }
    }
}
