/*
 * Navigation step from the home screen to the detail screen, carrying one task. It supplies the
 * nav-graph action id and packs the task under "editTask", the key that
 * DetailFragmentArgs.fromBundle reads back.
 */
package app.ui.tasks.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import androidx.navigation.NavDirections;

import java.io.Serializable;

public final class HomeToDetailAction implements NavDirections {

    public final Task task;

    public HomeToDetailAction(Task task) {
        this.task = task;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_detailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The branch is picked from Task's declared type, not from the value, so a null task is
        // still stored; Parcelable wins when Task implements both.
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
        // Two actions are equal when their tasks are equal or both null, which keeps equals
        // consistent with hashCode.
        return this == obj || ((obj instanceof HomeToDetailAction) &&
                (this.task == null ? ((HomeToDetailAction) obj).task == null
                        : this.task.equals(((HomeToDetailAction) obj).task)));
    }

    @Override
    public int hashCode() {
        Task task = this.task;
        return task != null ? task.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionHomeFragmentToDetailFragment(editTask=").append(task).append(")").toString();
    }
}
