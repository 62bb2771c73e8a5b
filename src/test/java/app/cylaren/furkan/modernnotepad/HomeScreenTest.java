/*
 * Robolectric tests of the home screen on a fresh app: the greeting, list and task rows, search,
 * filtering by list, and navigation from home. launchWithData inserts two lists and three tasks,
 * then starts MainActivity and waits until both RecyclerViews hold their items. The helpers read
 * adapters and rows and poll the task list until it matches. They also idle the main looper around
 * menu and navigation clicks, so pending navigation finishes before the current destination is
 * read.
 */
package app.cylaren.furkan.modernnotepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;

import app.cylaren.furkan.modernnotepad.activity.MainActivity;
import app.cylaren.furkan.modernnotepad.local.room.AppDatabase;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;
import app.prefs.TaskListPrefs;
import app.room.repository.RoomRepository;
import app.task.ui.SelectionState;
import app.testing.AppTestSupport;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The home screen and the moves between screens, through MainActivity as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    // The populated "Welcome" task is created now, so it is the newest.
    private static final String[] ALL = {"Welcome", "Call boss", "Write report", "Buy milk"};
    /**
     * Kept so tearDown can undo the default time zone that the greeting test changes.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Context context;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test starts with a fresh app, the selected list set to Default, and the static
        // selection in SelectionState cleared, because static fields carry over between tests.
        context = AppTestSupport.freshApp();
        TaskListPrefs.setSelectedTaskList(context, "Default");
        SelectionState.selectedName = "";
        SelectionState.selectedCard = null;
    }

    @After
    public void tearDown() {
        // TimeZone.setDefault affects the whole JVM, so the original zone is restored after every
        // test.
        TimeZone.setDefault(zone);
    }

    @Test
    public void greetingFollowsTheHourAndSubtitleIsShown() {
        // The hours sit on each side of every greeting boundary. Each greeting must match exactly,
        // and only "Good morning" has no trailing comma.
        int[] hours = {5, 6, 11, 12, 13, 17, 18};
        String[] greetings = {"Good night,", "Good morning", "Good morning", "Good afternoon,",
                "Good afternoon,", "Good afternoon,", "Good night,"};
        for (int i = 0; i < hours.length; i++) {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Picks a whole-hour offset in -12..11 that makes the local hour the wanted one.
            // Example: wanting 6 at UTC hour 20 gives 6-20 = -14, -14 % 24 = -14, +36 = 22, 22 %
            // 24 = 22, minus 12 = +10, and 20+10 = 30, which is hour 6 of the next day. The +36
            // keeps Java's remainder from going negative.
            int offset = ((hours[i] - utc.get(Calendar.HOUR_OF_DAY)) % 24 + 36) % 24 - 12;
            // %+03d always shows the sign and two digits, giving zone ids such as GMT+10:00 or
            // GMT-03:00.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
            // A new activity is built for each hour, so the greeting is worked out again under the
            // new zone.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("hour " + hours[i], greetings[i], text(activity.findViewById(R.id.home_title)));
            assertEquals("Here are your tasks", text(activity.findViewById(R.id.home_subtitle)));
        }
    }

    @Test
    public void showsAllListsAndAllTasksNewestFirst() throws Exception {
        launchWithData();
        List<String> lists = new ArrayList<>();
        for (Object list : adapter(R.id.home_taskLists_recyclerView).getCurrentList())
            lists.add(((TaskList) list).getName());
        // Sorted because the test only checks which lists are shown. Default is not inserted here,
        // so it comes with the fresh app.
        Collections.sort(lists);
        assertEquals(Arrays.asList("Default", "Home", "Work"), lists);
        expectTasks(ALL);
        // Position 1 comes right after Welcome, the newest task.
        View row = row(R.id.home_tasks_recyclerView, 1);
        assertEquals("Call boss", text(row.findViewById(R.id.task_name)));
        assertEquals("about the report", text(row.findViewById(R.id.task_description)));
    }

    @Test
    public void searchMatchesNameOrDescriptionInAnyCaseAndEmptyTextRestores() throws Exception {
        launchWithData();
        SearchView search = activity.findViewById(R.id.home_searchView);
        // bUY matches Buy milk by its name in any case; QUARTERLY matches only the description of
        // Write report.
        search.setQuery("bUY", false);
        expectTasks("Buy milk");
        search.setQuery("QUARTERLY", false);
        expectTasks("Write report");
        search.setQuery("", false);
        expectTasks(ALL);
    }

    @Test
    public void listTapShowsOnlyItsTasksAndSecondTapShowsAllAgain() throws Exception {
        launchWithData();
        CardView card = (CardView) listRow("Work");
        // Tapping Work filters to its one task and colours its card colorAccent. Tapping it again
        // clears the filter and restores colorPrimaryDark on the same card view.
        card.performClick();
        expectTasks("Call boss");
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent),
                card.getCardBackgroundColor().getDefaultColor());
        listRow("Work").performClick();
        expectTasks(ALL);
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimaryDark),
                card.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void taskTapOpensItInTheDetailScreen() throws Exception {
        launchWithData();
        row(R.id.home_tasks_recyclerView, 1).performClick();
        assertEquals(R.id.detailFragment, currentId());
        // The detail screen receives the tapped task as its editTask argument.
        Task task = activity.getNavController().getCurrentBackStackEntry().getArguments().getParcelable("editTask");
        assertEquals("Call boss", task.getName());
    }

    @Test
    public void fabOpensAnEmptyDetailScreen() throws Exception {
        launchWithData();
        activity.findViewById(R.id.goDetail_button).performClick();
        assertEquals(R.id.detailFragment, currentId());
        // Pressing the FAB from home passes no task.
        assertNull(activity.getNavController().getCurrentBackStackEntry().getArguments().getParcelable("editTask"));
    }

    @Test
    public void viewAllOpensTheTasksScreen() throws Exception {
        launchWithData();
        activity.findViewById(R.id.view_all_tasks).performClick();
        assertEquals(R.id.tasksFragment, currentId());
    }

    @Test
    public void menuAndNavigationIconMoveBetweenHomeStatisticsAndTasks() throws Exception {
        launchWithData();
        menu(R.id.menu_statistics);
        assertEquals(R.id.statisticsFragment, currentId());
        navigationIcon();
        assertEquals(R.id.homeFragment, currentId());
        menu(R.id.menu_tasks);
        assertEquals(R.id.tasksFragment, currentId());
        navigationIcon();
        assertEquals(R.id.homeFragment, currentId());
        // Going from statistics straight to tasks, without stopping at home, must also end on the
        // tasks screen.
        menu(R.id.menu_statistics);
        menu(R.id.menu_tasks);
        assertEquals(R.id.tasksFragment, currentId());
    }

    private void launchWithData() throws Exception {
        // The suspending DAO and repository calls are run from Java with runBlocking, which passes
        // its continuation as the last argument.
        for (String name : new String[]{"Work", "Home"})
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    AppDatabase.getInstance(context).taskListDao().insertTaskList(new TaskList(name), cont));
        // The creation times set the newest-first order: Call boss at 3000 ms, Write report at
        // 2000 and Buy milk at 1000, all older than Welcome.
        insert("Write report", "Quarterly figures", 2000, "Home");
        insert("Buy milk", "from the shop", 1000, "Home");
        insert("Call boss", "about the report", 3000, "Work");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The four tasks are the three inserted plus Welcome; the three lists are the two inserted
        // plus Default. Waiting gives the observers time to deliver them.
        AppTestSupport.waitUntil(() -> adapter(R.id.home_tasks_recyclerView).getItemCount() == 4
                && adapter(R.id.home_taskLists_recyclerView).getItemCount() == 3);
    }

    private void insert(String name, String description, long created, String list) throws Exception {
        // Each test task is not completed and has no due, complete or reminder date.
        Task task = new Task(name, description, false, new Date(created), null, null, null, list);
        RoomRepository repository = new RoomRepository(context);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.insertTask(task, cont));
    }

    private ListAdapter<?, ?> adapter(int recyclerId) {
        return (ListAdapter<?, ?>) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
    }

    private View row(int recyclerId, int position) {
        return ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private View listRow(String name) {
        // indexOf needs TaskList equality to match a new instance that has the same name.
        return row(R.id.home_taskLists_recyclerView,
                adapter(R.id.home_taskLists_recyclerView).getCurrentList().indexOf(new TaskList(name)));
    }

    private void expectTasks(String... names) {
        List<String> shown = new ArrayList<>();
        try {
            // Polls until the shown names equal the expected ones in order, refilling shown on
            // each try.
            AppTestSupport.waitUntil(() -> {
                shown.clear();
                for (Object task : adapter(R.id.home_tasks_recyclerView).getCurrentList())
                    shown.add(((Task) task).getName());
                return shown.equals(Arrays.asList(names));
            });
        } catch (AssertionError timeout) {
            assertEquals(Arrays.asList(names), shown);
        }
    }

    private void menu(int itemId) {
        // Idling the main looper before and after the click lets pending fragment and navigation
        // work finish.
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomAppBar) activity.findViewById(R.id.bottom_app_bar)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void navigationIcon() {
        shadowOf(Looper.getMainLooper()).idle();
        BottomAppBar bar = activity.findViewById(R.id.bottom_app_bar);
        // The bar's navigation icon is an ImageButton child; every ImageButton found is clicked.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int currentId() {
        // Idles first, so the destination read is the one reached after any pending navigation.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getNavController().getCurrentDestination().getId();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
