/*
 * Checks reminder scheduling through WorkManager's test driver on a fresh database. Tasks are
 * stored with a reminder an hour ahead, scheduled by ReminderHelper as unique work named after the
 * task id, then inspected through WorkInfo: the initial delay, the notification posted when the
 * delay is met, and cancellation when a task is completed, deleted, cleared by kind or removed
 * with its list. NotificationWorker is also run alone with no input, which must succeed without
 * posting anything.
 */
package app.reminder

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.cylaren.furkan.modernnotepad.workers.NotificationWorker
import app.room.repository.RoomRepository
import app.testing.AppTestSupport.freshApp
import app.testing.AppTestSupport.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    private lateinit var context: Context
    private lateinit var repository: RoomRepository

    @Before
    fun setUp() {
        context = freshApp()
        repository = RoomRepository(context)
    }

    /**
     * Stores the task and writes the generated id back onto it, since the unique work name is
     * built from that id; the reminder is one hour after this call.
     */
    private fun storedTaskWithReminder(name: String, done: Boolean = false, due: Date? = null, list: String = "R") =
        Task(name, "$name desc", done, Date(), due, null, Date(System.currentTimeMillis() + 3_600_000), list)
            .also { it.id = runBlocking { repository.insertTask(it) } }

    private fun reminder(task: Task) =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("reminder-${task.id}").get().single()

    private fun notifications() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun reminderWaitsForItsTimeThenShowsTheTaskAndClearsTheReminder() {
        val task = storedTaskWithReminder("Call")
        ReminderHelper.setReminder(context, task)
        val info = reminder(task)
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        // The reminder lies an hour past storing, minus the time elapsed since, so the delay falls
        // just under 3,600,000 ms; the lower bound leaves 100 s for slow runs.
        assertTrue(info.initialDelayMillis in 3_500_000..3_600_000)
        // Marks the delay as met so the worker runs now instead of after an hour.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(info.id)
        // The worker's own update clears the reminder, which cancels this work: wait for its effects.
        waitUntil { runBlocking { repository.getTaskById(task.id) }.reminderDate == null }
        // Exactly one notification, titled with the task name and showing its description.
        val shown = notifications().single()
        assertEquals("1002", shown.channelId)
        assertEquals("Call", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Call desc", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun workerWithoutItsStringsShowsNothingAndSucceeds() {
        // Built with no input data, the worker has nothing to show.
        val worker = TestListenableWorkerBuilder<NotificationWorker>(context).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun completingOrDeletingATaskCancelsItsReminder() {
        val open = storedTaskWithReminder("open")
        val done = storedTaskWithReminder("done")
        val gone = storedTaskWithReminder("gone")
        listOf(open, done, gone).forEach { ReminderHelper.setReminder(context, it) }
        // Only done's in-memory copy changes; open is updated unchanged and keeps its reminder
        // queued.
        done.isCompleted = true
        runBlocking {
            repository.updateTask(open)
            repository.updateTask(done)
            repository.deleteTask(gone)
        }
        assertEquals(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.CANCELLED, WorkInfo.State.CANCELLED),
            listOf(open, done, gone).map { reminder(it).state })
    }

    @Test
    fun clearingTasksOrTheirListCancelsTheirReminders() {
        // late was due a minute ago, so clearing overdue in R cancels it; done goes with the
        // completed clear; open survives both; listed is in B and goes when list B is deleted.
        val late = storedTaskWithReminder("late", due = Date(System.currentTimeMillis() - 60_000))
        val done = storedTaskWithReminder("done", done = true)
        val open = storedTaskWithReminder("open")
        val listed = storedTaskWithReminder("listed", list = "B")
        listOf(late, done, open, listed).forEach { ReminderHelper.setReminder(context, it) }
        runBlocking {
            repository.deleteOverdueTasks("R")
            repository.deleteTasksWithStatus(true, "R")
            repository.deleteSelectedTaskList(TaskList("B"))
        }
        assertEquals(listOf(WorkInfo.State.CANCELLED, WorkInfo.State.CANCELLED, WorkInfo.State.ENQUEUED, WorkInfo.State.CANCELLED),
            listOf(late, done, open, listed).map { reminder(it).state })
    }
}
