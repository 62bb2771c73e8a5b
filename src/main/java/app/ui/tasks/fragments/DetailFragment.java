/*
 * Edits one task or creates a new one. onViewCreated fills the fields from the "editTask"
 * argument, fills the list spinner from the view model, and turns the activity's shared FAB into a
 * save button. The two Calendar fields hold the picked due and reminder moments.
 * DueDateSetListener and ReminderDateSetListener write the day into them and go on to a time
 * picker; the save handler reads them. Saving updates the row or inserts a new one, schedules a
 * reminder when one is set, and returns to the previous screen.
 */
package app.ui.tasks.fragments;

import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;
import app.prefs.TaskListPrefs;
import app.reminder.ReminderHelper;
import app.room.repository.RoomRepository;
import app.viewmodel.DateFilterViewModel;
import app.viewmodel.ViewModelFactory;

import com.google.android.material.textfield.TextInputEditText;

import helper.core.ui.util.CursorUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows the task passed as "editTask", or an empty one when it is null. The shared FAB saves it.
 */
public final class DetailFragment extends BaseFragment {

    /**
     * Both start at the current moment, so the pickers open on today when the task has no date.
     * They are public so that the listeners in this package can write them.
     */
    public final Calendar selectedDueDate = Calendar.getInstance();
    public final Calendar selectedReminderDate = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The factory gets a repository built on the application context.
        DateFilterViewModel viewModel = new ViewModelProvider(this,
                new ViewModelFactory(new RoomRepository(requireContext().getApplicationContext()))).get(DateFilterViewModel.class);
        Task editTask = DetailFragmentArgs.fromBundle(requireArguments()).task;
        TextInputEditText name = view.findViewById(R.id.task_name);
        TextInputEditText description = view.findViewById(R.id.task_description);
        TextInputEditText dueDate = view.findViewById(R.id.task_dueDate);
        TextInputEditText reminder = view.findViewById(R.id.reminder_picker);
        Spinner taskList = view.findViewById(R.id.task_list_spinner);
        if (editTask != null) {
            name.setText(editTask.getName());
            description.setText(editTask.getDescription());
            // Each stored date is copied into its Calendar, so the picker opens on it, and is
            // shown in its field. A null date leaves the field empty.
            showDate(dueDate, selectedDueDate, editTask.getDueDate());
            showDate(reminder, selectedReminderDate, editTask.getReminderDate());
            View delete = view.findViewById(R.id.delete_task_button);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> {
                viewModel.deleteTask(editTask);
                NavHostFragment.findNavController(this).navigateUp();
            });
        }
        // A new task defaults to the list stored in TaskListPrefs; an existing task keeps its own
        // list.
        String listName = editTask != null ? editTask.getTaskListName() : TaskListPrefs.getSelectedTaskList(requireContext());
        // Each emission rebuilds the spinner from the list names and selects listName by its
        // position among them.
        viewModel.taskLists.observe(getViewLifecycleOwner(), lists -> {
            List<String> names = new ArrayList<>();
            for (TaskList list : lists) {
                names.add(list.getName());
            }
            taskList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names));
            taskList.setSelection(names.indexOf(listName));
        });
        dueDate.setOnClickListener(v -> new DatePickerDialog(requireContext(), new DueDateSetListener(this),
                selectedDueDate.get(Calendar.YEAR), selectedDueDate.get(Calendar.MONTH), selectedDueDate.get(Calendar.DAY_OF_MONTH)).show());
        reminder.setOnClickListener(v -> new DatePickerDialog(requireContext(), new ReminderDateSetListener(this),
                selectedReminderDate.get(Calendar.YEAR), selectedReminderDate.get(Calendar.MONTH), selectedReminderDate.get(Calendar.DAY_OF_MONTH)).show());
        // The FAB is shared with other screens, so this screen replaces its click listener with
        // the save action.
        requireActivity().findViewById(R.id.goDetail_button).setOnClickListener(v -> {
            // An empty date field means no date was picked.
            Date due = dueDate.getText().length() == 0 ? null : selectedDueDate.getTime();
            Date reminderDate = reminder.getText().length() == 0 ? null : selectedReminderDate.getTime();
            // A new task starts out not completed, created now, with no complete date, in the list
            // picked in the spinner.
            if (editTask == null) {
                Task task = new Task(name.getText().toString(), description.getText().toString(), false, new Date(),
                        due, null, reminderDate, (String) taskList.getSelectedItem());
                // The new row id arrives in insertedTaskId; the reminder is set for that id.
                viewModel.insertedTaskId.observe(getViewLifecycleOwner(), id -> {
                    if (reminderDate != null) {
                        task.setId(id);
                        ReminderHelper.setReminder(requireContext(), task);
                    }
                    NavHostFragment.findNavController(this).navigateUp();
                });
                // The insert runs after the observer is attached, so the reminder's work name uses
                // the real row id instead of whatever id the task had before insertion.
                viewModel.insertTask(task);
            } else {
                // Completion state, creation time and complete date carry over from the edited
                // task. The copied id makes updateTask change that same row. The reminder reuses
                // the task's work name, so a new time replaces the pending one.
                Task task = new Task(name.getText().toString(), description.getText().toString(), editTask.isCompleted(),
                        editTask.getCreateDate(), due, editTask.getCompleteDate(), reminderDate, (String) taskList.getSelectedItem());
                task.setId(editTask.getId());
                viewModel.updateTask(task);
                if (reminderDate != null) {
                    ReminderHelper.setReminder(requireContext(), task);
                }
                NavHostFragment.findNavController(this).navigateUp();
            }
        });
    }

    /**
     * Does nothing for a null date. The field then stays empty, and the save handler reads an
     * empty field as no date.
     */
    private void showDate(TextInputEditText field, Calendar calendar, Date date) {
        if (date != null) {
            calendar.setTime(date);
            field.setText(CursorUtil.formatDate(date));
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, getClockIcon(), null);
        }
    }

    /**
     * Looks up a view in this fragment's layout; requireView throws if the view has not been
     * created.
     */
    public View findViewById(int id) {
        return requireView().findViewById(id);
    }

    /**
     * The icon shown at the end of a date field that holds a value.
     */
    public Drawable getClockIcon() {
        return ContextCompat.getDrawable(requireContext(), R.drawable.ic_clock);
    }
}
