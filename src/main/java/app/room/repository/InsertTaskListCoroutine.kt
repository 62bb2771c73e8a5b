/*
 * Inserts the TaskList given at construction through the repository's taskListDao when the
 * instance is invoked.
 */
package app.room.repository

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList

class InsertTaskListCoroutine(
    private val repository: RoomRepository,
    private val taskList: TaskList
){

    suspend operator fun invoke() {
        repository.taskListDao.insertTaskList(taskList)
    }

}
