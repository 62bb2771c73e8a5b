/*
 * Deletes one task list row, matched by name through the DAO's deletion adapter, inside its own
 * transaction, and yields Unit.
 */
package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteTaskListCallable implements Callable<Unit> {
    public final TaskList taskList;
    public final TaskListDao_Impl dao;

    public DeleteTaskListCallable(TaskListDao_Impl dao, TaskList taskList) {
        this.dao = dao;
        this.taskList = taskList;
    }

    /**
     * Same order as insertion: setTransactionSuccessful() only after a delete that does not throw,
     * endTransaction() always.
     */
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            // A name with no matching row is not an error; the count that handle returns is
            // dropped.
            this.dao.deletionAdapter.handle(this.taskList);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
