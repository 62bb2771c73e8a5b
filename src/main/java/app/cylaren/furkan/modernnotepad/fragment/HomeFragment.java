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

import notes.app.shared.core.ViewIds;
import notes.app.shared.core.adapter.ListItemAdapter;
import notes.app.shared.core.data.repository.TaskRepository;
import notes.app.shared.core.listener.ItemListener;
import app.ui.tasks.fragments.BaseFragment;
import notes.app.shared.core.ui.TaskComparator;
import notes.app.shared.core.viewmodel.HomeFragmentVM;
import app.viewmodel.ViewModelFactory;

import f.p.r;
import f.p.y;
import f.t.d.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import l.p.c.h_2;
import l.p.c.j_2;
import l.p.c.l_2;
import l.s.e_2;

public final class HomeFragment extends BaseFragment implements ItemListener, SearchView.m_2 {
    public final l.c_2 navControllerLazy;
    public final l.c_2 viewModelLazy;

    /**
     * Both lookups are lazy, so nothing is built until first use. The view model owner is this
     * fragment, its store comes through ViewModelStoreProvider, and the factory comes from
     * HomeViewModelProvider.
     */
    public HomeFragment() {
        navControllerLazy = j.c.b.e_2.a(new NavControllerProvider());
        HomeViewModelProvider factoryProvider = new HomeViewModelProvider();
        FragmentProvider ownerProvider = new FragmentProvider(this);
        l.s.b viewModelClass = l_2.a(HomeFragmentVM.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerProvider);
        viewModelLazy = new y<>(viewModelClass, storeProvider, factoryProvider);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        if (menu == null) {
            l.p.c.g_2.a("menu");
            throw null;
        }
        if (inflater == null) {
            l.p.c.g_2.a("inflater");
            throw null;
        }
        inflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (inflater == null) {
            l.p.c.g_2.a("inflater");
            throw null;
        }

        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void a(View view, Bundle bundle) {
        if (view == null) {
            l.p.c.g_2.a("view");
            throw null;
        }
        ((NestedScrollView) findCachedView(ViewIds.home_container)).requestFocus();
        ((SearchView) findCachedView(ViewIds.home_searchView)).setOnQueryTextListener((SearchView.m_2) this);
        ((FloatingActionButton) B().findViewById(ViewIds.goDetail_button)).setOnClickListener(new NavClickListener(0, this));

        RecyclerView recyclerView1 = (RecyclerView) findCachedView(ViewIds.home_tasks_recyclerView);
        l.p.c.g_2.a((Object) recyclerView1, "home_tasks_recyclerView");
        Context context = j();

        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.home_taskLists_recyclerView);
        l.p.c.g_2.a((Object) recyclerView2, "home_taskLists_recyclerView");
        j();
        recyclerView2.setLayoutManager(new LinearLayoutManager(0, false));

        RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.home_tasks_recyclerView);
        l.p.c.g_2.a((Object) recyclerView3, "home_tasks_recyclerView");
        recyclerView3.setAdapter(taskAdapter);
        RecyclerView recyclerView4 = (RecyclerView) findCachedView(ViewIds.home_taskLists_recyclerView);
        l.p.c.g_2.a((Object) recyclerView4, "home_taskLists_recyclerView");
        recyclerView4.setAdapter(taskListAdapter);
        Calendar calendar = Calendar.getInstance();

        // The greeting depends on the hour of the day
        int timeNow = calendar.get(Calendar.HOUR_OF_DAY);
        TextView textView;
        String message;
        // Hours 6 through 11 take the morning greeting, 13 through 17 the afternoon one, and every
        // other hour the night one. Only the afternoon and night texts get a trailing comma,
        // because "%s," appends "," to the string.
        if ((6 <= timeNow ? 0 : 1) != 0 || (11 >= timeNow ? 0 : 1) != 0) {
            if ((13 <= timeNow ? 0 : 1) != 0 || (17 >= timeNow ? 0 : 1) != 0) {
                textView = (TextView) findCachedView(ViewIds.home_title);
                l.p.c.g_2.a((Object) textView, "home_title");
                Object[] args = new Object[]{this.a(R.string.good_night)};
                String format = String.format("%s,", Arrays.copyOf(args, args.length));
                l.p.c.g_2.a((Object) format, "java.lang.String.format(format, *args)");
                message = format;
            } else {
                textView = (TextView) findCachedView(ViewIds.home_title);
                l.p.c.g_2.a((Object) textView, "home_title");
                Object[] args = new Object[]{this.a(R.string.good_afternoon)};
                String format = String.format("%s,", Arrays.copyOf(args, args.length));
                l.p.c.g_2.a((Object) format, "java.lang.String.format(format, *args)");
                message = format;
            }
        } else {
            textView = (TextView) findCachedView(ViewIds.home_title);
            l.p.c.g_2.a((Object) textView, "home_title");
            message = a(R.string.good_morning);
        }

