/*
 * Binds tasks into statistics_task_item cards, using a ListAdapter that diffs lists with
 * ObservableHolder. onBindViewHolder sets the name at once. It hands the description to a global
 * layout listener, which runs after layout, once the text view's size is known. Each card also
 * gets a click listener bound to its task.
 */
package app.task.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import app.ui.util.ObservableHolder;

/**
 * Adapter for the statistics screen's task cards: the name, the description cut to the card's
 * height, and a click that opens the task.
 */
public final class TaskDescriptionAdapter extends ListAdapter<Task, TaskDescriptionAdapter.TaskDescriptionHolder> {

    public TaskDescriptionAdapter() {
        super(new ObservableHolder<>());
    }

    @Override
    public void onBindViewHolder(@NonNull TaskDescriptionHolder holder, int position) {
        Task task = getItem(position);
        holder.nameView.setText(task.getName());
        // Holders are recycled, so both listeners are created on every bind for the task now at
        // this position.
        holder.descriptionView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new DescriptionLayoutListener(holder, task));
        holder.card.setOnClickListener(new OpenTaskClickListener(task));
    }

    @NonNull
    @Override
    public TaskDescriptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.statistics_task_item, parent, false);
        return new TaskDescriptionHolder(view);
    }

    public static final class TaskDescriptionHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView descriptionView;
        public final CardView card;

        public TaskDescriptionHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.statistics_task_name);
            descriptionView = itemView.findViewById(R.id.statistics_task_description);
            // The layout's root must be the CardView itself, or this cast throws.
            card = (CardView) itemView;
        }
    }
}
