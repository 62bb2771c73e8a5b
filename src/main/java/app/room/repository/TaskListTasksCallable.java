package app.room.repository;

import android.database.Cursor;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of the query into Task objects; with no rows the result is an empty list, never
 * null.
 */
public class TaskListTasksCallable implements Callable<List<Task>> {
    public final RoomSQLiteQuery $statement;
    public final TaskDao_Impl this_;

    public TaskListTasksCallable(TaskDao_Impl taskDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this_ = taskDao_Impl;
        this.$statement = roomSQLiteQuery;
    }

    public void finalize() {
        this.$statement.release();
    }

    public List<Task> call() {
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
            // Capacity equals the row count, so adding rows never regrows the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(name);
                String string2 = cursor.getString(description);
                // Any nonzero status counts as completed, matching the 1 or 0 written on insert
                // and update.
                boolean z2 = cursor.getInt(status) != 0;
                // isNull is tested before getLong so NULL dates come back as null, not as some
                // number.
                Long valueOf = cursor.isNull(createDate) ? null : Long.valueOf(cursor.getLong(createDate));
                Date date = this.this_.converter.toDate(valueOf);
                Long valueOf2 = cursor.isNull(dueDate) ? null : Long.valueOf(cursor.getLong(dueDate));
                Date date2 = this.this_.converter.toDate(valueOf2);
                Long valueOf3 = cursor.isNull(completeDate) ? null : Long.valueOf(cursor.getLong(completeDate));
                Date date3 = this.this_.converter.toDate(valueOf3);
                Long valueOf4 = cursor.isNull(reminderDate) ? null : Long.valueOf(cursor.getLong(reminderDate));
                Task task = new Task(string, string2, z2, date, date2, date3, this.this_.converter.toDate(valueOf4), cursor.getString(taskListName));
                // The constructor takes no id, so it is set here from the id column.
                task.setId(cursor.getLong(id));
                arrayList.add(task);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
