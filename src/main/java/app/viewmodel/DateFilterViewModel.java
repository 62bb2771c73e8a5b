package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import app.room.repository.RoomRepository;

import f.p.q;
import f.p.x;

import java.util.List;

import l.p.c.g_2;

public final class DateFilterViewModel extends x {

    public final RoomRepository repository;
    public final LiveData<List<TaskList>> taskLists;
    public final q<Long> selectedDate;

    /**
     * Rejects a null repository the same way the other view models do.
     */
    public DateFilterViewModel(RoomRepository repository) {
        if (repository == null) {
            g_2.a("roomRepository");
            throw null;
        }
        this.repository = repository;
        this.taskLists = this.repository.getAllTaskLists();
        // Each instance starts with its own new selectedDate holder.
        this.selectedDate = new q<>();
    }
}
