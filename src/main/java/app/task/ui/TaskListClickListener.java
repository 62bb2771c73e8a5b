/*
 * Reports a tapped task list by passing its name to the holder's listener through notifyAdded. The
 * name is read at tap time from the list captured at bind.
 */
package app.task.ui;

import android.view.View;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

public final class TaskListClickListener implements View.OnClickListener {

    public final TaskListAdapter.TaskListViewHolder viewHolder;
    public final TaskList taskList;

    public TaskListClickListener(TaskListAdapter.TaskListViewHolder viewHolder, TaskList taskList) {
        this.viewHolder = viewHolder;
        this.taskList = taskList;
    }

    @Override
    public final void onClick(View view) {
        this.viewHolder.itemClick.notifyAdded(taskList.getName());
    }
}
