/*
 * Tests RoomRepository against a fresh database: the first-run setup, a full round trip of one
 * task, clear operations limited to one list and kind, and LiveData that follows inserts and list
 * deletion. Suspending calls run inside runBlocking, while waitUntil idles the main looper for the
 * first run and LiveData updates, which deliver values only once an observer is attached through
 * observeForever.
 */
package app.room.repository

import android.content.Context
import app.cylaren.furkan.modernnotepad.R
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.prefs.TaskListPrefs
import app.testing.AppTestSupport.freshApp
import app.testing.AppTestSupport.waitUntil
import app.viewmodel.AllTasksViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RoomRepositoryTest {
    private lateinit var context: Context
    private lateinit var repo: RoomRepository

    @Before
    fun setUp() {
        context = freshApp()
        repo = RoomRepository(context)
    }

    private fun task(name: String, list: String, done: Boolean = false, due: Date? = null) =
        Task(name, "d", done, Date(), due, null, null, list)

    /**
     * A set, so order and duplicates are ignored.
     */
    private suspend fun names(list: String) = repo.taskDao.getTasksByListName(list).map { it.name }.toSet()

    @Test
    fun firstRunLeavesDefaultListWithWelcomeTaskSelected() = runBlocking<Unit> {
        // observeForever makes the LiveData active so its value is filled; the empty observer
        // ignores the updates.
        val lists = repo.getAllTaskLists().also { it.observeForever {} }
        waitUntil { TaskListPrefs.getSelectedTaskList(context) == "Default" && lists.value == listOf(TaskList("Default")) }
        // The first run leaves one welcome task, named by the thanks_message_title string, in
        // Default.
        assertEquals(setOf(context.getString(R.string.thanks_message_title)), names("Default"))
    }

    @Test
    fun insertedTaskReadsBackByIdWithEveryField() = runBlocking<Unit> {
        val task = Task("n", "desc", true, Date(1000), Date(2000), Date(3000), Date(4000), "A")
        val id = repo.insertTask(task)
        val read = repo.getTaskById(id)
        // The read task must equal the one built with all seven fields; the id is then checked
        // against the one insert returned.
        assertEquals(task, read)
        assertEquals(id, read.id)
    }

    @Test
    fun clearOperationsTouchOnlyTheirListAndKind() = runBlocking<Unit> {
        val past = Date(System.currentTimeMillis() - 60_000)
        val future = Date(System.currentTimeMillis() + 3_600_000)
        for (list in listOf("A", "B")) {
            // Each list gets the same four tasks: done and past due, open and past due, due in an
            // hour, and no due date.
            repo.insertTask(task("doneLate", list, true, past))
            repo.insertTask(task("late", list, false, past))
            repo.insertTask(task("soon", list, false, future))
            repo.insertTask(task("someday", list))
        }
        // Overdue means past due and not done, so doneLate survives in A.
        repo.deleteOverdueTasks("A")
        assertEquals(setOf("doneLate", "soon", "someday"), names("A"))
        repo.deleteTasksWithStatus(true, "A")
        assertEquals(setOf("soon", "someday"), names("A"))
        assertEquals(setOf("doneLate", "late", "soon", "someday"), names("B"))
        repo.deleteAllTasks("B")
        assertEquals(emptySet<String>(), names("B"))
        assertEquals(setOf("soon", "someday"), names("A"))
        // Status false removes the open tasks soon and someday, emptying A.
        repo.deleteTasksWithStatus(false, "A")
        assertEquals(emptySet<String>(), names("A"))
    }

    @Test
    fun liveDataFollowInsertsAndListDeleteTakesItsTasks() = runBlocking<Unit> {
        val lists = repo.getAllTaskLists().also { it.observeForever {} }
        val tasks = AllTasksViewModel(repo).tasks.also { it.observeForever {} }
        // tasks spans every list, so its one entry here is the welcome task.
        waitUntil { lists.value == listOf(TaskList("Default")) && tasks.value?.size == 1 } // first run done
        // The coroutine objects are invoked like functions and run their suspending work inside
        // this runBlocking.
        InsertTaskListCoroutine(repo, TaskList("A"))()
        InsertTaskListCoroutine(repo, TaskList("B"))()
        waitUntil { lists.value.orEmpty().containsAll(listOf(TaskList("A"), TaskList("B"))) }
        repo.insertTask(task("a1", "A"))
        repo.insertTask(task("b1", "B"))
        waitUntil { tasks.value.orEmpty().map { it.name }.containsAll(listOf("a1", "b1")) }
        DeleteSelectedTaskListCoroutine(repo, TaskList("A"))()
        // Deleting list A takes a1 with it, both from LiveData and from the database, while B and
        // b1 remain.
        waitUntil { TaskList("A") !in lists.value!! && tasks.value!!.none { it.taskListName == "A" } }
        assertEquals(true, TaskList("B") in lists.value!!)
        assertEquals(setOf("b1"), names("B"))
    }
}
