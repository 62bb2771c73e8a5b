package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import l.Unit;

import java.util.concurrent.Callable;

public class InsertTaskListCallable implements Callable<Unit> {
    public final TaskList $taskList;
    public final TaskListDao_Impl this_;

    public InsertTaskListCallable(TaskListDao_Impl taskListDao_Impl, TaskList taskList) {
        this.this_ = taskListDao_Impl;
        this.$taskList = taskList;
    }

    /**
     * h() runs only after the insert returns without throwing; e() always runs, from finally.
     */
    public Unit call() {
        this.this_.database.c();
        try {
            this.this_.insertionAdapter.a(this.$taskList);
            this.this_.database.h();
            return Unit.a;
        } finally {
            this.this_.database.e();
        }
    }
}
