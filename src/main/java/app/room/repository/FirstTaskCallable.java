/*
 * Reads at most one Task from a bound, pooled Room query: the first row is mapped to a Task, and
 * an empty result gives null. Unlike the list readers, this callable releases its statement in
 * finally, so the statement goes back to the pool after its single run. getTaskById in the task
 * DAO builds one of these per lookup.
 */
package app.room.repository;

import android.database.Cursor;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Date;
import java.util.concurrent.Callable;

public class FirstTaskCallable implements Callable<Task> {
    public final RoomSQLiteQuery statement;
    public final TaskDao_Impl dao;

    public FirstTaskCallable(TaskDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Task call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indexes are resolved before moving the cursor, so a missing column throws even when
            // no row matches.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int completeDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completeDate");
            int reminderDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderDate");
            int taskListNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskListName");
            Task task = null;
            // Only the first row is read, and any further rows are ignored. A lookup with no
            // match, e.g. an absent id 42, leaves task null.
            if (cursor.moveToFirst()) {
                String name = cursor.getString(nameIndex);
                String description = cursor.getString(descriptionIndex);
                // Nonzero status maps to completed, so 0 gives false and 1 gives true.
                boolean isCompleted = cursor.getInt(statusIndex) != 0;
                // Starts null and is set only when the column is non-NULL, so a missing reminder
                // reaches the Task as a null Date.
                Long reminderTimestamp = null;
                Long createTimestamp = cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex));
                Date createDate = this.dao.converter.toDate(createTimestamp);
                Long dueTimestamp = cursor.isNull(dueDateIndex) ? null : Long.valueOf(cursor.getLong(dueDateIndex));
                Date dueDate = this.dao.converter.toDate(dueTimestamp);
                Long completeTimestamp = cursor.isNull(completeDateIndex) ? null : Long.valueOf(cursor.getLong(completeDateIndex));
                Date completeDate = this.dao.converter.toDate(completeTimestamp);
                if (!cursor.isNull(reminderDateIndex)) {
                    reminderTimestamp = Long.valueOf(cursor.getLong(reminderDateIndex));
                }
                task = new Task(name, description, isCompleted, createDate, dueDate, completeDate, this.dao.converter.toDate(reminderTimestamp), cursor.getString(taskListNameIndex));
                // The row id is applied after construction since the constructor has no id
                // parameter.
                task.setId(cursor.getLong(idIndex));
            }
            return task;
        } finally {
            // Both calls run even when mapping throws; the cursor is closed before the statement's
            // release().
            cursor.close();
            this.statement.release();
        }
    }
}
