package app.cylaren.furkan.modernnotepad.fragment;

import android.view.View;

import app.cylaren.furkan.modernnotepad.R;

import notes.app.shared.core.ui.GoDetailAction;

import f.s.a;
import f.s.g_2;

// Type 0 opens the detail screen, type 1 opens the task list
public final class NavClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {


      // fragment must be a HomeFragment, or the cast fails when the view is clicked.
      switch (type) {
         case 0:
            g_2 detailNavController = (g_2) ((HomeFragment) fragment).navControllerLazy.getValue();
            GoDetailAction goDetailAction = new GoDetailAction(null);
            detailNavController.a(goDetailAction);
            break;
         case 1:
            g_2 tasksNavController = (g_2) ((HomeFragment) fragment).navControllerLazy.getValue();
            a homeToTasksAction = new a(R.id.action_tasks_fragment);
            tasksNavController.a(homeToTasksAction);
            break;
         default:
            // The constructor accepts any type value. An unknown one fails only here, with a
            // NullPointerException.
            throw null;
      }

   }

   public NavClickListener(int type, Object fragment) {
      this.type = type;
      this.fragment = fragment;
   }

   public final int type;
   public final Object fragment;

}
