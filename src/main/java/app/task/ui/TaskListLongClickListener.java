/*
 * Reports a long-pressed task list by passing its name to the holder's listener through
 * notifyRemoved.
 */
package app.task.ui;

import android.view.View;

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

public final class TaskListLongClickListener implements View.OnLongClickListener {

    public final TaskListAdapter.TaskListViewHolder viewHolder;
    public final TaskList taskList;

    public TaskListLongClickListener(TaskListAdapter.TaskListViewHolder viewHolder, TaskList taskList) {
        this.viewHolder = viewHolder;
        this.taskList = taskList;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.viewHolder.itemClick.notifyRemoved(taskList.getName());
        // Returning true consumes the long press, so no click is delivered for it as well.
        return true;
    }
}
