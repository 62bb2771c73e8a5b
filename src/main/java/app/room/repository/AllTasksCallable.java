/*
 * Runs a pooled Room query and turns each row of the task columns into a Task, keeping cursor
 * order. Date columns hold epoch milliseconds and go through the DAO's shared DateConverter, so a
 * NULL column becomes a null Date. The statement stays bound after call() returns, so the callable
 * can run more than once. finalize releases the statement to Room's pool once the callable is
 * collected.
 */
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

public class AllTasksCallable implements Callable<List<Task>> {
    public final RoomSQLiteQuery statement;
    public final TaskDao_Impl dao;

    public AllTasksCallable(TaskDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public void finalize() {
        this.statement.release();
    }

    public List<Task> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // All nine column indexes are looked up before the first row, so a result missing any
            // of them throws even when it has no rows.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int completeDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completeDate");
            int reminderDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderDate");
            int taskListNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskListName");
            // Sized from the row count so the list does not grow while filling.
            ArrayList tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String description = cursor.getString(descriptionIndex);
                // Any nonzero status counts as completed: 1 or 2 gives true, only 0 gives false.
                boolean isCompleted = cursor.getInt(statusIndex) != 0;
                // isNull is checked first so a NULL column maps to a null Date rather than to
                // whatever getLong returns.
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                Date createDate = this.dao.converter.toDate(createTimestamp);
                Long dueTimestamp = cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex));
                Date dueDate = this.dao.converter.toDate(dueTimestamp);
                Long completeTimestamp = cursor.isNull(completeDateIndex) ? null : Long.valueOf(cursor.getLong(completeDateIndex));
                Date completeDate = this.dao.converter.toDate(completeTimestamp);
                Long reminderTimestamp = cursor.isNull(reminderDateIndex) ? null : Long.valueOf(cursor.getLong(reminderDateIndex));
                Task task = new Task(name, description, isCompleted, createDate, dueDate, completeDate, this.dao.converter.toDate(reminderTimestamp), cursor.getString(taskListNameIndex));
                // The id is set after construction because the Task constructor used here takes no
                // id.
                task.setId(cursor.getLong(idIndex));
                tasks.add(task);
            }
            return tasks;
        } finally {
            cursor.close();
        }
    }
}
