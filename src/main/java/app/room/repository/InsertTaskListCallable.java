/*
 * Writes one task list's name into taskLists through the DAO's insertion adapter inside its own
 * transaction, yielding Unit.
 */
package app.room.repository;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class InsertTaskListCallable implements Callable<Unit> {
    public final TaskList taskList;
    public final TaskListDao_Impl dao;

    public InsertTaskListCallable(TaskListDao_Impl dao, TaskList taskList) {
        this.dao = dao;
        this.taskList = taskList;
    }

    /**
     * setTransactionSuccessful() runs only after the insert returns without throwing;
     * endTransaction() always runs, from finally.
     */
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            // The adapter's statement is INSERT OR REPLACE, so inserting a name that conflicts
            // with an existing row replaces that row instead of throwing.
            this.dao.insertionAdapter.insert(this.taskList);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
