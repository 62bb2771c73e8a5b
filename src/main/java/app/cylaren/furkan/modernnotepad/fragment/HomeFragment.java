/*
 * Drives the home screen: a greeting picked by the hour, a horizontal row of task lists and a
 * vertical list of tasks, both filled from LiveData on an AllTasksViewModel. The view model comes
 * from ViewModelLazy, scoped to this fragment's own ViewModelStore and built by a factory over a
 * RoomRepository. Each tasks update is sorted, kept in the tasks field and submitted to
 * taskAdapter. The search box (filterTasks) and onItemClick then submit filtered subsets of that
 * kept list without changing it. Views are reached through an id-keyed cache that is emptied when
 * the view is destroyed.
 */
package app.cylaren.furkan.modernnotepad.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import notes.app.shared.core.adapter.ListItemAdapter;
import app.room.repository.RoomRepository;
import notes.app.shared.core.listener.ItemListener;
import app.ui.tasks.fragments.BaseFragment;
import app.ui.tasks.fragments.CreateDateComparator;
import app.viewmodel.AllTasksViewModel;
import app.viewmodel.ViewModelFactory;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class HomeFragment extends BaseFragment implements ItemListener, SearchView.OnQueryTextListener {
    public final kotlin.Lazy navControllerLazy;
    public final kotlin.Lazy viewModelLazy;

    public HomeFragment() {
        // NavHostFragment is not looked up here. The provider runs on the first getValue, which
        // NavClickListener triggers on a click.
        navControllerLazy = kotlin.LazyKt.lazy(new NavControllerProvider());
        HomeViewModelProvider factoryProvider = new HomeViewModelProvider();
        FragmentProvider ownerProvider = new FragmentProvider(this);
        kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(AllTasksViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerProvider);
        // ViewModelLazy calls the store and factory providers only on its first getValue, in
        // onViewCreated, when the fragment is attached. Later calls return the same view model.
        viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProvider, factoryProvider);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((NestedScrollView) findCachedView(R.id.home_container)).requestFocus();
        ((SearchView) findCachedView(R.id.home_searchView)).setOnQueryTextListener(this);
        ((FloatingActionButton) requireActivity().findViewById(R.id.goDetail_button)).setOnClickListener(new NavClickListener(0, this));

        RecyclerView recyclerView1 = (RecyclerView) findCachedView(R.id.home_tasks_recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView1, "home_tasks_recyclerView");
        Context context = getContext();

        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.home_taskLists_recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "home_taskLists_recyclerView");
        // Tasks scroll vertically and task lists scroll horizontally.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // This second lookup of the same id is served from viewCache.
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.home_tasks_recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "home_tasks_recyclerView");
        // Both adapters are fields created with the fragment, so they outlive any one view.
        // onDestroyView detaches them again.
        recyclerView3.setAdapter(taskAdapter);
        RecyclerView recyclerView4 = (RecyclerView) findCachedView(R.id.home_taskLists_recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "home_taskLists_recyclerView");
        recyclerView4.setAdapter(taskListAdapter);
        Calendar calendar = Calendar.getInstance();

        // The greeting depends on the hour of the day
        int timeNow = calendar.get(Calendar.HOUR_OF_DAY);
        TextView textView;
        String message;
        // Hours 6 through 11 take the morning greeting, 12 through 17 the afternoon one, and every
        // other hour the night one. Only the afternoon and night texts get a trailing comma,
        // because "%s," appends "," to the string.
        if (timeNow < 6 || timeNow > 11) {
            if (timeNow < 12 || timeNow > 17) {
                textView = (TextView) findCachedView(R.id.home_title);
                Intrinsics.checkNotNullExpressionValue(textView, "home_title");
                String format = String.format("%s,", this.getString(R.string.good_night));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                message = format;
            } else {
                textView = (TextView) findCachedView(R.id.home_title);
                Intrinsics.checkNotNullExpressionValue(textView, "home_title");
                String format = String.format("%s,", this.getString(R.string.good_afternoon));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                message = format;
            }
        } else {
            textView = (TextView) findCachedView(R.id.home_title);
            Intrinsics.checkNotNullExpressionValue(textView, "home_title");
            message = getString(R.string.good_morning);
        }

        textView.setText(message);
        textView = (TextView) findCachedView(R.id.home_subtitle);
        Intrinsics.checkNotNullExpressionValue(textView, "home_subtitle");
        // "%s" returns the string unchanged.
        String format = String.format("%s", this.getString(R.string.home_page_subtitle_1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        ((AllTasksViewModel) this.viewModelLazy.getValue()).taskLists.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List list = (List) o;
                HomeFragment.this.taskListAdapter.submitList(list);
                // The latest task lists are kept alongside what the adapter shows.
                HomeFragment.this.taskLists = list;
            }
        });
        ((AllTasksViewModel) this.viewModelLazy.getValue()).tasks.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List list = (List) o;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // tasks holds the result sorted newest first. Both filters read this field, so
                // they start from that result, not from the raw list.
                HomeFragment.this.tasks = kotlin.collections.CollectionsKt.sortedWith(list, CreateDateComparator.byCreateDate);
                HomeFragment.this.taskAdapter.submitList(HomeFragment.this.tasks);
            }
        });
        ((TextView) findCachedView(R.id.view_all_tasks)).setOnClickListener(new NavClickListener(1, this));
    }

    /**
     * The task adapter gets no listener. Only the task-list adapter below gets this fragment as
     * its ItemListener.
     */
    public final ListItemAdapter<Task> taskAdapter = new ListItemAdapter<>(null);
    public final ListItemAdapter<TaskList> taskListAdapter = new ListItemAdapter<>(this);

    // Shows only the tasks whose task list name matches the given text
    @Override
    public void onItemClick(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        List storedTasks = tasks;
        // If tasks is null (no update yet) or empty, nothing is submitted and the adapter keeps
        // what it shows.
        boolean noTasks = storedTasks == null || storedTasks.isEmpty();
        if (!noTasks) {
            ListAdapter taskAdapter;
            List shownTasks;
            // Empty text restores the full sorted list.
            if (Intrinsics.areEqual(text, "")) {
                taskAdapter = this.taskAdapter;
                shownTasks = this.tasks;
            } else {
                List matchingTasks = new ArrayList();
                List taskSource = this.tasks;
                Intrinsics.checkNotNull(taskSource);
                Iterator iterator = taskSource.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    Task task = (Task) element;
                    String taskListName = task.getTaskListName();
                    // The comparison ignores case and needs the whole name to match, so "work"
                    // matches a list named "Work" but not "Work items". A null list name never
                    // matches, since text is non-null.
                    boolean matches = kotlin.text.StringsKt.equals(taskListName, text, true);
                    if (matches)
                        matchingTasks.add(element);
                }

                taskAdapter = this.taskAdapter;
                shownTasks = matchingTasks;
            }
            // The filtered list replaces whatever the search box last submitted; the two filters
            // do not combine.
            taskAdapter.submitList(shownTasks);
        }
    }

    @Override
    public void onItemAction(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        throw new kotlin.NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public final View findCachedView(int key) {
        if (this.viewCache == null)
            viewCache = new HashMap();

        View view = (View) viewCache.get(key);
        View result;
        if (view == null) {
            // With no view (before onCreateView or after onDestroyView), null is returned and
            // nothing is cached.
            View root = getView();
            if (root == null) {
                result = null;
            } else {
                view = root.findViewById(key);
                result = view;
                // As in the activity, a null result is stored, but get cannot tell it from a
                // missing key, so that id is searched again next time.
                viewCache.put(key, view);
            }
        } else {
            result = view;
        }

        return result;
    }

    @Override
    public final void onDestroyView() {
        RecyclerView recyclerView;

        // The adapters are detached before super.onDestroyView, while getView is still non-null
        // and the lookups work. Detaching lets each RecyclerView unregister from its long-lived
        // adapter.
        recyclerView = (RecyclerView) findCachedView(R.id.home_tasks_recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "home_tasks_recyclerView");
        recyclerView.setAdapter(null);
        recyclerView = (RecyclerView) findCachedView(R.id.home_taskLists_recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "home_taskLists_recyclerView");
        recyclerView.setAdapter(null);
        super.onDestroyView();
        // The cache is cleared after the view goes, so views from this view are not returned for
        // the next one.
        HashMap cache = this.viewCache;
        if (cache != null)
            cache.clear();

    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null)
            cache.clear();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.filterTasks(newText);
        // Returning false leaves the SearchView's default behavior in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String newText) {
        this.filterTasks(newText);
        return false;
    }

    // Shows only the tasks whose name or description matches the given text
    public final void filterTasks(String newText) {
        List tasks = this.tasks;
        boolean noTasks = tasks == null || tasks.isEmpty();
        // A null query, or no tasks yet, leaves the list unchanged.
        if (!noTasks && newText != null) {
            ListAdapter taskAdapter;
            List shownTasks;
            // Clearing the search box restores the full sorted list.
            if (Intrinsics.areEqual(newText, "")) {
                taskAdapter = this.taskAdapter;
                shownTasks = this.tasks;
            } else {
                List filteredTasks = new ArrayList();
                List taskSource = this.tasks;
                Intrinsics.checkNotNull(taskSource);
                Iterator iterator = taskSource.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    Task task = (Task) element;
                    boolean matches;
                    // A task matches when its name or description contains the text, ignoring
                    // case. For example, "MIL" matches a task named "Buy milk". Each call filters
                    // the full stored list, so typing "mi" and then "mil" does not narrow the
                    // previous result.
                    if (!kotlin.text.StringsKt.contains(task.getName(), newText, true) && !kotlin.text.StringsKt.contains(task.getDescription(), newText, true)) {
                        matches = false;
                    } else {
                        matches = true;
                    }

                    if (matches)
                        filteredTasks.add(element);
                }
                taskAdapter = this.taskAdapter;
                shownTasks = filteredTasks;
            }
            taskAdapter.submitList(shownTasks);
        }
    }

    public HashMap viewCache;
    /**
     * This is null until the first tasks update. It holds the sorted list that both filters read.
     */
    public List<Task> tasks;
    public List<TaskList> taskLists;

    public static final KProperty[] propertyDelegates;

    final class NavControllerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            // NavHostFragment.findNavController searches this fragment and its parents for the
            // NavHostFragment, so it needs the fragment to be attached.
            return NavHostFragment.findNavController(HomeFragment.this);
        }

        NavControllerProvider() {
            super(0);
        }
    }

    final class HomeViewModelProvider extends Lambda<ViewModelFactory> implements kotlin.jvm.functions.Function0<ViewModelFactory> {

        @Override
        public final ViewModelFactory invoke() {
            // The application context is used so the repository is not tied to this fragment's
            // context.
            Context context = HomeFragment.this.requireContext().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext().applicationContext");
            RoomRepository taskRepository = new RoomRepository(context);
            return new ViewModelFactory(taskRepository);

        }

        HomeViewModelProvider() {
            super(0);
        }
    }

    static {
        PropertyReference1Impl navControllerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeFragment.class), "navController",
                "getNavController()Landroidx/navigation/NavController;");
        Reflection.property1(navControllerProperty);
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeFragment.class), "homeFragmentVM",
                "getHomeFragmentVM()Lapp/cylaren/furkan/modernnotepad/viewmodel/HomeFragmentVM;");
        Reflection.property1(viewModelProperty);
        // Slot 0 holds the navController property reference and slot 1 the view model property
        // reference.
        propertyDelegates = new KProperty[]{
                navControllerProperty,
                viewModelProperty
        };
    }
}
