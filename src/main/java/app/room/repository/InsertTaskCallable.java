package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import java.util.concurrent.Callable;

public class InsertTaskCallable implements Callable<Long> {
    public final Task $task;
    public final TaskDao_Impl this_;

    public InsertTaskCallable(TaskDao_Impl taskDao_Impl, Task task) {
        this.this_ = taskDao_Impl;
        this.$task = task;
    }

    /**
     * Returns the row id from executeInsert, or -1 if no row was inserted;
     * setTransactionSuccessful() is reached only after a successful insert, endTransaction() always.
     */
    public Long call() {
        this.this_.database.beginTransaction();
        try {
            long executeInsert = this.this_.insertionAdapter.insertAndReturnId(this.$task);
            this.this_.database.setTransactionSuccessful();
            return Long.valueOf(executeInsert);
        } finally {
            this.this_.database.endTransaction();
        }
    }
}
