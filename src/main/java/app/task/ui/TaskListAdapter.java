/*
 * Shows task lists as named rows in a RecyclerView and turns taps into calls on one Listener
 * supplied at construction. onCreateViewHolder gives each holder that listener. onBindViewHolder
 * then attaches a tap listener that reports the list's name through notifyAdded, and a long-press
 * listener that reports it through notifyRemoved.
 */
package app.task.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import d.a.a.a.dao.Listener;
import app.ui.util.ObservableHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TaskListAdapter extends ListAdapter<TaskList, RecyclerView.ViewHolder> {

    /**
     * Passed unchanged to every holder this adapter creates, so all rows report to the same
     * receiver.
     */
    public final Listener itemClickListener;

    public static final class TaskListViewHolder extends RecyclerView.ViewHolder {

        public final Listener itemClick;
        public final TextView nameView;
        public final LinearLayout container;

        public TaskListViewHolder(@NonNull View itemView, Listener iAdapterItemClick,
                                  DefaultConstructorMarker marker) {
            super(itemView);
            itemClick = iAdapterItemClick;
            // Both views are looked up once per holder and reused across binds.
            nameView = itemView.findViewById(R.id.taskListName);
            container = itemView.findViewById(R.id.taskList_container);
        }
    }

    public TaskListAdapter(Listener itemClickListener) {
        super(new ObservableHolder<TaskList>());
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskListViewHolder viewHolder = (TaskListViewHolder) holder;
        final TaskList taskList = getItem(position);
        viewHolder.nameView.setText(taskList.getName());
        // Listeners are rebuilt on every bind, so a recycled row reports the name of the list it
        // now shows.
        viewHolder.container.setOnClickListener(
                new TaskListClickListener(viewHolder, taskList)
        );
        viewHolder.container.setOnLongClickListener(
                new TaskListLongClickListener(viewHolder, taskList)
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_nav_recyclerview_itemview, parent, false);
        return new TaskListViewHolder(view, itemClickListener, null);
    }
}
