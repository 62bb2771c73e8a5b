/*
 * TasksScreen is a shared JUnit base: before each test it resets the database and WorkManager,
 * builds MainActivity and waits for the first run to choose a selected list; open then stores a
 * Work list with the given tasks, selects it and taps through from home to the tasks fragment. Its
 * small helpers read the adapter's current list, the stored names, card views, the bottom bar menu
 * and the latest dialog or toast. TasksFragmentTest uses it to check the empty state, the status
 * filters, name sorting, multi-selection with done and delete, the one- or two-column switch and
 * the clear dialog.
 */
package app.cylaren.furkan.modernnotepad.fragment

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cylaren.furkan.modernnotepad.R
import app.cylaren.furkan.modernnotepad.activity.MainActivity
import app.cylaren.furkan.modernnotepad.local.room.AppDatabase
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.prefs.TaskListPrefs
import app.task.ui.TaskAdapter
import app.testing.AppTestSupport.freshApp
import app.testing.AppTestSupport.waitUntil
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Opens the app on home, makes "Work" (with the given tasks) the selected list, and taps "view all". */
open class TasksScreen {
    lateinit var act: MainActivity
    lateinit var db: AppDatabase
    /**
     * Due dates are offsets from this one instant, fixed when the test instance is made, so real
     * time has moved past it by the time the screen filters.
     */
    val now = System.currentTimeMillis()

    @Before
    fun launch() {
        db = AppDatabase.getInstance(freshApp())
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the first run's own selection keeps it from landing after, and replacing,
        // the Work selection that open sets.
        waitUntil { TaskListPrefs.getSelectedTaskList(act) != null }
    }

    /**
     * Builds an unsaved task in Work by default with an empty description and no reminder; a done
     * task gets now as its completion date, an open one none.
     */
    fun task(name: String, due: Long? = null, done: Boolean = false, list: String = "Work") =
        Task(name, "", done, Date(now), due?.let { Date(it) }, if (done) Date(now) else null, null, list)

    fun open(vararg tasks: Task) {
        runBlocking {
            db.taskListDao().insertTaskList(TaskList("Work"))
            tasks.forEach { db.taskDao().insertTask(it) }
        }
        // The selection is stored before the tap, so the tasks screen opens on Work.
        TaskListPrefs.setSelectedTaskList(act, "Work")
        act.findViewById<View>(R.id.view_all_tasks).performClick()
        // Waiting for the adapter as well as the destination means shown() has an adapter to cast
        // once open returns.
        waitUntil { act.navController.currentDestination?.id == R.id.tasksFragment && rv().adapter != null }
    }

