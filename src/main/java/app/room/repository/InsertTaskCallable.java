package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import java.util.concurrent.Callable;

public class InsertTaskCallable implements Callable<Long> {
    public final Task task;
    public final TaskDao_Impl dao;

    public InsertTaskCallable(TaskDao_Impl dao, Task task) {
        this.dao = dao;
        this.task = task;
    }

    /**
     * Returns the row id from executeInsert, or -1 if no row was inserted;
     * setTransactionSuccessful() is reached only after a successful insert, endTransaction() always.
     */
    public Long call() {
        this.dao.database.beginTransaction();
        try {
            long executeInsert = this.dao.insertionAdapter.insertAndReturnId(this.task);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(executeInsert);
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
