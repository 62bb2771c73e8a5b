/*
 * A bottom sheet that lists task lists from a Room-backed view model and lets the user add a list
 * through a text dialog. The adapter calls back into this sheet through Listener. notifyAdded
 * passes the chosen name to the TasksFragment in the parent NavHostFragment and closes the sheet.
 * notifyRemoved opens a dialog that either selects the list or deletes it, then switches the tasks
 * fragment to "Default".
 */
package app.cylaren.furkan.modernnotepad.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylaren.furkan.modernnotepad.R
import app.task.ui.TaskListAdapter
import app.cylaren.furkan.modernnotepad.fragment.TasksFragment
import d.a.a.a.dao.Listener
import app.room.repository.RoomRepository
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.viewmodel.TaskListsViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

class BottomSheetDialog : BottomSheetDialogFragment(), Listener {

    /**
     * Resolved lazily on first use. It requires that the parent is a NavHostFragment whose first
     * child fragment is a TasksFragment, or the casts throw ClassCastException.
     */
    private val iAdapterItemClick: Listener by lazy { (parentFragment as NavHostFragment).childFragmentManager.fragments[0] as TasksFragment }
    /**
     * Scoped to this sheet, so each new sheet instance gets its own view model and repository.
     */
    private val bottomNavFragmentVM: TaskListsViewModel by viewModels { ViewModelFactory(RoomRepository(requireContext().applicationContext)) }
    /**
     * Created with the fragment, not the view, so it outlives each view; onDestroyView detaches
     * it.
     */
    private val taskListAdapter = TaskListAdapter(this)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_navigation_drawer, container, false)
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the link between the fragment-held adapter and the old
        // RecyclerView, so the destroyed view can be released.
        requireView().findViewById<RecyclerView>(R.id.bottom_nav_recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.bottom_nav_recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.bottom_nav_recyclerView).adapter = taskListAdapter
        requireView().findViewById<MaterialButton>(R.id.addNewsTasklist).setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
            val input = EditText(context)
            builder.setTitle(getString(R.string.new_list_title))
            builder.setView(input)
            // The list name is read from the field when the button is pressed, not when the dialog
            // opens.
            builder.setPositiveButton(getString(R.string.add)) { _, _ ->
                bottomNavFragmentVM.insertTaskList(TaskList(input.text.toString()))
            }
            builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            builder.create().show()
        }
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and resume for a
        // new view.
        bottomNavFragmentVM.taskLists.observe(viewLifecycleOwner) {
            taskListAdapter.submitList(it)
        }
    }

    override fun notifyAdded(text: String) {
        iAdapterItemClick.notifyAdded(text)
        dismiss()
    }

    /**
     * Select behaves like notifyAdded; Delete removes the list only after the checks below.
     */
    override fun notifyRemoved(text: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.choose_one))
        val input = EditText(context)
        input.hint = getString(R.string.write_task_list_name)
        builder.setView(input)
        builder.setPositiveButton(getString(R.string.select)) { _, _ ->
            iAdapterItemClick.notifyAdded(text)
            dismiss()
        }
        // Deleting needs the list name typed again; the default list can't be deleted
        builder.setNegativeButton(getString(R.string.delete)) { _, _ ->
            if (text == "Default") {
                Toast.makeText(context, getString(R.string.default_list_error), Toast.LENGTH_SHORT).show()
            } else if (input.text.toString() == text) {
                bottomNavFragmentVM.deleteSelectedTaskList(TaskList(text))
                // Moves the tasks fragment off the list that was just deleted.
                iAdapterItemClick.notifyAdded("Default")
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.wrong_name_error), Toast.LENGTH_SHORT).show()
            }
        }
        builder.create().show()
    }
}
