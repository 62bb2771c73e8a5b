/*
 * Inserts the given TaskList through InsertTaskListCoroutine and the view model's repository, on
 * the IO dispatcher.
 */
package app.viewmodel

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.room.repository.InsertTaskListCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BottomNavInsertTaskListCoroutine(
    private val viewModel: TaskListsViewModel,
    private val taskList: TaskList
) {

    suspend operator fun invoke() {
        // The caller's coroutine resumes only after the insert completes.
        withContext(Dispatchers.IO) {
            InsertTaskListCoroutine(viewModel.repository, taskList)()
        }

    }

}
