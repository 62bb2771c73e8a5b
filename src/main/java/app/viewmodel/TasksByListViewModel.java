/*
 * Gives the screen one stable LiveData, tasks, whose contents follow whichever task list was last
 * passed to loadTasksForList. Each call builds a fresh Room query for that list name, detaches the
 * previous query's LiveData from the mediator and attaches the new one, so observers never need to
 * resubscribe. tasks emits nothing until the first call.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import app.room.repository.RoomRepository;
import app.room.repository.TaskDao_Impl;
import app.room.repository.TasksByNameCallable;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class TasksByListViewModel extends ViewModel {

    public final RoomRepository repository;
    public final MediatorLiveData<List<Task>> tasks;
    /**
     * The query LiveData now feeding tasks; it is null before the first load and is kept so that
     * the next load can detach it.
     */
    public LiveData<List<Task>> currentSource;

    public TasksByListViewModel(RoomRepository roomRepository) {
        Intrinsics.checkNotNullParameter(roomRepository, "roomRepository");
        this.repository = roomRepository;
        this.tasks = new MediatorLiveData<>();
    }

    /**
     * For example, loading Work and then Home: the first call finds no source and attaches Work's
     * query, and the second removes that query and attaches Home's, while tasks keeps showing
     * Work's rows until Home's query delivers.
     */
    public final void loadTasksForList(String taskList) {

        Intrinsics.checkNotNullParameter(taskList, "taskList");
        // Detach the previous list's source from the mediator
        LiveData<List<Task>> liveData = this.currentSource;
        if (liveData != null) {
            MediatorLiveData<List<Task>> mediatorLiveData = this.tasks;
            if (liveData == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Without this removal the old list's query would keep pushing its rows into tasks,
            // mixing two lists.
            mediatorLiveData.removeSource(liveData);
        }
        TaskDao_Impl taskDao = (TaskDao_Impl) this.repository.taskDao;
        if (taskDao == null) {
            throw null;
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE taskListName=?", 1);
        // The list name is bound as a query parameter and is not concatenated into the SQL.
        query.bindString(1, taskList);
        LiveData<List<Task>> liveData2 = taskDao.database.getInvalidationTracker().createLiveData(new String[]{"tasks"}, false, new TasksByNameCallable(taskDao, query));
        this.currentSource = liveData2;
        MediatorLiveData<List<Task>> mediatorLiveData2 = this.tasks;
        if (liveData2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Observer observer = new Observer() {
            @Override
            public void onChanged(Object t) {
                List<Task> list = (List<Task>) t;
                // Forwards each query result unchanged; setValue is allowed here because the
                // mediator calls its source observers on the main thread.
                TasksByListViewModel.this.tasks.setValue(list);
            }
        };
        if (mediatorLiveData2 == null) {
            throw null;
        }
        // Attach the new source, forwarding its updates into the mediator
        mediatorLiveData2.addSource(liveData2, observer);
    }

    public final void updateTask(Task task) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new TasksUpdateTaskCoroutine(this, task).invoke(continuation));
    }

    public final void deleteTask(Task task) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new TasksDeleteTaskCoroutine(this, task).invoke(continuation));
    }
}
