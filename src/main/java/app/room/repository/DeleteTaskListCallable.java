package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import l.Unit;

import java.util.concurrent.Callable;

public class DeleteTaskListCallable implements Callable<Unit> {
    public final TaskList $taskList;
    public final TaskListDao_Impl this_;

    public DeleteTaskListCallable(TaskListDao_Impl taskListDao_Impl, TaskList taskList) {
        this.this_ = taskListDao_Impl;
        this.$taskList = taskList;
    }

    /**
     * Same order as insertion: h() only after a delete that does not throw, e() always.
     */
    public Unit call() {
        this.this_.database.c();
        try {
            this.this_.deletionAdapter.a(this.$taskList);
            this.this_.database.h();
            return Unit.a;
        } finally {
            this.this_.database.e();
        }
    }
}
