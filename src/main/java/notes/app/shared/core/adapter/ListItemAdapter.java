/*
 * Adapts home-screen items that are either TaskList or Task in one ListAdapter, diffed with
 * ObservableHolder. getItemViewType marks lists as 0 and everything else as 1. onCreateViewHolder
 * inflates the list card or the task row according to that type, and onBindViewHolder casts each
 * item by its class. List rows get a SelectionClickListener holding the holder, the item and the
 * listener; task rows get a TaskClickListener for their task.
 */
package notes.app.shared.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;
import app.task.ui.SelectionClickListener;
import app.task.ui.SelectionState;
import app.task.ui.TaskClickListener;
import app.ui.util.ObservableHolder;

import notes.app.shared.core.listener.ItemListener;

/**
 * Home's rows: a TaskList shows as a selectable card, a Task as its name and description.
 */
public final class ListItemAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {

    public final ItemListener listener;

    public ListItemAdapter(ItemListener listener) {
        super(new ObservableHolder<T>());
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a TaskList is treated as a Task, and binding casts it to Task, so
        // items of any other type would throw.
        return getItem(position) instanceof TaskList ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0)
            return new SelectionState.SelectionViewHolder(inflater.inflate(R.layout.home_tasklist_item, parent, false));
        // RecyclerView.ViewHolder is abstract, so the plain task row uses an empty anonymous
        // subclass.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.home_task_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        View view = holder.itemView;
        if (item instanceof TaskList) {
            ((TextView) view.findViewById(R.id.taskList_name)).setText(((TaskList) item).getName());
            // The cast holds because onCreateViewHolder always gives type-0 items a
            // SelectionViewHolder.
            view.setOnClickListener(new SelectionClickListener((SelectionState.SelectionViewHolder) holder, item, listener));
        } else {
            Task task = (Task) item;
            ((TextView) view.findViewById(R.id.task_name)).setText(task.getName());
            ((TextView) view.findViewById(R.id.task_description)).setText(task.getDescription());
            view.setOnClickListener(new TaskClickListener(task));
        }
    }
}
