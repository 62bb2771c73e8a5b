/*
 * Deletes the given TaskList through DeleteSelectedTaskListCoroutine and the view model's
 * repository, on the IO dispatcher.
 */
package app.viewmodel

import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.room.repository.DeleteSelectedTaskListCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BottomNavDeleteSelectedTaskListCoroutine(
    private val viewModel: TaskListsViewModel,
    private val taskList: TaskList
) {

    suspend operator fun invoke() {
        // Invoke suspends until the delete on IO returns.
        withContext(Dispatchers.IO) {
            DeleteSelectedTaskListCoroutine(viewModel.repository, taskList)()
        }
    }

}
