/*
 * Orders tasks by ascending due date, earliest first; a null due date on the first task throws
 * NullPointerException explicitly rather than being sorted.
 */
package app.ui.tasks.fragments;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import java.util.Comparator;
import java.util.Date;

public final class DueDateComparator<T> implements Comparator<Task> {

    public static final DueDateComparator byDueDate = new DueDateComparator();

    @Override
    public int compare(Task task1, Task task2) {
        Date dueDate = task1.getDueDate();
        if (dueDate == null) {
            throw new NullPointerException();
        }
        return dueDate.compareTo(task2.getDueDate());
    }
}
