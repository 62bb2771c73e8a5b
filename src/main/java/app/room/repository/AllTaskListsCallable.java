package app.room.repository;

import android.database.Cursor;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AllTaskListsCallable implements Callable<List<TaskList>> {
    public final RoomSQLiteQuery $statement;
    public final TaskListDao_Impl this_;

    public AllTaskListsCallable(TaskListDao_Impl taskListDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this_ = taskListDao_Impl;
        this.$statement = roomSQLiteQuery;
    }

    public void finalize() {
        this.$statement.release();
    }

    /**
     * One TaskList per row, built from the name column alone; no rows gives an empty list, never
     * null.
     */
    public List<TaskList> call() {
        Cursor cursor = DBUtil.query(this.this_.database, this.$statement, false, null);
        try {
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            // Capacity matches the row count, so the loop never grows the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new TaskList(cursor.getString(name)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
