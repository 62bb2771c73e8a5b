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
 * Reads every row of the query into Task objects; an empty result gives an empty list, never null.
 */
public class AllTasksCallable implements Callable<List<Task>> {
    public final RoomSQLiteQuery $statement;
    public final TaskDao_Impl this_;

    public AllTasksCallable(TaskDao_Impl taskDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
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
            // Sized to the row count, so the list never has to grow inside the loop.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(name);
                String string2 = cursor.getString(description);
                // Status is kept as an integer; any nonzero value reads as completed, matching the
                // 1 or 0 the adapters write.
                boolean z2 = cursor.getInt(status) != 0;
                // isNull is checked first so a NULL column gives a null Date rather than whatever
                // getLong returns for NULL.
                Long valueOf = cursor.isNull(createDate) ? null : Long.valueOf(cursor.getLong(createDate));
                Date date = this.this_.converter.toDate(valueOf);
                Long valueOf2 = cursor.isNull(dueDate) ? null : Long.valueOf(cursor.getLong(dueDate));
                Date date2 = this.this_.converter.toDate(valueOf2);
                Long valueOf3 = cursor.isNull(completeDate) ? null : Long.valueOf(cursor.getLong(completeDate));
                Date date3 = this.this_.converter.toDate(valueOf3);
                Long valueOf4 = cursor.isNull(reminderDate) ? null : Long.valueOf(cursor.getLong(reminderDate));
                Task task = new Task(string, string2, z2, date, date2, date3, this.this_.converter.toDate(valueOf4), cursor.getString(taskListName));
                // The id is not a constructor argument, so it is set afterwards from the id
                // column.
                task.setId(cursor.getLong(id));
                arrayList.add(task);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
