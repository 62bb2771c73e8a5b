/*
 * Exercises the view models under Robolectric, with a repository over a fresh app database for
 * each test. The tests cover the factory's class mapping, switching the list a model follows,
 * publishing a new row id, and adding and removing a task list. Live data is observed forever
 * wherever a test waits on its value, so its sources become active and deliver rows.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.room.repository.RoomRepository
import app.testing.AppTestSupport.freshApp
import app.testing.AppTestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {

    class Other : ViewModel()

    private lateinit var repository: RoomRepository

    @Before
    fun setUp() {
        repository = RoomRepository(freshApp())
    }

    /**
     * Stores an undated, uncompleted task in the named list, blocking until the insert returns.
     */
    private fun store(name: String, list: String) =
        runBlocking { repository.insertTask(Task(name, "d", false, Date(), null, null, null, list)) }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun factoryCreatesTheFiveModelsAndRefusesAnyOther() {
        val factory = ViewModelFactory(repository)
        listOf(AllTasksViewModel::class.java, TasksByListViewModel::class.java, TaskListsViewModel::class.java,
            DateFilterViewModel::class.java, DueTasksViewModel::class.java).forEach {
            // Each of the five classes must come back as exactly that class; the cast only fits
            // the element type to create's parameter.
            assertSame(it, factory.create(it as Class<ViewModel>).javaClass)
        }
        assertThrows(IllegalArgumentException::class.java) { factory.create(Other::class.java) }
    }

    @Test
    fun loadTasksForListShowsOnlyTheNamedList() {
        store("a1", "A")
        store("b1", "B")
        val vm = TasksByListViewModel(repository)
        vm.tasks.observeForever {}
        vm.loadTasksForList("A")
        waitUntil { vm.tasks.value?.map { it.name } == listOf("a1") }
        // Keeps the source that fed list "A" so the test can check that switching detaches it;
        // otherwise rows from "A" could keep reaching tasks after the switch to "B".
        val old = vm.currentSource
        vm.loadTasksForList("B")
        assertFalse(old.hasObservers())
        waitUntil { vm.tasks.value?.map { it.name } == listOf("b1") }
    }

    @Test
    fun insertTaskPublishesTheNewRowId() {
        val vm = DateFilterViewModel(repository)
        vm.insertTask(Task("new", "d", false, Date(), null, null, null, "L"))
        waitUntil { vm.insertedTaskId.value != null }
        // Reading the published id back through the repository proves that it names the stored
        // row.
        assertEquals("new", runBlocking { repository.getTaskById(vm.insertedTaskId.value!!) }.name)
    }

    @Test
    fun taskListInsertAndDeleteReachTheDatabase() {
        val vm = TaskListsViewModel(repository)
        vm.taskLists.observeForever {}
        vm.insertTaskList(TaskList("Work"))
        // contains uses equals, so a fresh TaskList("Work") matches the stored row only by value.
        waitUntil { vm.taskLists.value.orEmpty().contains(TaskList("Work")) }
        vm.deleteSelectedTaskList(TaskList("Work"))
        waitUntil { vm.taskLists.value?.contains(TaskList("Work")) == false }
    }
}
