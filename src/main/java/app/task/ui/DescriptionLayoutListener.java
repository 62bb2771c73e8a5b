/*
 * Runs after the description view has been laid out, to fit the task's description into the height
 * the view received. It derives a line count from that height, caps the view at that many lines
 * and ends any overflow with an ellipsis.
 */
package app.task.ui;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.cylaren.furkan.modernnotepad.local.room.model.Task;

/**
 * Should set max lines according to text view's height.
 * **/
public final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TaskDescriptionAdapter.TaskDescriptionHolder holder;
    public final Task task;

    public DescriptionLayoutListener(TaskDescriptionAdapter.TaskDescriptionHolder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        TextView taskDesc = holder.descriptionView;
        // Integer division drops a partial line: a height of 100 px with a line height of 30 px
        // gives 3 lines.
        int lines = taskDesc.getHeight() / taskDesc.getLineHeight();
        taskDesc.setText(task.getDescription());
        taskDesc.setMaxLines(lines);
        taskDesc.setEllipsize(TextUtils.TruncateAt.END);
        taskDesc = holder.descriptionView;
        // Unregistering keeps later layout passes from running this again and resetting the text.
        taskDesc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
