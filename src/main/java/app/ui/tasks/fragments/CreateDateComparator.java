/*
 * Orders tasks newest first by comparing task2's create date to task1's, so a later-created task1
 * yields a negative result and sorts first.
 */
package app.ui.tasks.fragments;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import java.util.Comparator;

public final class CreateDateComparator<T> implements Comparator<Task> {
    public static final CreateDateComparator byCreateDate = new CreateDateComparator();

    @Override
    public int compare(Task task1, Task task2) {
        return task2.getCreateDate().compareTo(task1.getCreateDate());
    }
}
