package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class InsertTaskListCallable implements Callable<Unit> {
    public final TaskList $taskList;
    public final TaskListDao_Impl this_;

    public InsertTaskListCallable(TaskListDao_Impl taskListDao_Impl, TaskList taskList) {
        this.this_ = taskListDao_Impl;
        this.$taskList = taskList;
    }

    /**
     * setTransactionSuccessful() runs only after the insert returns without throwing;
     * endTransaction() always runs, from finally.
     */
    public Unit call() {
        this.this_.database.beginTransaction();
        try {
            this.this_.insertionAdapter.insert(this.$taskList);
            this.this_.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.this_.database.endTransaction();
        }
    }
}
