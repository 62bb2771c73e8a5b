/*
 * Drives the task-list bottom sheet on the tasks screen that TasksScreen sets up: listing and
 * adding lists, switching the shown list by tap or through the long-press dialog, and deleting a
 * list behind a typed-name check. Every helper reaches its dialog through ShadowDialog's latest
 * dialog, so calls must come in order: sheet opens the sheet before names, row or choose read its
 * rows, and choose's own dialog replaces the sheet as the latest one.
 */
package app.cylaren.furkan.modernnotepad.dialog

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.cylaren.furkan.modernnotepad.R
import app.cylaren.furkan.modernnotepad.fragment.TasksScreen
import app.testing.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The task-list sheet, opened from the list label at the bottom of the tasks screen. */
@RunWith(RobolectricTestRunner::class)
class TaskListSheetTest : TasksScreen() {

    private fun sheet(): ViewGroup {
        v<View>(R.id.selected_task_list).performClick()
        // Waits for at least one row in the sheet's recycler; the elvis binds before the
        // comparison, so a missing dialog or list counts as zero rows.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(R.id.bottom_nav_recyclerView)?.childCount ?: 0 > 0 }
        return ShadowDialog.getLatestDialog().findViewById(R.id.bottom_nav_recyclerView)
    }

    /**
     * Names come in child order, so the tests sort them before comparing.
     */
    private fun names(list: ViewGroup) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.taskListName).text.toString() }
    /**
     * An absent name gives index -1, for which getChildAt returns null, so the caller's click
     * fails on null.
     */
    private fun row(list: ViewGroup, name: String) = list.getChildAt(names(list).indexOf(name))

    /** Long-presses a list in the open sheet, types [typed] into the select-or-delete dialog and presses [button]. */
    private fun choose(list: ViewGroup, name: String, typed: String, button: Int) {
        row(list, name).performLongClick()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        find(alert.window!!.decorView, EditText::class.java)!!.setText(typed)
        alert.getButton(button).performClick()
        // A constant true idles the main looper once, so the dialog's button action is processed
        // before the caller asserts.
        waitUntil { true }
    }

    private fun label() = v<TextView>(R.id.selected_task_list).text.toString()

    @Test
    fun labelOpensTheSheetWhichListsTheListsAndAddsOneByName() {
        open(task("A"))
        val list = sheet()
        // Default comes from the first run and Work from open.
        assertEquals(listOf("Default", "Work"), names(list).sorted())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addNewsTasklist).performClick()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        find(alert.window!!.decorView, EditText::class.java)!!.setText("Home")
        alert.getButton(BUTTON_POSITIVE).performClick()
        waitUntil { names(list).sorted() == listOf("Default", "Home", "Work") }
    }

    @Test
    fun tapOrSelectMakesAListTheShownOne() {
        open(task("A"))
        row(sheet(), "Default").performClick()
        // Default holds only the welcome task from the first run, named by the
        // thanks_message_title string.
        waitUntil { label() == "Default" && shown() == listOf(act.getString(R.string.thanks_message_title)) }
        // With the positive button the typed text is left empty and the list is still selected.
        choose(sheet(), "Work", "", BUTTON_POSITIVE)
        waitUntil { label() == "Work" && shown() == listOf("A") }
    }

    @Test
    fun deleteRefusesDefaultAndAWrongNameThenDeletesTheListItsTasksAndShowsDefault() {
        open(*(1..30).map { task("T$it") }.toTypedArray())
        val list = sheet()
        // The negative button deletes only after two checks: typing Default is refused with the
        // default-list toast, and a name differing only in case is refused as wrong, so Work stays
        // selected.
        choose(list, "Default", "Default", BUTTON_NEGATIVE)
        assertEquals(act.getString(R.string.default_list_error), toast())
        choose(list, "Work", "work", BUTTON_NEGATIVE)
        assertEquals(act.getString(R.string.wrong_name_error), toast())
        assertEquals("Work", label())
        choose(list, "Work", "Work", BUTTON_NEGATIVE)
        waitUntil { label() == "Default" && act.navController.currentDestination?.id == R.id.tasksFragment }
        // The thirty Work tasks are removed with their list, not left behind in the database.
        waitUntil { stored().isEmpty() }
        assertEquals(listOf("Default"), names(sheet()))
    }
}
