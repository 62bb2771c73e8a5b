package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class UpdateTaskCallable implements Callable<Unit> {
    public final Task $task;
    public final TaskDao_Impl this_;

    public UpdateTaskCallable(TaskDao_Impl taskDao_Impl, Task task) {
        this.this_ = taskDao_Impl;
        this.$task = task;
    }

    /**
     * setTransactionSuccessful() is reached only if the update does not throw; endTransaction()
     * runs in every case.
     */
    public Unit call() {
        this.this_.database.beginTransaction();
        try {
            this.this_.updateAdapter.handle(this.$task);
            this.this_.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.this_.database.endTransaction();
        }
    }
}
