/*
 * Updates one task row, matched by id, through the task DAO's update adapter inside its own
 * transaction, and yields Unit.
 */
package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class UpdateTaskCallable implements Callable<Unit> {
    public final Task task;
    public final TaskDao_Impl dao;

    public UpdateTaskCallable(TaskDao_Impl dao, Task task) {
        this.dao = dao;
        this.task = task;
    }

    /**
     * setTransactionSuccessful() is reached only if the update does not throw; endTransaction()
     * runs in every case.
     */
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            // Zero matching rows, e.g. an id never inserted, is not an error here; the
            // affected-row count is discarded.
            this.dao.updateAdapter.handle(this.task);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
