/*
 * Handles a short click on a task card in one of two modes chosen by the static
 * TaskAdapter.TaskViewHolder.colorsInitialized flag. In selection mode it toggles the task in the
 * shared selectedTasks list, recolors the card to match and publishes the list through
 * checkedList. Otherwise it navigates to the detail screen through TasksToDetailAction.
 */
package app.task.ui;

import android.view.View;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import helper.core.ui.util.CursorUtil;

import app.ui.tasks.fragments.TasksToDetailAction;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public final class SelectTaskClickListener implements View.OnClickListener {

    public final Task task;

    public final TaskAdapter.TaskViewHolder viewHolder;
    /**
     * Mutated in place, and this same instance is what gets pushed into checkedList, so observers
     * receive the list object itself rather than a copy.
     */
    public final ArrayList<Task> selectedTasks;
    public final MutableLiveData<List<Task>> checkedList;

    public SelectTaskClickListener(TaskAdapter.TaskViewHolder viewHolder, ArrayList<Task> selectedTasks, Task task,
                                   MutableLiveData<List<Task>> checkedList) {
        this.viewHolder = viewHolder;
        this.selectedTasks = selectedTasks;
        this.task = task;
        this.checkedList = checkedList;
    }

    @Override
    public final void onClick(View it) {
        if (TaskAdapter.TaskViewHolder.Companion == null) {
            throw null;
        }
        if (TaskAdapter.TaskViewHolder.colorsInitialized) {
            // If the color changing check has been activated then color the clicked view according to its own case
            if (selectedTasks.contains(task)) {
                viewHolder.cardView.setCardBackgroundColor(((Number) viewHolder.cardNormalColor.getValue()).intValue());
                selectedTasks.remove(task);
            } else {
                viewHolder.cardView.setCardBackgroundColor(((Number) viewHolder.cardSelectedColor.getValue()).intValue());
                selectedTasks.add(task);
            }

            // Runs after every toggle, including one that empties the list, so observers are told
            // about deselections too.
            checkedList.setValue(selectedTasks);
        } else if (!TaskAdapter.TaskViewHolder.colorsInitialized) {
            // If not then open up the detail page when the view is clicked
            TasksToDetailAction action = new TasksToDetailAction(task);
            CursorUtil.findNavController(it).navigate(action);
        }
    }
}
