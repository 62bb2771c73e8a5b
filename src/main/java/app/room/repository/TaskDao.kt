/*
 * Suspending task operations. insertTask returns the new row id, and tasks can be fetched by list
 * name or by id.
 */
package app.room.repository

import app.cylaren.furkan.modernnotepad.local.room.model.Task

interface TaskDao {
    suspend fun insertTask(task: Task): Long
    suspend fun updateTask(task: Task)
    suspend fun deleteTask(task: Task)
    suspend fun getTasksByListName(taskListName: String): List<Task>
    suspend fun getTaskById(id: Long): Task
}
