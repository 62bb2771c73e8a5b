package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteTaskListCallable implements Callable<Unit> {
    public final TaskList $taskList;
    public final TaskListDao_Impl this_;

    public DeleteTaskListCallable(TaskListDao_Impl taskListDao_Impl, TaskList taskList) {
        this.this_ = taskListDao_Impl;
        this.$taskList = taskList;
    }

    /**
     * Same order as insertion: setTransactionSuccessful() only after a delete that does not throw,
     * endTransaction() always.
     */
    public Unit call() {
        this.this_.database.beginTransaction();
        try {
            this.this_.deletionAdapter.handle(this.$taskList);
            this.this_.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.this_.database.endTransaction();
        }
    }
}
