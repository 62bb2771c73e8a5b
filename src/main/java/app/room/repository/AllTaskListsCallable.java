/*
 * Maps every row of a pooled Room query to a TaskList built from its name column, keeping cursor
 * order. The query is released only in finalize, not after each call, so the same callable can run
 * again while it is reachable.
 */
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
    public final RoomSQLiteQuery statement;
    public final TaskListDao_Impl dao;

    public AllTaskListsCallable(TaskListDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public void finalize() {
        this.statement.release();
    }

    /**
     * An empty result gives an empty list; a missing name column throws before any row is read.
     */
    public List<TaskList> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            ArrayList taskLists = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                taskLists.add(new TaskList(cursor.getString(nameIndex)));
            }
            return taskLists;
        } finally {
            cursor.close();
        }
    }
}
