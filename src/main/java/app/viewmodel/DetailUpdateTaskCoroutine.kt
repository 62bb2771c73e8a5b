/*
 * Updates the given Task through the DateFilterViewModel's repository, on the caller's coroutine
 * context.
 */
package app.viewmodel

import app.cylaren.furkan.modernnotepad.local.room.model.Task

class DetailUpdateTaskCoroutine(
    private val viewModel: DateFilterViewModel,
    private val task: Task
) {

    suspend operator fun invoke() {
        viewModel.repository.updateTask(task)
    }

}
