/*
 * Maps each row of a bound, pooled Room query over the task columns to a Task, keeping cursor
 * order. The four date columns are decoded from epoch milliseconds by the DAO's DateConverter.
 * call() closes only the cursor and leaves the statement bound, so the callable can run
 * repeatedly; the statement returns to Room's pool in finalize, when the callable is collected.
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

public class TaskListTasksCallable implements Callable<List<Task>> {
    public final RoomSQLiteQuery statement;
    public final TaskDao_Impl dao;

    public TaskListTasksCallable(TaskDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Releasing here instead of in call() keeps the statement usable for every run until the
     * callable becomes unreachable.
     */
    public void finalize() {
        this.statement.release();
    }

    public List<Task> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Index lookups precede the loop, so a result lacking any of these columns throws
            // before a single task is built, even if it has no rows.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int completeDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completeDate");
            int reminderDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderDate");
            int taskListNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskListName");
            // Capacity is the row count, so a 3-row result allocates once for exactly 3 tasks.
            ArrayList tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String description = cursor.getString(descriptionIndex);
                // Only 0 reads as not completed; any other stored value, e.g. 1, reads as
                // completed.
                boolean isCompleted = cursor.getInt(statusIndex) != 0;
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                Date createDate = this.dao.converter.toDate(createTimestamp);
                Long dueTimestamp = cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex));
                Date dueDate = this.dao.converter.toDate(dueTimestamp);
                Long completeTimestamp = cursor.isNull(completeDateIndex) ? null : Long.valueOf(cursor.getLong(completeDateIndex));
                Date completeDate = this.dao.converter.toDate(completeTimestamp);
                Long reminderTimestamp = cursor.isNull(reminderDateIndex) ? null : Long.valueOf(cursor.getLong(reminderDateIndex));
                Task task = new Task(name, description, isCompleted, createDate, dueDate, completeDate, this.dao.converter.toDate(reminderTimestamp), cursor.getString(taskListNameIndex));
                task.setId(cursor.getLong(idIndex));
                tasks.add(task);
            }
            return tasks;
        } finally {
            cursor.close();
        }
    }
}
