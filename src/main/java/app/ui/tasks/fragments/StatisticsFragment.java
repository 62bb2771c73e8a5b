/*
 * Builds a statistics screen on DueTasksViewModel. The observed due tasks, sorted with
 * DueDateComparator.byDueDate, fill a RecyclerView through TaskDescriptionAdapter, with their
 * count shown beside it. A second observer shows how many task lists exist. The shared FAB is
 * rebound here to open an empty detail screen.
 */
package app.ui.tasks.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;
import app.room.repository.RoomRepository;
import app.task.ui.TaskDescriptionAdapter;
import app.viewmodel.DueTasksViewModel;
import app.viewmodel.ViewModelFactory;

import kotlin.collections.CollectionsKt;

/**
 * Shows the open tasks due after now in due-date order, with their number and the number of task
 * lists.
 */
public final class StatisticsFragment extends BaseFragment {

    /**
     * One adapter per fragment instance; onViewCreated attaches it to the list each time the view
     * is built.
     */
    public final TaskDescriptionAdapter taskAdapter = new TaskDescriptionAdapter();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.statistics_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DueTasksViewModel viewModel = new ViewModelProvider(this,
                new ViewModelFactory(new RoomRepository(requireContext().getApplicationContext())))
                .get(DueTasksViewModel.class);
        RecyclerView recyclerView = view.findViewById(R.id.statistics_tasks_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(taskAdapter);
        TextView dueCount = view.findViewById(R.id.statistics_due_count);
        TextView listCount = view.findViewById(R.id.statistics_list_count);
        viewModel.dueTasks.observe(getViewLifecycleOwner(), tasks -> {
            // sortedWith returns a new sorted list and leaves the emitted list as it was. The
            // count uses the emitted list, which has the same size.
            taskAdapter.submitList(CollectionsKt.sortedWith(tasks, DueDateComparator.byDueDate));
            dueCount.setText(getString(R.string.due_tasks) + ": " + tasks.size());
        });
        viewModel.taskLists.observe(getViewLifecycleOwner(), taskLists ->
                listCount.setText(getString(R.string.task_lists) + ": " + taskLists.size()));
        // Passing null as the task opens the detail screen for a new task.
        requireActivity().findViewById(R.id.goDetail_button).setOnClickListener(it ->
                NavHostFragment.findNavController(this).navigate(new StatisticsToDetailAction(null)));
    }
}
