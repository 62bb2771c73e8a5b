/*
 * Binds tasks to cards in a RecyclerView and keeps a multi-selection of tasks. tempCheckedList
 * holds the selected tasks, and checkedList carries them to observers as LiveData. Both are handed
 * to the click and long-click listeners bound on each card, while binding only reads the selection
 * to pick the card color. Each bind also sets a status label from the due and completion dates,
 * and a date line chosen by sortType. Because the date line is chosen at bind time, a new sortType
 * shows only on cards bound afterwards.
 */
package app.task.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;

import app.ui.util.ObservableHolder;

import helper.core.ui.util.CursorUtil;

import com.google.android.material.card.MaterialCardView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TaskAdapter extends ListAdapter<Task, RecyclerView.ViewHolder> {

    /**
     * Membership is tested with contains, so whether a task counts as selected depends on Task's
     * equals.
     */
    public final ArrayList<Task> tempCheckedList;
    /**
     * clearSelection posts the same list object that tempCheckedList holds, not a copy.
     */
    public final MutableLiveData<List<Task>> checkedList;
    /**
     * Chooses which date the card's date line shows. It starts as DEFAULT.
     */
    public SortType sortType;

    public TaskAdapter() {
        // ObservableHolder is passed where ListAdapter expects its item callback, so it decides
        // how submitted lists are diffed.
        super(new ObservableHolder<>());
        tempCheckedList = new ArrayList<>();
        checkedList = new MutableLiveData<>();
        sortType = SortType.DEFAULT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TaskViewHolder taskHolder = (TaskViewHolder) holder;
        final Task task = getItem(position);

        View itemView = taskHolder.itemView;
        Context context = itemView.getContext();
        taskHolder.nameView.setText(task.getName());

        final String desc = task.getDescription();
        taskHolder.descriptionView.setText(desc);

        CardView materialCard = taskHolder.cardView;
        // Views are recycled, so both branches must set a color. Otherwise a reused card could
        // keep the highlight of the task it showed before.
        if (tempCheckedList.contains(task)) {
            // The lazy value resolves the color resource on first access and reuses it for this
            // holder afterwards.
            materialCard.setCardBackgroundColor(((Number) taskHolder.cardSelectedColor.getValue()).intValue());
        } else {
            materialCard.setCardBackgroundColor(((Number) taskHolder.cardNormalColor.getValue()).intValue());
        }

        // New listeners are created on each bind so that they capture this position's task rather
        // than one from an earlier bind.
        View.OnClickListener listener =
                new SelectTaskClickListener(taskHolder, tempCheckedList, task, checkedList);
        taskHolder.cardView.setOnClickListener(listener);

        View.OnLongClickListener longClickListener =
                new SelectTaskLongClickListener(taskHolder, tempCheckedList, task, checkedList);
        taskHolder.cardView.setOnLongClickListener(longClickListener);

        Date now = new Date();
        // A completion date takes precedence: a completed task shows the completed label whatever
        // its due date.
        if (task.getCompleteDate() == null) {
            if (task.getDueDate() == null) {
                taskHolder.statusView.setVisibility(View.GONE);
            } else {
                taskHolder.statusView.setVisibility(View.VISIBLE);
                // Active means the due time is still in the future. A task due in one hour gives a
                // negative difference and the active label, while a due time equal to now or
                // earlier counts as overdue.
                boolean isActive = now.getTime() - task.getDueDate().getTime() < 0;
                if (isActive) {
                    taskHolder.statusView.setText(context.getString(R.string.task_status_active));
                    taskHolder.statusView.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.white, null)
                    );
                } else {
                    taskHolder.statusView.setText(context.getString(R.string.overdue));
                    taskHolder.statusView.setTextColor(
                            ResourcesCompat.getColor(context.getResources(), R.color.negativeColor, null)
                    );
                }
            }
        } else {
            taskHolder.statusView.setVisibility(View.VISIBLE);
            taskHolder.statusView.setText(context.getString(R.string.task_status_completed));
            taskHolder.statusView.setTextColor(
                    ResourcesCompat.getColor(context.getResources(), R.color.positiveColor, null));
        }

        Date date;
        // DEFAULT shows the due date just as SORT_BY_DUE_DATE does. A missing date hides the line,
        // and SORT_BY_NAME always hides it.
        switch (sortType) {
            case SORT_BY_DUE_DATE:
                if (task.getDueDate() == null) {
                    taskHolder.dateInfoView.setVisibility(View.GONE);
                } else {
                    taskHolder.dateInfoView.setVisibility(View.VISIBLE);
                    String s = context.getString(R.string.hint_due_date) + ": " +
                            CursorUtil.formatDate(task.getDueDate());
                    taskHolder.dateInfoView.setText(s);
                }
                break;
            case SORT_BY_CREATE_DATE:
                taskHolder.dateInfoView.setVisibility(View.VISIBLE);
                String s = context.getString(R.string.sort_by_createDate) + ": " +
                        CursorUtil.formatDate(task.getCreateDate());

                taskHolder.dateInfoView.setText(s);
                break;
            case SORT_BY_COMPLETE_DATE:
                if (task.getCompleteDate() == null) {
                    taskHolder.dateInfoView.setVisibility(View.GONE);
                    break;
                }
                taskHolder.dateInfoView.setVisibility(View.VISIBLE);
                date = task.getCompleteDate();
                // s was declared in the create-date case. Java switch cases share one scope, so
                // the same variable is reused here.
                s = context.getString(R.string.sort_by_completeDate) + ": " +
                        CursorUtil.formatDate(date);
                taskHolder.dateInfoView.setText(s);
                break;
            case DEFAULT:
                if (task.getDueDate() == null) {
                    taskHolder.dateInfoView.setVisibility(View.GONE);
                } else {
                    taskHolder.dateInfoView.setVisibility(View.VISIBLE);
                    date = task.getDueDate();
                    s = context.getString(R.string.hint_due_date) + ": " +
                            CursorUtil.formatDate(date);
                    taskHolder.dateInfoView.setText(s);
                }
                break;
            case SORT_BY_NAME:
                taskHolder.dateInfoView.setVisibility(View.GONE);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_list_itemview, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // colorsInitialized is static, so this reset reaches every holder, not only this
        // adapter's.
        TaskViewHolder.colorsInitialized = false;
    }

    /**
     * Empties the selection and then republishes it, so observers receive an empty list. It also
     * resets the static flag, as attaching does.
     */
    public final void clearSelection() {
        tempCheckedList.clear();
        checkedList.setValue(tempCheckedList);
        TaskViewHolder.colorsInitialized = false;
    }

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {

        public static final KProperty[] colorProperties;
        public static final Companion Companion;
        public final TextView nameView;
        public final TextView descriptionView;
        public final TextView dateInfoView;
        public final TextView statusView;
        public final CardView cardView;
        public final Lazy cardNormalColor;
        public final Lazy cardSelectedColor;
        /**
         * Static, so one value is shared by every holder of every adapter instance.
         */
        public static boolean colorsInitialized;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.task_name);
            descriptionView = itemView.findViewById(R.id.task_description);
            dateInfoView = itemView.findViewById(R.id.task_date_info);
            statusView = itemView.findViewById(R.id.task_status);

            // The container is a MaterialCardView, held through its CardView supertype.
            cardView = (MaterialCardView) itemView.findViewById(R.id.item_container);

            // Index 0 resolves the normal color and index 1 the selected color, each only when
            // first read.
            cardNormalColor = kotlin.LazyKt.lazy(new CardColorProvider(0, itemView));
            cardSelectedColor = kotlin.LazyKt.lazy(new CardColorProvider(1, itemView));
        }

        static {
            // Kotlin property references for the two lazy color fields, built once when the class
            // loads.
            KProperty[] properties = {
                    Reflection.property1(
                            new PropertyReference1Impl(
                                    Reflection.getOrCreateKotlinClass(TaskViewHolder.class),
                                    "cardNormalColor", "getCardNormalColor()I")),
                    Reflection.property1(
                            new PropertyReference1Impl(
                                    Reflection.getOrCreateKotlinClass(TaskViewHolder.class),
                                    "cardSelectedColor", "getCardSelectedColor()I"))
            };
            colorProperties = properties;
            // Companion has no members and is created once when the class loads.
            Companion = new Companion(null);
        }

        public static final class Companion {

            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * Each constant has a case in the date-line switch in onBindViewHolder. A constant added
     * without a case would leave the line as the recycled view last had it.
     */
    public enum SortType {
        DEFAULT, SORT_BY_NAME, SORT_BY_CREATE_DATE, SORT_BY_DUE_DATE, SORT_BY_COMPLETE_DATE
    }
}
