/*
 * Starts or extends a selection on a long press. It sets the shared colorsInitialized flag so
 * later short clicks toggle selection, marks the card with the selected color, adds the task to
 * selectedTasks and publishes the list through checkedList.
 */
package app.task.ui;

import android.view.View;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class SelectTaskLongClickListener implements View.OnLongClickListener {

    public final Task task;

    public final TaskAdapter.TaskViewHolder viewHolder;
    public final ArrayList<Task> selectedTasks;
    public final MutableLiveData<List<Task>> checkedList;

    public SelectTaskLongClickListener(TaskAdapter.TaskViewHolder viewHolder, ArrayList<Task> selectedTasks, Task task,
                                       MutableLiveData<List<Task>> checkedList) {
        this.viewHolder = viewHolder;
        this.selectedTasks = selectedTasks;
        this.task = task;
        this.checkedList = checkedList;
    }

    @Override
    public final boolean onLongClick(View it) {
        // Keeps the same task from being added twice; a long press on a task that is already
        // selected changes nothing.
        if (!selectedTasks.contains(task)) {
            if (TaskAdapter.TaskViewHolder.Companion == null) {
                throw null;
            }
            TaskAdapter.TaskViewHolder.colorsInitialized = true;
            viewHolder.cardView.setCardBackgroundColor(((Number) viewHolder.cardSelectedColor.getValue()).intValue());
            selectedTasks.add(task);
            checkedList.setValue(selectedTasks);
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
