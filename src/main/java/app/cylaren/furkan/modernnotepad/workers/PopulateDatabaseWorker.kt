/*
 * Fills a new database with starting data. It creates a task list named Default, adds one welcome
 * task to it, and marks Default as the selected list in preferences. The task's list name must
 * match the inserted list name. The selected list is set only after both inserts finish without
 * throwing.
 */
package app.cylaren.furkan.modernnotepad.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cylaren.furkan.modernnotepad.R
import app.cylaren.furkan.modernnotepad.local.room.AppDatabase
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.prefs.TaskListPrefs.setSelectedTaskList
import kotlinx.coroutines.coroutineScope
import java.util.Date

class PopulateDatabaseWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            val database = AppDatabase.getInstance(applicationContext)
            val table = TaskList("Default")
            database.taskListDao().insertTaskList(table)
            val task = Task(
                applicationContext.getString(R.string.thanks_message_title),
                applicationContext.getString(R.string.thanks_message_desc),
                false, Date(), Date(Date().time * 2), null, null, "Default"
            )
            database.taskDao().insertTask(task)
            setSelectedTaskList(applicationContext, table.name)
            Result.success()
        } catch (exception: Exception) {
            Result.failure()
        }
    }
}
