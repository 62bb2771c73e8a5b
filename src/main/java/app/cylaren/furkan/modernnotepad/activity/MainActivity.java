package app.cylaren.furkan.modernnotepad.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import app.cylaren.furkan.modernnotepad.R;

import f.b.k.h_2;
import f.s.f_2;
import f.s.g_2;

import java.util.HashMap;

import l.c_2;
import l.p.c.j_2;
import l.p.c.l_2;
import l.s.e_2;

import notes.app.shared.core.ViewIds;

public final class MainActivity extends h_2 {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        a((BottomAppBar) findCachedView(ViewIds.bottom_app_bar));

        g_2 navController = getNavController();

        // On every destination change the bottom app bar is handed to its behavior again
        final g_2.b destinationListener = new g_2.b() {
            @Override
            public final void a(g_2 controller, f.s.j_2 destination, Bundle arguments) {
                // A null destination throws instead of reaching the bottom app bar.
                if (destination == null) {
                    l.p.c.g_2.a("<anonymous parameter 1>");
                    throw null;
                }
                BottomAppBar bottomAppBar = (BottomAppBar) findCachedView(ViewIds.bottom_app_bar);
                bottomAppBar.getBehavior().a(bottomAppBar);
            }
        };
        // The listener is told about the current destination first, then registered
        if (!navController.j.isEmpty()) {
            f_2 entry = navController.j.peekLast();
            destinationListener.a(navController, entry.e, entry.f);
        }
        navController.n.add(destinationListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null) {
            l.p.c.g_2.a("item");
            throw null;
        }

        // currentId stays null when there is no current destination, and then none of the
        // navigation below runs.
        f.s.j_2 currentDestination = getNavController().b();
        Integer currentId = currentDestination != null ? Integer.valueOf(currentDestination.g_4) : null;
        // Statistics opens only from home, and tasks opens from home or statistics. On any other
        // screen the item does nothing here.
        switch (menuItem.getItemId()) {
            case R.id.menu_statistics:
                if (currentId != null && currentId == R.id.homeFragment)
                    getNavController().a(new f.s.a(R.id.action_homeFragment_to_statisticsFragment));
                break;
            case R.id.menu_tasks:
                if (currentId != null && currentId == R.id.homeFragment)
                    getNavController().a(new f.s.a(R.id.action_tasks_fragment));
                else if (currentId != null && currentId == R.id.statisticsFragment)
                    getNavController().a(new f.s.a(R.id.action_statisticsFragment_to_tasksFragment));
                break;
            default:
                break;
        }
        // The home button goes back to home only from tasks or statistics.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (currentId != null && currentId == R.id.tasksFragment)
                    getNavController().a(new f.s.a(R.id.action_tasksFragment_to_homeFragment));
                else if (currentId != null && currentId == R.id.statisticsFragment)
                    getNavController().a(new f.s.a(R.id.action_statisticsFragment_to_homeFragment));
                break;
            default:
                break;
        }

        // The superclass result is returned even when a navigation above has run.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The lookup waits until first use, which comes after setContentView has inflated the
     * container.
     */
    public final c_2 navControllerLazy = j.c.b.e_2.a(new MainActivity.NavControllerProvider());
    public HashMap viewCache;

    public MainActivity() {
    }

    public final g_2 getNavController() {
        c_2 lazy = navControllerLazy;
        e_2 property = propertyDelegates[0];
        return (g_2) lazy.getValue();
    }

    final class NavControllerProvider extends l.p.c.h_2 implements l.p.b.a<g_2> {
        @Override
        public final g_2 invoke() {
            MainActivity activity = MainActivity.this;
            // If no controller is found for the container view, this throws IllegalStateException
            // instead of returning null.
            g_2 navController = e.a.a.b.a.c(f.i.e.a.a(activity, R.id.main_activity_fragment_container));
            if (navController == null) {
                throw new IllegalStateException("Activity " + activity
                        + " does not have a NavController set on 2131296526");
            }
            l.p.c.g_2.a(navController, "Navigation.findNavController(this, viewId)");
            return navController;
        }

        public NavControllerProvider() {
            super(0);
        }
    }

    /**
     * A missing view is stored as null but read back as a miss, so it is searched again on the
     * next call.
     */
    public View findCachedView(int key) {
        if (viewCache == null)
            viewCache = new HashMap();

        View view = (View) viewCache.get(key);
        if (view == null) {
            view = findViewById(key);
            viewCache.put(key, view);
        }
        return view;
    }

    static {
        // Slot 0 of propertyDelegates describes navController, and getNavController reads that
        // slot.
        j_2 navControllerProperty = new j_2(l_2.a(MainActivity.class), "navController",
                "getNavController()Landroidx/navigation/NavController;");
        l_2.a(navControllerProperty);
        propertyDelegates = new e_2[]{
                navControllerProperty
        };
    }

    public static final e_2[] propertyDelegates;
}
