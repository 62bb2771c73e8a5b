/*
 * Shows the tasks of the list named in TaskListPrefs and lets the user filter and sort them in
 * memory, select several, and complete or delete them in bulk. onCreate asks the view model to
 * load the list, and onViewCreated observes the result, keeps it in tasks and submits it to the
 * adapter. onActivityCreated watches the adapter's checkedList, mirrors it into selectedTasks and
 * switches the activity's floating button between an add mode and a done mode. Filters always
 * start from the full tasks copy, while sorts start from the list the adapter is showing, so a
 * sort keeps an active filter. onDestroyView restores the activity-owned views, which outlive this
 * fragment.
 */
package app.cylaren.furkan.modernnotepad.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cylaren.furkan.modernnotepad.R
import app.task.ui.TaskAdapter
import app.prefs.TaskListPrefs
import app.room.repository.RoomRepository
import d.a.a.a.dao.Listener
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.ui.tasks.fragments.BaseFragment
import app.ui.tasks.fragments.TasksToDetailAction
import app.viewmodel.TasksByListViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections
import java.util.Date

/**
 * Implements the popup-menu, chip-click and Listener callbacks itself, so this one instance
 * receives filter choices, sort-chip taps and list changes.
 */
class TasksFragment : BaseFragment(),PopupMenu.OnMenuItemClickListener, Listener, View.OnClickListener {
    /**
     * The button belongs to the activity layout, not this fragment's view, so it is looked up in
     * onActivityCreated and reached through safe calls.
     */
    private var goDetailButton: FloatingActionButton? = null
    private val taskAdapter = TaskAdapter()
    /**
     * The latest full list from the view model, replaced on each emission; every filter reads from
     * it, so the "all" filter can bring back tasks that an earlier filter hid.
     */
    private var tasks = arrayListOf<Task>()
    /**
     * Replaced by each checkedList emission and emptied by resetFab; the done and delete handlers
     * act on whatever it holds when they are tapped.
     */
    private var selectedTasks = arrayListOf<Task>()
    /**
     * The factory runs on first access, which is the load call in onCreate, so requireContext
     * already has a context to return.
     */
    private val tasksFragmentVM by viewModels<TasksByListViewModel> {
        ViewModelFactory(RoomRepository(requireContext().applicationContext))
    }
    /**
     * Lazy because findNavController only works once the fragment is attached, and the first use
     * is inside a click listener.
     */
    private val navController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tasks, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val act = requireActivity()
        goDetailButton = act.findViewById(R.id.goDetail_button)
        // Moves the shared button to the end of the bar while this screen is shown; onDestroyView
        // puts it back to the centre.
        act.findViewById<BottomAppBar>(R.id.bottom_app_bar).fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_END
        act.findViewById<TextView>(R.id.selected_task_list).visibility = View.VISIBLE
        act.findViewById<TextView>(R.id.selected_task_list).text =
            TaskListPrefs.getSelectedTaskList(requireNotNull(context))
        act.findViewById<TextView>(R.id.selected_task_list).setOnClickListener {
            navController.navigate(
                ActionOnlyNavDirections(R.id.action_tasksFragment_to_bottomNavFragment)
            )
        }
        // The tag holds the button's mode. "add" opens the detail screen with null, and "done"
        // marks each selected task completed with the current time, saves it through the view
        // model and then clears the selection. Any other tag does nothing.
        act.findViewById<FloatingActionButton>(R.id.goDetail_button).setOnClickListener {
            if (it.tag.toString() == "add")
                navController.navigate(TasksToDetailAction(null))
            else if (it.tag.toString() == "done") {
                selectedTasks.forEach {
                    it.isCompleted = true
                    it.completeDate = Date()
                    tasksFragmentVM.updateTask(it)
                }
                taskAdapter.clearSelection()
            }
        }
        // A non-empty selection shows the delete and cancel buttons and puts the shared button
        // into done mode with the positive tint. An empty selection hides both buttons and returns
        // the shared button to add mode.
        taskAdapter.checkedList.observe(viewLifecycleOwner, Observer { list ->
            selectedTasks = list as ArrayList<Task>
            if (list.isNotEmpty()) {
                // Plays the pop-in only when the buttons are hidden, so checking a second or third
                // task does not restart the animation.
                if (requireView().findViewById<FloatingActionButton>(R.id.delete_button).visibility != View.VISIBLE) {
                    val showAnim = AnimationUtils.loadAnimation(
                        context,
                        R.anim.pop_in_animation
                    )
                    requireView().findViewById<FloatingActionButton>(R.id.delete_button).visibility =
                        View.VISIBLE
                    requireView().findViewById<FloatingActionButton>(R.id.cancel_button).visibility =
                        View.VISIBLE
                    requireView().findViewById<FloatingActionButton>(R.id.delete_button)
                        .startAnimation(
                            showAnim
                        )
                    requireView().findViewById<FloatingActionButton>(R.id.cancel_button)
                        .startAnimation(
                            showAnim
                        )
                }
                // Read by the shared button's click listener to choose between adding a task and
                // completing the selection.
                goDetailButton?.tag = "done"
                goDetailButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_done_white
                    )
                )
                goDetailButton?.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context!!,
                        R.color.positiveColor
                    )
                )
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.delete_button).visibility =
                    View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.cancel_button).visibility =
                    View.GONE
                resetFab()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tasks_menu, menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_change_list_type -> {
                val multiLineIcon = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_singleline_white,
                    null
                )
                val singleLineIcon = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_staggered_white,
                    null
                )
                val title = item.title

                // The item's current title serves as the layout state. With the single-column
                // title the list gets a LinearLayoutManager and the title flips to the
                // multi-column one. The other title gives a two-column staggered grid. Each branch
                // sets the icon of the layout the next tap will switch to.
                when (title) {
                    getString(R.string.change_to_single_column) -> {
                        requireView().findViewById<RecyclerView>(R.id.main_page_task_recyclerView).layoutManager =
                            LinearLayoutManager(
                                context
                            )
                        item.icon = singleLineIcon
                        item.title = getString(R.string.change_to_multi_column)
                    }
                    getString(R.string.change_to_multi_column) -> {
                        requireView().findViewById<RecyclerView>(R.id.main_page_task_recyclerView).layoutManager =
                            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        item.icon = multiLineIcon
                        item.title = getString(R.string.change_to_single_column)
                    }
                }
            }
            R.id.menu_clear_tasks_chooser -> {
                navController.navigate(
                    ActionOnlyNavDirections(R.id.action_tasksFragment_to_clearTaskDialog)
                )
            }
        }
        // Returns true for every item, including ids this method does not handle, so each menu
        // selection counts as consumed here.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All five chips share this fragment as their listener, and onClick dispatches on the view
        // id.
        view.findViewById<Chip>(R.id.filter_list_chip).setOnClickListener(this)
        view.findViewById<Chip>(R.id.sort_by_name_chip).setOnClickListener(this)
        view.findViewById<Chip>(R.id.sort_by_dueDate_chip).setOnClickListener(this)
        view.findViewById<Chip>(R.id.sort_by_createDate_chip).setOnClickListener(this)
        view.findViewById<Chip>(R.id.sort_by_completeDate_chip).setOnClickListener(this)
        // Each new view starts with a single column, whatever layout was chosen before.
        view.findViewById<RecyclerView>(R.id.main_page_task_recyclerView).layoutManager =
            LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.main_page_task_recyclerView).apply {
            adapter = taskAdapter
        }
        // Each emission clears the selection, because the selected tasks may no longer be in the
        // new list. The chip bar is hidden along with the list when there are no tasks, since
        // there is nothing to filter or sort.
        tasksFragmentVM.tasks.observe(viewLifecycleOwner, Observer {
            tasks = it as ArrayList<Task>
            taskAdapter.clearSelection()
            if (it.isEmpty()) {
                requireView().findViewById<NestedScrollView>(R.id.empty_state_container).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.main_page_task_recyclerView).visibility =
                    View.GONE
                requireView().findViewById<HorizontalScrollView>(R.id.chip_container).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RecyclerView>(R.id.main_page_task_recyclerView).visibility =
                    View.VISIBLE
                requireView().findViewById<NestedScrollView>(R.id.empty_state_container).visibility =
                    View.GONE
                requireView().findViewById<HorizontalScrollView>(R.id.chip_container).visibility =
                    View.VISIBLE
            }
            // Submits the unfiltered, unsorted list, so any filter or sort the user applied is
            // dropped when the data reloads.
            taskAdapter.submitList(it)
        })
        // Deletes each selected task through its own view-model call and then hides both action
        // buttons. With nothing selected it only shows a toast and leaves the buttons as they are.
        view.findViewById<FloatingActionButton>(R.id.delete_button).setOnClickListener {
            if (selectedTasks.isNotEmpty()) {
                selectedTasks.forEach {
                    tasksFragmentVM.deleteTask(it)
                }
                taskAdapter.clearSelection()
                val hideAnim = AnimationUtils.loadAnimation(
                    context,
                    R.anim.pop_out_animation
                )
                requireView().findViewById<FloatingActionButton>(R.id.delete_button)
                    .startAnimation(
                        hideAnim
                    )
                requireView().findViewById<FloatingActionButton>(R.id.cancel_button)
                    .startAnimation(
                        hideAnim
                    )
                requireView().findViewById<FloatingActionButton>(R.id.delete_button).visibility =
                    View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.cancel_button).visibility =
                    View.GONE
            } else {
                Toast.makeText(context, getString(R.string.error_select_tasks), Toast.LENGTH_SHORT).show()
            }
        }
        view.findViewById<FloatingActionButton>(R.id.cancel_button).setOnClickListener {
            val hideAnim = AnimationUtils.loadAnimation(
                context,
                R.anim.pop_out_animation
            )
            requireView().findViewById<FloatingActionButton>(R.id.delete_button)
                .startAnimation(
                    hideAnim
                )
            requireView().findViewById<FloatingActionButton>(R.id.cancel_button)
                .startAnimation(
                    hideAnim
                )
            requireView().findViewById<FloatingActionButton>(R.id.delete_button).visibility =
                View.GONE
            requireView().findViewById<FloatingActionButton>(R.id.cancel_button).visibility =
                View.GONE
            // Rebinds every row before the selection is cleared.
            taskAdapter.notifyDataSetChanged()
            taskAdapter.clearSelection()
        }
    }


    /**
     * requireNotNull throws if the popup passes a null item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = requireNotNull(item?.itemId)
        val items = tasks
        taskAdapter.clearSelection()


        val newItems = arrayListOf<Task>()
        // An id that matches none of the branches leaves newItems empty, so the adapter is given
        // an empty list.
        when (itemId) {
            R.id.filter_status_all -> {
                newItems.addAll(items)
            }
            R.id.filter_status_active -> {
                items.forEach {
                    // A task counts as active when it is not completed and either has no due date
                    // or the current time is strictly before its due date. A task due exactly now
                    // falls into expired instead.
                    if (it.isCompleted.not() && (it.dueDate == null || Date().compareTo(it.dueDate!!) < 0)) {
                        newItems.add(it)
                    }
                }
            }
            R.id.filter_status_completed -> {
                items.forEach {
                    if (it.isCompleted) {
                        newItems.add(it)
                    }
                }
            }
            R.id.filter_status_expired -> {
                items.forEach {
                    // Expired needs a due date, a current time at or after that date, and an
                    // incomplete task. A completed task past its due date appears only under
                    // completed, and a task with no due date is never expired.
                    if (!(it.dueDate == null) && Date().compareTo(it.dueDate!!) >= 0 && !it.isCompleted) {
                        newItems.add(it)
                    }
                }
            }
        }
        // Only the adapter receives the filtered list; tasks stays whole, so the next filter again
        // starts from every task.
        taskAdapter.submitList(newItems)


        return true
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.filter_list_chip -> {
                // Anchors the filter popup on the chip and routes item clicks back to
                // onMenuItemClick.
                val popup = PopupMenu(context!!, requireView().findViewById<Chip>(R.id.filter_list_chip))
                popup.menuInflater.inflate(R.menu.filter_menu, popup.menu)
                popup.setOnMenuItemClickListener(this)
                popup.show()
            }
            R.id.sort_by_name_chip, R.id.sort_by_dueDate_chip, R.id.sort_by_createDate_chip, R.id.sort_by_completeDate_chip -> {
                // Passes the chip's checked state as read at the time of the click, which
                // applySortChip uses to pick the direction.
                val isChecked = (v as Chip).isChecked
                applySortChip(v.id, isChecked)
            }
        }
    }

    /**
     * A checked chip sorts ascending by its field. An unchecked chip sorts ascending, reverses,
     * and shows that chip's icon as the marker for descending order. compareValues places nulls
     * first, so with due dates d1 before d2, a checked chip gives [null, d1, d2] and an unchecked
     * one gives [d2, d1, null].
     */
    private fun applySortChip(@IdRes id: Int, isChecked: Boolean) {
        taskAdapter.clearSelection()
        // Copies the adapter's current list, which keeps any active filter, into a mutable list
        // that can be sorted in place.
        val sortItems = ArrayList<Task>(taskAdapter.currentList)
        // Hides every chip icon first, so afterwards at most the one chip sorted descending shows
        // its icon.
        requireView().findViewById<Chip>(R.id.sort_by_name_chip).isChipIconVisible = false
        requireView().findViewById<Chip>(R.id.sort_by_createDate_chip).isChipIconVisible = false
        requireView().findViewById<Chip>(R.id.sort_by_dueDate_chip).isChipIconVisible = false
        requireView().findViewById<Chip>(R.id.sort_by_completeDate_chip).isChipIconVisible = false
        when (id) {
            R.id.sort_by_name_chip -> {
                taskAdapter.sortType = TaskAdapter.SortType.SORT_BY_NAME
                if (isChecked) {
                    val size = sortItems.size
                    // With zero or one item there is nothing to order, and reversing such a list
                    // changes nothing either.
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.name, t2.name)
                        }
                } else {
                    val size = sortItems.size
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.name, t2.name)
                        }
                    sortItems.reverse()
                    requireView().findViewById<Chip>(R.id.sort_by_name_chip).isChipIconVisible =
                        true
                }
            }
            R.id.sort_by_dueDate_chip -> {
                taskAdapter.sortType = TaskAdapter.SortType.SORT_BY_DUE_DATE
                if (isChecked) {
                    val size = sortItems.size
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.dueDate, t2.dueDate)
                        }
                } else {
                    val size = sortItems.size
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.dueDate, t2.dueDate)
                        }
                    sortItems.reverse()
                    requireView().findViewById<Chip>(R.id.sort_by_dueDate_chip).isChipIconVisible =
                        true
                }
            }
            R.id.sort_by_createDate_chip -> {
                taskAdapter.sortType = TaskAdapter.SortType.SORT_BY_CREATE_DATE
                if (isChecked) {
                    val size = sortItems.size
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.createDate, t2.createDate)
                        }
                } else {
                    val size = sortItems.size
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.createDate, t2.createDate)
                        }
                    sortItems.reverse()
                    requireView().findViewById<Chip>(R.id.sort_by_createDate_chip).isChipIconVisible =
                        true
                }
            }
            R.id.sort_by_completeDate_chip -> {
                taskAdapter.sortType = TaskAdapter.SortType.SORT_BY_COMPLETE_DATE
                if (isChecked) {
                    val size = sortItems.size
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.completeDate, t2.completeDate)
                        }
                } else {
                    val size = sortItems.size
                    if (size > 1)
                        Collections.sort(sortItems) { t1: Task, t2: Task ->
                            compareValues(t1.completeDate, t2.completeDate)
                        }
                    sortItems.reverse()
                    requireView().findViewById<Chip>(R.id.sort_by_completeDate_chip).isChipIconVisible =
                        true
                }
            }
        }
        taskAdapter.submitList(sortItems)
        // Rebind every row so the new sort type is reflected
        val itemCount = taskAdapter.itemCount
        if (itemCount >= 0) {
            (0 until itemCount).forEach {
                taskAdapter.notifyItemChanged(it)
            }
        }
    }


    /**
     * The bottom bar, list label and shared button belong to the activity and stay after this view
     * is gone, so their state is reset here.
     */
    override fun onDestroyView() {
        val act = requireActivity()
        act.findViewById<BottomAppBar>(R.id.bottom_app_bar).fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_CENTER
        act.findViewById<TextView>(R.id.selected_task_list).visibility = View.GONE
        // taskAdapter is a field that outlives the view, so it is detached from the RecyclerView
        // being destroyed before a later view reuses it.
        requireView().findViewById<RecyclerView>(R.id.main_page_task_recyclerView).adapter = null
        resetFab()
        super.onDestroyView()
    }

     /**
      * Returns the shared button to add mode by setting its tag, icon and accent tint, and empties
      * selectedTasks. It is called when the selection becomes empty and when the view is
      * destroyed.
      */
     fun resetFab(){
        goDetailButton?.tag = "add"
        selectedTasks.clear()
        goDetailButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_add_white
            )
        )
        goDetailButton?.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                R.color.colorAccent
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, and throws if no selected
        // list name is stored in the preferences.
        tasksFragmentVM.loadTasksForList(TaskListPrefs.getSelectedTaskList(context!!)!!)
    }

    override fun notifyRemoved(text: String) {
        TODO("not implemented")
    }

    /**
     * Stores text as the selected list, shows it in the activity label and reloads that list by
     * reading the name back from the preferences. The resulting emission reaches the tasks
     * observer, which clears the selection and refreshes the screen.
     */
    override fun notifyAdded(text: String) {
        TaskListPrefs.setSelectedTaskList(context!!, text)
        val act = activity!!
        act.findViewById<TextView>(R.id.selected_task_list).text = text

        tasksFragmentVM.loadTasksForList(TaskListPrefs.getSelectedTaskList(context!!)!!)
    }
}
