/*
 * Opens the detail screen for one task on click: it wraps the task in a StatisticsToDetailAction
 * and hands that to the navigation controller found from the clicked view.
 */
package app.task.ui;

import android.view.View;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import helper.core.ui.util.CursorUtil;

import app.ui.tasks.fragments.StatisticsToDetailAction;

public final class OpenTaskClickListener implements View.OnClickListener {

    public final Task task;

    public OpenTaskClickListener(Task task) {
        this.task = task;
    }

    @Override
    public final void onClick(View it) {
        StatisticsToDetailAction action = new StatisticsToDetailAction(task);
        CursorUtil.findNavController(it).navigate(action);
    }
}
