/*
 * Deletes the given Task through the TasksByListViewModel's repository, without switching
 * dispatcher.
 */
package app.viewmodel

import app.cylaren.furkan.modernnotepad.local.room.model.Task

class TasksDeleteTaskCoroutine(
    private val viewModel: TasksByListViewModel,
    private val task: Task
) {
    suspend operator fun invoke() {
        viewModel.repository.deleteTask(task)
    }
}
