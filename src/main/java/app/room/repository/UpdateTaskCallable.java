package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import l.Unit;

import java.util.concurrent.Callable;

public class UpdateTaskCallable implements Callable<Unit> {
    public final Task $task;
    public final TaskDao_Impl this_;

    public UpdateTaskCallable(TaskDao_Impl taskDao_Impl, Task task) {
        this.this_ = taskDao_Impl;
        this.$task = task;
    }

    /**
     * h() is reached only if the update does not throw; e() runs in every case.
     */
    public Unit call() {
        this.this_.database.c();
        try {
            this.this_.updateAdapter.a(this.$task);
            this.this_.database.h();
            return Unit.a;
        } finally {
            this.this_.database.e();
        }
    }
}