        textView.setText(message);
        textView = (TextView) findCachedView(ViewIds.home_subtitle);
        l.p.c.g_2.a((Object) textView, "home_subtitle");
        Object[] args = new Object[]{this.a(R.string.home_page_subtitle_1)};
        String format = String.format("%s", Arrays.copyOf(args, args.length));
        l.p.c.g_2.a((Object) format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        ((HomeFragmentVM) this.viewModelLazy.getValue()).taskLists.a(r(), new r() {
            @Override
            public void a(Object o) {
                List list = (List) o;
                HomeFragment.this.taskListAdapter.a(list);
                HomeFragment.this.taskLists = list;
            }
        });
        ((HomeFragmentVM) this.viewModelLazy.getValue()).tasks.a(r(), new r() {
            @Override
            public void a(Object o) {
                List list = (List) o;
                l.p.c.g_2.a(list, "it");
                // tasks holds the result combined with TaskComparator. Both filters read this
                // field, so they start from that result, not from the raw list.
                HomeFragment.this.tasks = l.m.a.a(list, TaskComparator.INSTANCE);
                HomeFragment.this.taskAdapter.a(HomeFragment.this.tasks);
            }
        });
        ((TextView) findCachedView(ViewIds.view_all_tasks)).setOnClickListener(new NavClickListener(1, this));
    }

    /**
     * Only the task-list adapter is given this fragment; the task adapter gets null.
     */
    public final ListItemAdapter<Task> taskAdapter = new ListItemAdapter<>(null);
    public final ListItemAdapter<TaskList> taskListAdapter = new ListItemAdapter<>(this);

    // Shows only the tasks whose task list name matches the given text
    @Override
    public void onItemClick(String text) {
        if (text == null) {
            l.p.c.g_2.a("text");
            throw null;
        }
        // Nothing changes while tasks is null or empty, for example before the first delivery.
        List taskCheck = tasks;
        boolean checkTasksHere = taskCheck == null || taskCheck.isEmpty();
        if (!checkTasksHere) {
            w taskAdapter;
            List searchI;
            // Empty text restores the full stored list.
            if (l.p.c.g_2.a((Object) text, (Object) "")) {
                taskAdapter = this.taskAdapter;
                searchI = this.tasks;
            } else {
                List finalList = (List) (new ArrayList());
                List contentReceivedBefore = this.tasks;
                if (contentReceivedBefore == null) {
                    l.p.c.g_2.a();
                    throw null;
                }
                Iterator enterPrises = contentReceivedBefore.iterator();

                while (enterPrises.hasNext()) {
                    Object element = enterPrises.next();
                    Task prises = (Task) element;
                    String taskListName = prises.getTaskListName();
                    // Each task is checked by its task list name, with true as the third argument.
                    // Tasks that fail the check leave only the adapter and stay in the tasks
                    // field.
                    boolean shouldStartSum = j.c.b.e_2.a(taskListName, text, true);
                    if (shouldStartSum)
                        finalList.add(element);
                }

                taskAdapter = this.taskAdapter;
                searchI = finalList;
            }
            taskAdapter.a(searchI);
        }
    }

    @Override
    public void onItemAction(String text) {
        if (text == null) {
            l.p.c.g_2.a("text");
            throw null;
        }
        throw new l.e_2("An operation is not implemented: " + "not implemented");
    }

    /**
     * While root is null, this returns null and caches nothing. Otherwise the result is cached per
     * key, and a cached null still counts as a miss.
     */
    public final View findCachedView(int key) {
        if (this.viewCache == null)
            viewCache = new HashMap();

        View view = (View) viewCache.get(key);
        View result;
        if (view == null) {
            View root = K;
            if (root == null) {
                result = null;
            } else {
                view = root.findViewById(key);
                result = view;
                viewCache.put(key, view);
            }
        } else {
            result = view;
        }

        return result;
    }

