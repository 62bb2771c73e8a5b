/*
 * Exercises the detail screen inside MainActivity on a fresh database holding the lists Home and
 * Work and one stored task in Home, with Work selected in prefs before the activity starts. Tests
 * reach the screen either from the home add button for a new task or by navigating with
 * HomeToDetailAction for the stored one, fill the fields and the date and time pickers, save or
 * delete, and then read rows back through the repository. One test carries the screen's state
 * through a real Parcel into a new activity to check that an edit still updates the same row.
 */
package app.ui.tasks.fragments;

import static app.testing.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.cylaren.furkan.modernnotepad.R;
import app.cylaren.furkan.modernnotepad.activity.MainActivity;
import app.cylaren.furkan.modernnotepad.local.room.model.Task;
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList;
import app.cylaren.furkan.modernnotepad.workers.NotificationWorker;
import app.prefs.TaskListPrefs;
import app.reminder.ReminderHelper;
import app.room.repository.RoomRepository;
import app.testing.AppTestSupport;

import helper.core.ui.util.CursorUtil;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The detail screen as navigation opens it: create, show, edit and delete a task. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    private Context context;
    private RoomRepository repository;
    /**
     * Kept so the restore test can save state and tear down this activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Also passed as the navigation argument; it gets the stored row's id after insertion.
     */
    private Task stored;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.freshApp();
        repository = new RoomRepository(context);
        stored = new Task("Call", "Bob", false, new Date(), new Date(2_000_000_000_000L), null, null, "Home");
        for (Object item : new Object[]{new TaskList("Home"), new TaskList("Work"), stored}) {
            // From Java, runBlocking takes the suspend call with its continuation c passed by
            // hand; the lists go in before the task that refers to Home.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> item instanceof Task
                    ? repository.insertTask((Task) item, c)
                    : repository.getTaskListDao().insertTaskList((TaskList) item, c));
        }
        // insertTask's returned id is not used here, so the id is read back from the only Home
        // row.
        stored.setId(tasks("Home").get(0).getId());
        // The first run selects "Default" when it is done; "Work" is selected after it.
        waitUntil(() -> TaskListPrefs.getSelectedTaskList(context) != null);
        // Work is selected before the activity is built, so a new task starts in it.
        TaskListPrefs.setSelectedTaskList(context, "Work");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Blocking read of one list's rows; runBlocking's checked InterruptedException becomes a test
     * failure.
     */
    private List<Task> tasks(String list) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> repository.taskDao.getTasksByListName(list, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Null means a new task, opened with the home add button; otherwise the task goes along as the
     * navigation argument.
     */
    private void open(Task task) {
        if (task == null) {
            activity.findViewById(R.id.goDetail_button).performClick();
        } else {
            activity.getNavController().navigate(new HomeToDetailAction(task));
        }
        // Waiting for a selected spinner item as well as the spinner lets tests read the list
        // choice as soon as open returns.
        waitUntil(() -> activity.findViewById(R.id.task_list_spinner) != null
                && ((Spinner) activity.findViewById(R.id.task_list_spinner)).getSelectedItem() != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicking a date field opens a date dialog whose confirmation opens a time dialog; idling
     * after each confirmation puts the next dialog, then the field text, in place.
     */
    private void pick(int field, int year, int month, int day, int hour, int minute) {
        activity.findViewById(field).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based here, as in Calendar.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the fields in the default time zone, the one the pickers use, with month zero-based
     * like Calendar.MONTH.
     */
    private static void assertDate(Date date, int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        assertEquals(year, calendar.get(Calendar.YEAR));
        assertEquals(month, calendar.get(Calendar.MONTH));
        assertEquals(day, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(hour, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, calendar.get(Calendar.MINUTE));
    }

    @Test
    public void fabOnHomeOpensEmptyTaskThatSavesWithListDatesAndReminder() throws Exception {
        open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.delete_task_button).getVisibility());
        assertEquals("Work", ((Spinner) activity.findViewById(R.id.task_list_spinner)).getSelectedItem());
        ((TextView) activity.findViewById(R.id.task_name)).setText("Buy milk");
        ((TextView) activity.findViewById(R.id.task_description)).setText("Two litres");
        pick(R.id.task_dueDate, 2031, 4, 17, 9, 45);
        pick(R.id.reminder_picker, 2031, 4, 16, 20, 5);
        // The shown texts are read before saving, since saving returns to home and these views go
        // away.
        String dueText = text(R.id.task_dueDate), reminderText = text(R.id.reminder_picker);
        activity.findViewById(R.id.goDetail_button).performClick();
        waitUntil(() -> tasks("Work").size() == 1
                && activity.getNavController().getCurrentDestination().getId() == R.id.homeFragment);
        Task task = tasks("Work").get(0);
        assertEquals("Buy milk", task.getName());
        assertEquals("Two litres", task.getDescription());
        assertDate(task.getDueDate(), 2031, 4, 17, 9, 45);
        assertDate(task.getReminderDate(), 2031, 4, 16, 20, 5);
        // Each field shows its stored date formatted by CursorUtil.formatDate.
        assertEquals(CursorUtil.formatDate(task.getDueDate()), dueText);
        assertEquals(CursorUtil.formatDate(task.getReminderDate()), reminderText);
        // The reminder is queued under the new row's id: cancelling that task's reminder reaches it.
        WorkManager workManager = WorkManager.getInstance(context);
        // get(0) relies on the new task's reminder being the only NotificationWorker work in this
        // fresh WorkManager.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get().get(0).getState());
        ReminderHelper.cancelReminder(context, task);
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get().get(0).getState());
    }

    @Test
    public void existingTaskShowsItsValuesAndDelete() {
        open(stored);
        assertEquals("Call", text(R.id.task_name));
        assertEquals("Bob", text(R.id.task_description));
        assertEquals(CursorUtil.formatDate(stored.getDueDate()), text(R.id.task_dueDate));
        // The stored task has no reminder, so its field is empty.
        assertEquals("", text(R.id.reminder_picker));
        // The spinner shows the task's own list, not the selected Work.
        assertEquals("Home", ((Spinner) activity.findViewById(R.id.task_list_spinner)).getSelectedItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_task_button).getVisibility());
    }

    @Test
    public void editedTaskIsSavedUnderItsId() {
        open(stored);
        ((TextView) activity.findViewById(R.id.task_name)).setText("Call Ann");
        activity.findViewById(R.id.goDetail_button).performClick();
        waitUntil(() -> tasks("Home").get(0).getName().equals("Call Ann"));
        Task task = tasks("Home").get(0);
        // The same id and the unchanged fields show the save updated the existing row rather than
        // adding one.
        assertEquals(stored.getId(), task.getId());
        assertEquals("Bob", task.getDescription());
        assertEquals(stored.getDueDate(), task.getDueDate());
        assertNull(task.getReminderDate());
        assertEquals(R.id.homeFragment, activity.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void taskRestoredFromTheParcelledStateIsStillSavedUnderItsId() {
        open(stored);
        // The saved state goes through a parcel, as when the system stops the process and restores it.
        Bundle saved = new Bundle();
        // The old activity is fully destroyed before the new one is set up from the read bundle.
        controller.saveInstanceState(saved).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        // Reading with the test's class loader lets the bundle rebuild the classes written into
        // it.
        activity = Robolectric.buildActivity(MainActivity.class).setup(parcel.readBundle(getClass().getClassLoader())).get();
        ((TextView) activity.findViewById(R.id.task_name)).setText("Call Ann");
        activity.findViewById(R.id.goDetail_button).performClick();
        waitUntil(() -> tasks("Home").get(0).getName().equals("Call Ann"));
        // The edit made on the restored screen still updates the original row.
        assertEquals(stored.getId(), tasks("Home").get(0).getId());
    }

    @Test
    public void deleteRemovesTheTaskAndGoesBack() {
        open(stored);
        activity.findViewById(R.id.delete_task_button).performClick();
        waitUntil(() -> tasks("Home").isEmpty());
        assertEquals(R.id.homeFragment, activity.getNavController().getCurrentDestination().getId());
    }
}
