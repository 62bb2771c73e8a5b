/*
 * Builds a LiveData of status-0 tasks due after the moment this ViewModel was created, plus all
 * task lists.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import app.room.repository.RoomRepository;
import app.room.repository.TaskDao;
import app.room.repository.TaskDao_Impl;
import app.room.repository.TaskListTasksCallable;

import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DueTasksViewModel extends ViewModel {

    public final  LiveData<List<TaskList>> taskLists;
    public LiveData<List<Task>> dueTasks;

    public DueTasksViewModel(RoomRepository roomRepository) {
        Intrinsics.checkNotNullParameter(roomRepository, "roomRepository");
        TaskDao taskDao = roomRepository.taskDao;
        // The current time is captured once here, so the cutoff stays fixed for this ViewModel
        // even though the query reruns whenever the tasks table changes.
        Date date = new Date();
        TaskDao_Impl taskDaoImpl = (TaskDao_Impl) taskDao;
        if (taskDaoImpl == null) {
            throw null;
        }
        // Tasks with status 0 whose due date is set and lies after now
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE status=? AND dueDate!='' AND dueDate>?", 2);
        // Binding indexes start at 1: index 1 is the status and index 2 the cutoff.
        query.bindLong(1, 0);
        Long timestamp = taskDaoImpl.converter.toTimestamp(date);
        if (timestamp == null) {
            // If the converter yields null, dueDate>NULL is never true in SQLite, so the list
            // stays empty.
            query.bindNull(2);
        } else {
            query.bindLong(2, timestamp.longValue());
        }
        this.dueTasks = taskDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"tasks"}, false, new TaskListTasksCallable(taskDaoImpl, query));
        this.taskLists = roomRepository.getAllTaskLists();
    }
}
