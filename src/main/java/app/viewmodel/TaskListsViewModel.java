package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import app.room.repository.RoomRepository;

import f.p.x;

import java.util.List;

import l.p.c.g_2;

public final class TaskListsViewModel extends x {

    public final LiveData<List<TaskList>> taskLists;
    public final RoomRepository repository;

    /**
     * Fails on a null repository: if g_2.a returns, throw null raises a NullPointerException.
     */
    public TaskListsViewModel(RoomRepository roomRepository) {
        if (roomRepository == null) {
            g_2.a("roomRepository");
            throw null;
        }
        this.repository = roomRepository;
        // Fetched once here and reused for the life of this instance.
        this.taskLists = repository.getAllTaskLists();
    }
}