    @Override
    public final void w() {
        RecyclerView recyclerView;

        // Both lists lose their adapters before the superclass step runs.
        recyclerView = (RecyclerView) findCachedView(ViewIds.home_tasks_recyclerView);
        l.p.c.g_2.a((Object) recyclerView, "home_tasks_recyclerView");
        recyclerView.setAdapter(null);
        recyclerView = (RecyclerView) findCachedView(ViewIds.home_taskLists_recyclerView);
        l.p.c.g_2.a((Object) recyclerView, "home_taskLists_recyclerView");
        recyclerView.setAdapter(null);
        super.w();
        // The cache is emptied afterward, so later lookups search root again instead of returning
        // views found before.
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
    public boolean a(String newText) {
        this.filterTasks(newText);
        return false;
    }

    @Override
    public final boolean d(String newText) {
        this.filterTasks(newText);
        return false;
    }

    // Shows only the tasks whose name or description matches the given text
    public final void filterTasks(String newText) {
        List tasks = this.tasks;
        boolean notHereIsTasks = tasks == null || tasks.isEmpty();
        // A null query, or no stored tasks, leaves the list as it is shown.
        if (!notHereIsTasks && newText != null) {
            w taskAdapter;
            List newText2;
            // Empty text shows every stored task.
            if (l.p.c.g_2.a((Object) newText, (Object) "")) {
                taskAdapter = this.taskAdapter;
                newText2 = this.tasks;
            } else {
                List filteredTasks = (List) (new ArrayList());
                List taskSource = this.tasks;
                if (taskSource == null) {
                    l.p.c.g_2.a();
                    throw null;
                }
                Iterator hoarder = taskSource.iterator();

                while (hoarder.hasNext()) {
                    Object ready = hoarder.next();
                    Task mta = (Task) ready;
                    boolean matches;
                    // A task stays when either its name or its description passes the check. Both
                    // checks pass true as the third argument.
                    if (!l.u.d_2.a(mta.getName(), newText, true) && !l.u.d_2.a(mta.getDescription(), newText, true)) {
                        matches = false;
                    } else {
                        matches = true;
                    }

                    if (matches)
                        filteredTasks.add(ready);
                }
                taskAdapter = this.taskAdapter;
                newText2 = filteredTasks;
            }
            taskAdapter.a(newText2);
        }
    }

    public HashMap viewCache;
    public List<Task> tasks;
    public List<TaskList> taskLists;

    public static final e_2[] propertyDelegates;

    final class NavControllerProvider extends h_2 implements l.p.b.a<f.s.g_2> {
        @Override
        public Object invoke() {
            return e.a.a.b.a.a(HomeFragment.this);
        }

        NavControllerProvider() {
            super(0);
        }
    }

    final class HomeViewModelProvider extends h_2 implements l.p.b.a<ViewModelFactory> {

        @Override
        public final ViewModelFactory invoke() {
            // The repository is built on the application context, not on the fragment's own
            // context.
            Context context = HomeFragment.this.C().getApplicationContext();
            l.p.c.g_2.a((Object) context, "requireContext().applicationContext");
            TaskRepository taskRepository = new TaskRepository(context);
            ViewModelFactory viewModelFactory = new ViewModelFactory(taskRepository);
            return viewModelFactory;

        }

        HomeViewModelProvider() {
            super(0);
        }
    }

    static {
        // Slot 0 of propertyDelegates is navController and slot 1 is homeFragmentVM.
        j_2 navControllerProperty = new j_2(l_2.a(HomeFragment.class), "navController",
                "getNavController()Landroidx/navigation/NavController;");
        l_2.a(navControllerProperty);
        j_2 viewModelProperty = new j_2(l_2.a(HomeFragment.class), "homeFragmentVM",
                "getHomeFragmentVM()Lapp/cylaren/furkan/modernnotepad/viewmodel/HomeFragmentVM;");
        l_2.a(viewModelProperty);
        propertyDelegates = new e_2[]{
                navControllerProperty,
                viewModelProperty
        };
    }
}
