/*
 * Checks the statistics screen with Robolectric. The setup fills a fresh database through the
 * repository, starts the main activity, picks the statistics menu entry and waits until three task
 * cards show. The tests then either read the card names and count labels, or tap a card and follow
 * navigation into the detail screen with that task as its argument.
 */
package app.ui.tasks.fragments;

import static app.testing.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.activity.MainActivity;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;
import app.room.repository.RoomRepository;
import app.testing.AppTestSupport;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Statistics, opened from home's menu, over completed, overdue, undated and due tasks. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsScreenTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openStatistics() throws Exception {
        RoomRepository repository = new RoomRepository(AppTestSupport.freshApp());
        // One hour is 3,600,000 ms, and every due date is relative to the clock at setup:
        // "Overdue" is an hour past, while "Soon" and "Later" are one and forty-eight hours ahead.
        long now = System.currentTimeMillis(), hour = 3_600_000;
        // The first start also stores the "Default" list and a welcome task due far ahead.
        for (Object item : new Object[]{new TaskList("Work"),
                task("Done", true, now + hour), task("Overdue", false, now - hour),
                task("Undated", false, null), task("Later", false, now + 48 * hour),
                task("Soon", false, now + hour)}) {
            // Each suspend insert finishes here, with the lambda's continuation passed through, so
            // all rows exist before the activity is built and queries them.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> item instanceof Task
                    ? repository.insertTask((Task) item, c)
                    : repository.getTaskListDao().insertTaskList((TaskList) item, c));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_statistics));
        // The statistics fragment attaches after the menu selection returns, so its view is polled
        // for.
        waitUntil(() -> activity.findViewById(R.id.statistics_tasks_recyclerView) != null);
        list = activity.findViewById(R.id.statistics_tasks_recyclerView);
        // "Done" is completed, "Overdue" is past due and "Undated" has no due date, leaving
        // "Soon", "Later" and the welcome task.
        waitUntil(() -> list.getChildCount() == 3);
    }

    private static Task task(String name, boolean completed, Long due) {
        // A null due stays null, and only a completed task gets a completion time.
        return new Task(name, name + " notes", completed, new Date(), due == null ? null : new Date(due),
                completed ? new Date() : null, null, "Work");
    }

    @Test
    public void showsOpenTasksDueAfterNowInDueOrderWithCounts() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.statistics_task_name)).getText().toString());
        }
        // The order follows due time: one hour, then forty-eight hours, then the welcome task due
        // further ahead.
        assertEquals(Arrays.asList("Soon", "Later", activity.getString(R.string.thanks_message_title)), names);
        assertEquals("Due tasks: 3", ((TextView) activity.findViewById(R.id.statistics_due_count)).getText().toString());
        // Two lists are counted, the stored "Default" and "Work", and this label is polled because
        // it can fill in separately.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.statistics_list_count)).getText().toString()
                .equals("Task lists: 2"));
    }

    @Test
    public void tapOnCardOpensItsTaskInDetail() {
        // Card index 1 is "Later", given the order checked above.
        list.getChildAt(1).performClick();
        waitUntil(() -> activity.getNavController().getCurrentDestination().getId() == R.id.detailFragment);
        Task shown = activity.getNavController().getCurrentBackStackEntry().getArguments().getParcelable("editTask");
        assertEquals("Later", shown.getName());
    }
}
