package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import app.room.repository.RoomRepository;
import app.room.repository.TaskDao_Impl;
import app.room.repository.TasksByNameCallable;

import f.p.o_2;
import f.p.r;
import f.p.x;
import f.u.m_2;

import java.util.List;

import l.p.c.g_2;

/**
 * The tasks field stays the same object across loadTasksForList calls, so observers of it do not
 * re-subscribe when the list changes. Only the inner source is swapped.
 */
public final class TasksByListViewModel extends x {

    public final RoomRepository repository;
    public final o_2<List<Task>> tasks;
    public LiveData<List<Task>> currentSource;

    public TasksByListViewModel(RoomRepository roomRepository) {
        if (roomRepository == null) {
            g_2.a("roomRepository");
            throw null;
        }
        this.repository = roomRepository;
        this.tasks = new o_2<>();
    }

    /**
     * Switches tasks to show the given list's rows. A null name fails before any source is
     * touched.
     */
    public final void loadTasksForList(String taskList) {

        if (taskList == null) {
            g_2.a("taskList");
            throw null;
        }
        // Detach the previous list's source from the mediator
        LiveData<List<Task>> liveData = this.currentSource;
        // The old source must be removed before the new one is added. Otherwise updates from both
        // lists would flow into tasks.
        if (liveData != null) {
            o_2<List<Task>> mediatorLiveData = this.tasks;
            if (liveData == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            o_2.a removed = mediatorLiveData.k.remove(liveData);
            if (removed != null) {
                removed.a.a(removed);
            }
        }
        TaskDao_Impl taskDao = (TaskDao_Impl) this.repository.taskDao;
        if (taskDao == null) {
            throw null;
        }
        // One bind argument: the list name goes into slot 1.
        m_2 query = m_2.a("SELECT * FROM tasks WHERE taskListName=?", 1);
        query.a(1, taskList);
        LiveData<List<Task>> liveData2 = taskDao.database.e_4.a(new String[]{"tasks"}, false, new TasksByNameCallable(taskDao, query));
        // Remembered so the next call can detach this source.
        this.currentSource = liveData2;
        o_2<List<Task>> mediatorLiveData2 = this.tasks;
        if (liveData2 == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        r observer = new r() {
            @Override
            public void a(Object t) {
                List<Task> list = (List<Task>) t;
                // Passes each emitted list through unchanged.
                TasksByListViewModel.this.tasks.b(list);
            }
        };
        if (mediatorLiveData2 == null) {
            throw null;
        }
        // Attach the new source, forwarding its updates into the mediator
        o_2.a source = new o_2.a<>(liveData2, observer);
        // Adding the same source again with a different observer is rejected below. Adding it with
        // the same observer keeps the existing entry.
        o_2.a existing = mediatorLiveData2.k.b(liveData2, source);
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // Only a newly added entry is started here, and only when mediatorLiveData2.a() is true.
        if (existing == null && mediatorLiveData2.a()) {
            source.a();
        }
    }
}
