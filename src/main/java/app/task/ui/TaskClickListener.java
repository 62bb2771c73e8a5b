/*
 * Opens a task's detail screen on a tap. It casts the stored object to Task, wraps it in a
 * HomeToDetailAction and navigates with the controller found from the tapped view.
 */
package app.task.ui;

import android.view.View;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import app.ui.tasks.fragments.HomeToDetailAction;

import helper.core.ui.util.CursorUtil;

public final class TaskClickListener implements View.OnClickListener {

    public final Object object;

    public TaskClickListener(Object objectToPass) {
        object = objectToPass;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException if the constructor received anything other than a Task.
        Task task = (Task) object;
        HomeToDetailAction homeToDetailAction = new HomeToDetailAction(task);
        CursorUtil.findNavController(view).navigate(homeToDetailAction);
    }
}
