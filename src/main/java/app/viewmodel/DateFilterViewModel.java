/*
 * Holds the task lists and launches task insert, update and delete work as coroutines tied to this
 * ViewModel's lifetime. Each write method returns at once and the database change happens later on
 * the coroutine, so callers must not expect it to be visible when the call returns.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import app.room.repository.RoomRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class DateFilterViewModel extends ViewModel {

    public final RoomRepository repository;
    public final LiveData<List<TaskList>> taskLists;
    public final MutableLiveData<Long> insertedTaskId;

    public DateFilterViewModel(RoomRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "roomRepository");
        this.repository = repository;
        // The repository is asked once, so every observer of this ViewModel shares the same
        // task-list LiveData.
        this.taskLists = this.repository.getAllTaskLists();
        // Each instance starts with its own new insertedTaskId holder.
        this.insertedTaskId = new MutableLiveData<>();
    }

    public final void insertTask(Task task) {
        // viewModelScope cancels this job when the ViewModel is cleared, so an insert still
        // running then may not complete; DEFAULT start schedules it immediately.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DetailInsertTaskCoroutine(this, task).invoke(continuation));
    }

    public final void updateTask(Task task) {
        // Runs DetailUpdateTaskCoroutine on the same scope and with the same start mode as
        // insertTask.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DetailUpdateTaskCoroutine(this, task).invoke(continuation));
    }

    public final void deleteTask(Task task) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DetailDeleteTaskCoroutine(this, task).invoke(continuation));
    }
}
