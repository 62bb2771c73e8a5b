/*
 * Background job that shows a reminder notification for a task and then clears that task's
 * reminder date in the database. It reads the task name, description and id from its input data.
 * If the name or description is missing, it skips both steps but still reports success.
 */
package app.cylaren.furkan.modernnotepad.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification.showNotification
import app.room.repository.RoomRepository
import kotlinx.coroutines.coroutineScope

class NotificationWorker(private val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            val taskName = inputData.getString("taskName")
            val taskDesc = inputData.getString("taskDesc")
            // A missing id falls back to 0, and that value is still looked up.
            val taskPkId = inputData.getLong("taskPkId", 0L)
            if (taskName != null && taskDesc != null) {
                showNotification(context, taskName, taskDesc, taskDesc)
                val repository = RoomRepository(applicationContext)
                val task = repository.getTaskById(taskPkId)
                task.reminderDate = null
                repository.updateTask(task)
            }
            return@coroutineScope Result.success()
        } catch (exception: Exception) {
            return@coroutineScope Result.failure()
        }
    }
}
