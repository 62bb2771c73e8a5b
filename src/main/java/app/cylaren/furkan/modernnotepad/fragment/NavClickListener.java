/*
 * Handles two home-screen clicks. It casts the stored object to HomeFragment, takes that
 * fragment's lazily created NavController, and navigates either with a HomeToDetailAction built
 * from null or along action_tasks_fragment.
 */
package app.cylaren.furkan.modernnotepad.fragment;

import android.view.View;

import app.cylaren.furkan.modernnotepad.R;

import app.ui.tasks.fragments.HomeToDetailAction;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

// Type 0 opens the detail screen, type 1 opens the task list
public final class NavClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {


      switch (type) {
         case 0:
            // The cast runs only on click, so an object that is not a HomeFragment fails with
            // ClassCastException then, not at construction.
            NavController detailNavController = (NavController) ((HomeFragment) fragment).navControllerLazy.getValue();
            HomeToDetailAction goDetailAction = new HomeToDetailAction(null);
            detailNavController.navigate(goDetailAction);
            break;
         case 1:
            NavController tasksNavController = (NavController) ((HomeFragment) fragment).navControllerLazy.getValue();
            ActionOnlyNavDirections homeToTasksAction = new ActionOnlyNavDirections(R.id.action_tasks_fragment);
            tasksNavController.navigate(homeToTasksAction);
            break;
         default:
            throw null;
      }

   }

   /**
    * The type is fixed for the listener's life and is read on every click.
    */
   public NavClickListener(int type, Object fragment) {
      this.type = type;
      this.fragment = fragment;
   }

   public final int type;
   public final Object fragment;

}
