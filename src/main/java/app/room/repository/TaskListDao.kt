/*
 * Access to task lists: getAllTaskLists is observed as LiveData, while inserts and deletes
 * suspend.
 */
package app.room.repository

import androidx.lifecycle.LiveData
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList

interface TaskListDao {
    fun getAllTaskLists(): LiveData<List<TaskList>>
    suspend fun insertTaskList(taskList: TaskList)
    suspend fun deleteTaskList(taskList: TaskList)
}
