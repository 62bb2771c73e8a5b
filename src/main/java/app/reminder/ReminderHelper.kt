/*
 * Schedules and cancels one reminder notification per task through WorkManager, keyed by the
 * task's id.
 */
package app.reminder

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.workers.NotificationWorker
import java.util.concurrent.TimeUnit

object ReminderHelper {

    @JvmStatic
    fun setReminder(context: Context, task: Task) {
        // reminderDate must be set, or the !! throws. The delay is its distance from now; for
        // example, a reminder 90000 ms ahead waits 90000 ms.
        val request = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setInitialDelay(task.reminderDate!!.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            .setInputData(workDataOf("taskName" to task.name, "taskDesc" to task.description, "taskPkId" to task.id))
            .build()
        // REPLACE under the name "reminder-<id>" means that setting a reminder again for the same
        // task drops the pending one. cancelReminder finds the work by that same name.
        WorkManager.getInstance(context).enqueueUniqueWork(workName(task), ExistingWorkPolicy.REPLACE, request)
    }

    @JvmStatic
    fun cancelReminder(context: Context, task: Task) {
        WorkManager.getInstance(context).cancelUniqueWork(workName(task))
    }

    private fun workName(task: Task) = "reminder-${task.id}"
}
