package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import f.u.EntityInsertionAdapter;

import f.w.a.f.FrameworkSQLiteStatement;

import java.util.concurrent.Callable;

public class InsertTaskCallable implements Callable<Long> {
    public final Task $task;
    public final TaskDao_Impl this_;

    public InsertTaskCallable(TaskDao_Impl taskDao_Impl, Task task) {
        this.this_ = taskDao_Impl;
        this.$task = task;
    }

    /**
     * Returns the row id from executeInsert, or -1 if no row was inserted; h() is reached only
     * after a successful insert, e() always.
     */
    public Long call() {
        this.this_.database.c();
        try {
            EntityInsertionAdapter<Task> adapter = this.this_.insertionAdapter;
            FrameworkSQLiteStatement stmt = adapter.a();
            long executeInsert;
            try {
                adapter.a(stmt, this.$task);
                executeInsert = stmt.f.executeInsert();
            } catch (Throwable t) {
                adapter.a(stmt);
                throw t;
            }
            // the adapter's cached statement is released by unlocking it
            if (stmt == adapter.c) {
                adapter.a_4.set(false);
            }
            this.this_.database.h();
            return Long.valueOf(executeInsert);
        } finally {
            this.this_.database.e();
        }
    }
}
