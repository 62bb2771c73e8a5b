/*
 * Wraps the Room DAOs for tasks and task lists, running writes on the IO dispatcher and cancelling
 * reminders through ReminderHelper as tasks change. Bulk deletions load a list's tasks by name,
 * filter them in memory, and pass each one through deleteTask so its reminder is cancelled too.
 * Both DAOs come from the AppDatabase instance fetched once at construction.
 */
package app.room.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.cylaren.furkan.modernnotepad.local.room.AppDatabase
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.reminder.ReminderHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date

class RoomRepository(private val context: Context) {

    @JvmField val taskDao: TaskDao
    val taskListDao: TaskListDao

    init {
        val db = AppDatabase.getInstance(context)
        taskDao = db.taskDao()
        taskListDao = db.taskListDao()
    }

    /**
     * The async block is awaited at once, so the caller gets the DAO's Long result only after the
     * insert finishes on the IO dispatcher.
     */
    suspend fun insertTask(task: Task): Long = withContext(Dispatchers.IO) {
        async {
            taskDao.insertTask(task)
        }
    }.await()

    /**
     * Unlike the other suspend calls here, this one does not switch dispatcher and runs in the
     * caller's context.
     */
    suspend fun getTaskById(id: Long): Task = taskDao.getTaskById(id)

    suspend fun updateTask(task: Task) = withContext(Dispatchers.IO) {
        taskDao.updateTask(task)

        // Hatırlatıcı yoksa ya da task tamamlandıysa, hatırlatıcıyı iptal et
        if (task.reminderDate == null || task.isCompleted) {
            ReminderHelper.cancelReminder(context, task)
        }
    }

    suspend fun deleteTask(task: Task) = withContext(Dispatchers.IO) {
        taskDao.deleteTask(task)

        // Hatırlatıcı varsa iptal et
        if (task.reminderDate != null) {
            ReminderHelper.cancelReminder(context, task)
        }
    }


    suspend fun deleteAllTasks(listName: String) {
        withContext(Dispatchers.IO) {
            val tasks = taskDao.getTasksByListName(listName)
            // Each task goes through deleteTask instead of a bulk query so that tasks with a
            // reminder date also have their reminder cancelled.
            tasks.forEach { task ->
                deleteTask(task)
            }
        }
    }



    suspend fun deleteTasksWithStatus(isCompleted: Boolean, listName: String) {
        withContext(Dispatchers.IO) {
            val tasks = taskDao.getTasksByListName(listName)
            tasks.forEach { task ->
                if (task.isCompleted == isCompleted) {
                    deleteTask(task)
                }
            }
        }
    }

    suspend fun deleteOverdueTasks(listName: String) {
        withContext(Dispatchers.IO) {
            val tasks = taskDao.getTasksByListName(listName)
            tasks.forEach { task ->
                if (!task.isCompleted && task.dueDate != null && task.dueDate!! < Date()) {
                    deleteTask(task)
                }
            }
        }
    }

    // TaskList operasyonları
    fun getAllTaskLists(): LiveData<List<TaskList>> = taskListDao.getAllTaskLists()

    suspend fun deleteSelectedTaskList(taskList: TaskList) {
        withContext(Dispatchers.IO) {
            // The list row is removed first, then its tasks, which are matched by the list's name.
            taskListDao.deleteTaskList(taskList)
            deleteAllTasks(taskList.name)
        }
    }
}
