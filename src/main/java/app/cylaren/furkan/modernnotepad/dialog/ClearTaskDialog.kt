/*
 * Lets the user delete tasks from the currently selected task list: all of them, active ones,
 * completed ones or overdue ones. onViewCreated makes this fragment the click listener for the
 * four buttons and reads the selected list name from preferences into taskListName. onClick
 * depends on that name, so it works only after the view is created. Each click starts its deletion
 * on an IO coroutine scope that is not tied to the fragment, then dismisses without waiting for
 * the delete to finish.
 */
package app.cylaren.furkan.modernnotepad.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.cylaren.furkan.modernnotepad.R
import app.prefs.TaskListPrefs
import app.room.repository.RoomRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearTaskDialog : DialogFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var taskListName: String

    // Lazy initialization using Repository
    private val roomRepository by lazy { RoomRepository(requireContext().applicationContext) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The transparent window background and the missing title bar leave only the inflated
        // layout visible.
        return Dialog(requireContext(), theme).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onClick(v: View?) {
        // Resolved here, while attached: the launched deletes may run after dismiss() detaches.
        val roomRepository = roomRepository
        // A null view or an unmatched id deletes nothing but still dismisses the dialog.
        when (v?.id) {
            R.id.clear_all_tasks -> {
                CoroutineScope(Dispatchers.IO).launch {
                    roomRepository.deleteAllTasks(taskListName)
                }
            }
            R.id.clear_active_tasks -> {
                CoroutineScope(Dispatchers.IO).launch {
                    // A status of false selects active tasks. The completed branch below passes
                    // true.
                    roomRepository.deleteTasksWithStatus(false, taskListName)
                }
            }

            R.id.clear_overdue_tasks -> {
                CoroutineScope(Dispatchers.IO).launch {
                    roomRepository.deleteOverdueTasks(taskListName)
                }
            }

            R.id.clear_completed_tasks -> {
                CoroutineScope(Dispatchers.IO).launch {
                    roomRepository.deleteTasksWithStatus(true, taskListName)
                }
            }
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_clear_task, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.clear_all_tasks).setOnClickListener(this)
        view.findViewById<Button>(R.id.clear_active_tasks).setOnClickListener(this)
        view.findViewById<Button>(R.id.clear_completed_tasks).setOnClickListener(this)
        view.findViewById<Button>(R.id.clear_overdue_tasks).setOnClickListener(this)

        // Getting the selected task list name
        taskListName = TaskListPrefs.getSelectedTaskList(requireContext()).toString()
        view.findViewById<TextView>(R.id.taskList_name).text = "${getString(R.string.task_list)}: $taskListName"
    }
}
