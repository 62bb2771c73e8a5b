/*
 * Exposes every stored task and every task list as LiveData, both built once in the constructor
 * from the repository.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import app.room.repository.AllTasksCallable;
import app.room.repository.RoomRepository;
import app.room.repository.TaskDao_Impl;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllTasksViewModel extends ViewModel {

    public final LiveData<List<Task>> tasks;
    public final LiveData<List<TaskList>> taskLists;

    public AllTasksViewModel(RoomRepository roomRepository) {
        Intrinsics.checkNotNullParameter(roomRepository, "roomRepository");
        // The cast requires the repository's DAO to be the generated TaskDao_Impl, and throw null
        // raises a NullPointerException when the DAO is absent.
        TaskDao_Impl taskDao = (TaskDao_Impl) roomRepository.taskDao;
        if (taskDao == null) {
            throw null;
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tasks", 0);
        // Room reruns the callable, and so the query, whenever the tasks table is invalidated
        // while the LiveData is observed; false means the query does not run inside a transaction.
        this.tasks = taskDao.database.getInvalidationTracker().createLiveData(new String[]{"tasks"}, false, new AllTasksCallable(taskDao, query));
        this.taskLists = roomRepository.getAllTaskLists();
    }
}
