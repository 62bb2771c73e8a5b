/*
 * Builds a list of Task objects from a pooled Room query, one per row in cursor order. The id is
 * read from its column and set after construction, and the status column becomes a boolean. call()
 * closes just the cursor and does not release the statement, so repeated runs reuse the same bound
 * query until finalize gives it back to Room's pool.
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

public class TasksByNameCallable implements Callable<List<Task>> {
    public final RoomSQLiteQuery statement;
    public final TaskDao_Impl dao;

    public TasksByNameCallable(TaskDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Deferred to finalize because call() may run again with the same statement.
     */
    public void finalize() {
        this.statement.release();
    }

    public List<Task> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // These lookups happen once per call before the loop; a missing column throws even on
            // an empty result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int completeDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completeDate");
            int reminderDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderDate");
            int taskListNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskListName");
            // An empty result returns this list empty, never null.
            ArrayList tasks = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String description = cursor.getString(descriptionIndex);
                boolean isCompleted = cursor.getInt(statusIndex) != 0;
                // NULL date columns are detected with isNull before getLong, so they reach the
                // Task as null Dates; a stored 0 instead becomes a Date at the epoch.
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                Date createDate = this.dao.converter.toDate(createTimestamp);
                Long dueTimestamp = cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex));
                Date dueDate = this.dao.converter.toDate(dueTimestamp);
                Long completeTimestamp = cursor.isNull(completeDateIndex) ? null : Long.valueOf(cursor.getLong(completeDateIndex));
                Date completeDate = this.dao.converter.toDate(completeTimestamp);
                Long reminderTimestamp = cursor.isNull(reminderDateIndex) ? null : Long.valueOf(cursor.getLong(reminderDateIndex));
                Task task = new Task(name, description, isCompleted, createDate, dueDate, completeDate, this.dao.converter.toDate(reminderTimestamp), cursor.getString(taskListNameIndex));
                // The Task constructor takes no id, so the id column is applied afterwards.
                task.setId(cursor.getLong(idIndex));
                tasks.add(task);
            }
            return tasks;
        } finally {
            cursor.close();
        }
    }
}