    fun <T : View> v(id: Int): T = act.findViewById(id)
    fun rv(): RecyclerView = v(R.id.main_page_task_recyclerView)
    /**
     * Reads names from the adapter's current list rather than the bound child views.
     */
    fun shown() = (rv().adapter as TaskAdapter).currentList.map { it.name }
    /**
     * Sorted names read straight from the DAO, independent of any filter or sort on screen.
     */
    fun stored(list: String = "Work") = runBlocking { db.taskDao().getTasksByListName(list) }.map { it.name }.sorted()
    /**
     * Looks only among laid-out children; first throws when no card has that name.
     */
    fun card(name: String) = rv().let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.first { it.findViewById<TextView>(R.id.task_name).text == name }
    /**
     * A card counts as selected when its background is the accent colour.
     */
    fun selected(name: String) = (card(name) as MaterialCardView).cardBackgroundColor.defaultColor == act.getColor(R.color.colorAccent)
    /**
     * Invokes the bottom app bar's menu item by id without opening the menu.
     */
    fun clickMenu(id: Int) = v<BottomAppBar>(R.id.bottom_app_bar).menu.performIdentifierAction(id, 0)
    /**
     * Depth-first search that returns the first view of the class, checking the root before its
     * children; a non-group that doesn't match gives null.
     */
    fun <T : View> find(v: View, c: Class<T>): T? = if (c.isInstance(v)) c.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), c) } }
    fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView
    /**
     * Null when no toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}

@RunWith(RobolectricTestRunner::class)
class TasksFragmentTest : TasksScreen() {

    @Test
    fun showsTheSelectedListsTasksOrTheEmptyState() {
        // The only task belongs to Other, so Work is empty and the empty-state container replaces
        // the list.
        open(task("elsewhere", list = "Other"))
        waitUntil { v<View>(R.id.empty_state_container).visibility == View.VISIBLE }
        assertEquals(View.GONE, rv().visibility)
        // A row inserted straight into the database reaches the screen with no action in the UI.
        runBlocking { db.taskDao().insertTask(task("A")) }
        waitUntil { shown() == listOf("A") }
        assertEquals(View.VISIBLE, rv().visibility)
        assertEquals(View.GONE, v<View>(R.id.empty_state_container).visibility)
        assertEquals("Work", v<TextView>(R.id.selected_task_list).text)
    }

    @Test
    fun filtersByStatusWithTheDueMomentCountingAsExpired() {
        // One task per status: due at now, which has already passed when the filter runs, due in
        // an hour, no due date, and done.
        open(task("dueNow", due = now), task("later", due = now + 3_600_000), task("noDue"), task("done", due = now - 1, done = true))
        waitUntil { shown().size == 4 }
        // The filter chip opens a popup in its own window, so its ListView is searched for in the
        // last window rather than the activity.
        fun pick(index: Int, expected: List<String>) {
            v<Chip>(R.id.filter_list_chip).performClick()
            // Idles once so the popup window exists before the search.
            waitUntil { true }
            find(WindowManagerGlobal.getInstance().windowViews.last(), ListView::class.java)!!.performItemClick(null, index, 0)
            waitUntil { shown().sorted() == expected }
        }
        // Index 1 keeps open tasks not yet past due, including one with no due date; index 2 keeps
        // done; index 3 keeps overdue, where dueNow counts since its due moment has passed; index
        // 0 shows all four again.
        pick(1, listOf("later", "noDue"))
        pick(2, listOf("done"))
        pick(3, listOf("dueNow"))
        pick(0, listOf("done", "dueNow", "later", "noDue"))
    }

    @Test
    fun sortChipSortsAscendingWhenCheckedAndDescendingWithItsIconWhenNot() {
        open(task("B"), task("C"), task("A"))
        waitUntil { shown().size == 3 }
        val chip = v<Chip>(R.id.sort_by_name_chip)
        // Insertion order B, C, A matches neither sorted order, so each wait shows the sort was
        // applied.
        chip.performClick()
        waitUntil { shown() == listOf("A", "B", "C") }
        assertTrue(chip.isChecked && !chip.isChipIconVisible)
        chip.performClick()
        waitUntil { shown() == listOf("C", "B", "A") }
        assertTrue(!chip.isChecked && chip.isChipIconVisible)
    }

    @Test
    fun longPressSelectsTapTogglesCancelEndsAndThenTapOpensTheTask() {
        open(task("A"), task("B"))
        waitUntil { rv().childCount == 2 }
        card("A").performLongClick()
        waitUntil { v<View>(R.id.delete_button).visibility == View.VISIBLE }
        // The goDetail button's tag gives its mode: done while selecting, add otherwise.
        assertEquals("done", v<View>(R.id.goDetail_button).tag)
        // While selecting, a tap toggles a card's selection instead of opening it.
        card("B").performClick()
        assertTrue(selected("A") && selected("B"))
        card("B").performClick()
        assertTrue(selected("A") && !selected("B"))
        v<View>(R.id.cancel_button).performClick()
        waitUntil { true }
        assertEquals(View.GONE, v<View>(R.id.delete_button).visibility)
        assertEquals("add", v<View>(R.id.goDetail_button).tag)
        // With selection ended, the same tap on A opens the detail screen.
        card("A").performClick()
        waitUntil { act.navController.currentDestination?.id == R.id.detailFragment }
    }

    @Test
    fun doneButtonCompletesTheSelectedTasksNow() {
        open(task("A"), task("B"))
        waitUntil { rv().childCount == 2 }
        card("A").performLongClick()
        v<View>(R.id.goDetail_button).performClick()
        // Only A is selected, so done completes A alone; its completion date must be within the
        // last minute, and both selection buttons hide.
        waitUntil { runBlocking { db.taskDao().getTasksByListName("Work") }.any { it.isCompleted } }
        val (a, b) = runBlocking { db.taskDao().getTasksByListName("Work") }.sortedBy { it.name }
        assertTrue(a.isCompleted && System.currentTimeMillis() - a.completeDate!!.time < 60_000)
        assertTrue(!b.isCompleted && b.completeDate == null)
        assertEquals(listOf(View.GONE, View.GONE), listOf(v<View>(R.id.delete_button).visibility, v<View>(R.id.cancel_button).visibility))
    }

    @Test
    fun deleteRemovesTheSelectedTasksAndRefusesAnEmptySelection() {
        open(task("A"), task("B"))
        waitUntil { rv().childCount == 2 }
        card("A").performLongClick()
        v<View>(R.id.delete_button).performClick()
        waitUntil { stored() == listOf("B") && rv().childCount == 1 }
        card("B").performLongClick()
        // The long press selects B and the tap unselects it, leaving selection mode open with
        // nothing chosen; delete then shows the error toast and removes nothing.
        card("B").performClick()
        v<View>(R.id.delete_button).performClick()
        assertEquals(act.getString(R.string.error_select_tasks), toast())
        assertEquals(listOf("B"), stored())
    }

    @Test
    fun menuSwitchesBetweenOneAndTwoColumns() {
        open(task("A"))
        waitUntil { true }
        // The item's title switches to offer the other layout; a second click returns to a linear
        // list.
        clickMenu(R.id.menu_change_list_type)
        assertTrue(rv().layoutManager is StaggeredGridLayoutManager)
        assertEquals(act.getString(R.string.change_to_single_column), v<BottomAppBar>(R.id.bottom_app_bar).menu.findItem(R.id.menu_change_list_type).title)
        clickMenu(R.id.menu_change_list_type)
        assertTrue(rv().layoutManager is LinearLayoutManager)
    }

    @Test
    fun clearDialogClearsEachKindOfTheSelectedListOnly() {
        // active is due in an hour, overdue was due a millisecond before now, done has no due
        // date, and x sits in Other, which clearing Work must leave alone.
        open(task("active", due = now + 3_600_000), task("overdue", due = now - 1), task("done", done = true), task("x", list = "Other"))
        fun clear(button: Int, left: List<String>) {
            clickMenu(R.id.menu_clear_tasks_chooser)
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The first TextView found in the dialog names the list being cleared.
            assertEquals("Task list: Work", find(dialogView(), TextView::class.java)!!.text)
            dialogView().findViewById<View>(button).performClick()
            waitUntil { stored() == left && !ShadowDialog.getLatestDialog().isShowing }
        }
        // Overdue removes only the past-due open task; completed then removes done; a fresh done
        // task is added so that clearing active can be seen to keep it; clear all then empties
        // Work.
        clear(R.id.clear_overdue_tasks, listOf("active", "done"))
        clear(R.id.clear_completed_tasks, listOf("active"))
        runBlocking { db.taskDao().insertTask(task("done", done = true)) }
        clear(R.id.clear_active_tasks, listOf("done"))
        clear(R.id.clear_all_tasks, listOf())
        assertEquals(listOf("x"), stored("Other"))
    }
}
