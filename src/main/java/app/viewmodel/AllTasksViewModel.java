package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import app.room.repository.AllTasksCallable;
import app.room.repository.RoomRepository;
import app.room.repository.TaskDao_Impl;

import f.p.x;
import f.u.m_2;

import java.util.List;

import l.p.c.g_2;

public final class AllTasksViewModel extends x {

    public final LiveData<List<Task>> tasks;

    public AllTasksViewModel(RoomRepository roomRepository) {
        if (roomRepository == null) {
            g_2.a("roomRepository");
            throw null;
        }
        // Same cast as the other view models: only a TaskDao_Impl is accepted.
        TaskDao_Impl taskDao = (TaskDao_Impl) roomRepository.taskDao;
        if (taskDao == null) {
            throw null;
        }
        // No bind arguments, so the count is 0 and every row is returned.
        m_2 query = m_2.a("SELECT * FROM tasks", 0);
        this.tasks = taskDao.database.e_4.a(new String[]{"tasks"}, false, new AllTasksCallable(taskDao, query));
    }
}
