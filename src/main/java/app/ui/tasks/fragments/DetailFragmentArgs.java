/*
 * Holds the detail screen's task argument and rebuilds it from the Bundle that HomeToDetailAction,
 * StatisticsToDetailAction and TasksToDetailAction fill under the key "editTask". Equality and the
 * hash code follow the wrapped task, and two null tasks count as equal.
 */
package app.ui.tasks.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import java.io.Serializable;

public final class DetailFragmentArgs {

    public final Task task;

    public DetailFragmentArgs(Task task) {
        this.task = task;
    }

    public static final DetailFragmentArgs fromBundle(Bundle bundle) {
        return ArgsFactory.create(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof DetailFragmentArgs) &&
                (this.task == null ? ((DetailFragmentArgs) obj).task == null
                        : this.task.equals(((DetailFragmentArgs) obj).task)));
    }

    @Override
    public int hashCode() {
        Task task = this.task;
        return task != null ? task.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("DetailFragmentArgs(editTask=").append(task).append(")").toString();
    }

    public static final class ArgsFactory {
        public static final DetailFragmentArgs create(Bundle bundle) {
            // The class loader must be set before reading, so that a parcelled Task can be
            // unmarshalled into its own class.
            bundle.setClassLoader(DetailFragmentArgs.class.getClassLoader());
            // A missing key throws, but a key that is present with a null value yields args whose
            // task is null.
            if (!bundle.containsKey("editTask")) {
                throw new IllegalArgumentException("Required argument \"editTask\" is missing and does not have an android:defaultValue");
            }
            if (!Parcelable.class.isAssignableFrom(Task.class) &&
                    !Serializable.class.isAssignableFrom(Task.class)) {
                throw new UnsupportedOperationException(Task.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            return new DetailFragmentArgs((Task) bundle.get("editTask"));
        }
    }
}
