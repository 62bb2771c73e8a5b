package app.viewmodel

import app.cylaren.furkan.modernnotepad.local.room.model.Task

class DetailInsertTaskCoroutine(
    private val viewModel: DateFilterViewModel,
    private val task: Task
) {

    suspend operator fun invoke() {
        // Whatever insertTask returns becomes insertedTaskId's value. There is no withContext, so
        // this runs on the caller's context.
        viewModel.insertedTaskId.value = viewModel.repository.insertTask(task)
    }
}
