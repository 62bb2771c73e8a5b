/*
 * Exposes all task lists and launches list insert and delete as coroutines, so both methods return
 * before the database work finishes.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import app.room.repository.RoomRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListsViewModel extends ViewModel {

    public final LiveData<List<TaskList>> taskLists;
    public final RoomRepository repository;

    /**
     * Fails on a null repository with a NullPointerException.
     */
    public TaskListsViewModel(RoomRepository roomRepository) {
        Intrinsics.checkNotNullParameter(roomRepository, "roomRepository");
        this.repository = roomRepository;
        this.taskLists = repository.getAllTaskLists();
    }

    public final void insertTaskList(TaskList taskList) {
        // Bound to viewModelScope, so the insert is cancelled if the ViewModel is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new BottomNavInsertTaskListCoroutine(this, taskList).invoke(continuation));
    }

    public final void deleteSelectedTaskList(TaskList taskList) {
        // Uses a new scope on the IO dispatcher instead of viewModelScope, so the delete runs on a
        // background thread and keeps running after the ViewModel is cleared; nothing keeps this
        // scope, so it cannot be cancelled from here.
        BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new BottomNavDeleteSelectedTaskListCoroutine(this, taskList).invoke(continuation));
    }
}
