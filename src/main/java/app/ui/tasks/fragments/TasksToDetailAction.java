/*
 * Navigation step from the task list to the detail screen, created by SelectTaskClickListener when
 * no selection is active. It gives the tasks-to-detail action id and a Bundle with the task under
 * "editTask" for DetailFragmentArgs.
 */
package app.ui.tasks.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import androidx.navigation.NavDirections;

import java.io.Serializable;

public final class TasksToDetailAction implements NavDirections {

    public final Task task;

    public TasksToDetailAction(Task task) {
        this.task = task;
    }

    @Override
    public int getActionId() {
        return R.id.action_tasksFragment_to_detailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Parcelable is tried first; the check is made on the Task class, so every call takes the
        // same branch and a null task is still written.
        if (Parcelable.class.isAssignableFrom(Task.class)) {
            result.putParcelable("editTask", this.task);
        } else if (Serializable.class.isAssignableFrom(Task.class)) {
            result.putSerializable("editTask", (Serializable) (Object) this.task);
        } else {
            throw new UnsupportedOperationException(Task.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal tasks, or two null tasks, make two actions equal, matching hashCode.
        return this == obj || ((obj instanceof TasksToDetailAction) &&
                (this.task == null ? ((TasksToDetailAction) obj).task == null
                        : this.task.equals(((TasksToDetailAction) obj).task)));
    }

    @Override
    public int hashCode() {
        Task task = this.task;
        return task != null ? task.hashCode() : 0;
    }

    public String toString() {
        return new StringBuilder("ActionTasksFragmentToDetailFragment(editTask=").append(task).append(")").toString();
    }
}
