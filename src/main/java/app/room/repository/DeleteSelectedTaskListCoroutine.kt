/*
 * Wraps RoomRepository.deleteSelectedTaskList as a callable object bound to one TaskList.
 */
package app.room.repository

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList

class DeleteSelectedTaskListCoroutine(
    private val repository: RoomRepository,
    private val taskList: TaskList
){

    suspend operator fun invoke() {
        repository.deleteSelectedTaskList(taskList)
    }

}
