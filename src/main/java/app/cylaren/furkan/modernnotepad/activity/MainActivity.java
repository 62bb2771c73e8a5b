/*
 * Runs the app's top-level navigation. It inflates activity_main, makes the bottom app bar the
 * action bar, and routes menu and up-button taps to navigation actions chosen by the current
 * destination. The NavController is looked up lazily on first use from the fragment container and
 * then shared by onCreate and every menu tap. Views are found through a map keyed by id, so the
 * bottom app bar is searched for only once. getNavController must not run before setContentView in
 * onCreate, because the lookup searches the activity's views.
 */
package app.cylaren.furkan.modernnotepad.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.cylaren.furkan.modernnotepad.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // The options menu and the android.R.id.home item handled in onOptionsItemSelected come
        // from this bar once it is the support action bar. findCachedView also stores it for the
        // destination listener below.
        setSupportActionBar((BottomAppBar) findCachedView(R.id.bottom_app_bar));

        NavController navController = getNavController();

        // On every destination change the bottom app bar is handed to its behavior again
        final NavController.OnDestinationChangedListener destinationListener = new NavController.OnDestinationChangedListener() {
            @Override
            public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
                BottomAppBar bottomAppBar = (BottomAppBar) findCachedView(R.id.bottom_app_bar);
                // slideUp brings the bar back into view if its scroll behavior hid it, so each
                // newly shown destination starts with the bar visible.
                bottomAppBar.getBehavior().slideUp(bottomAppBar);
            }
        };
        // The listener is told about the current destination first, then registered
        navController.addOnDestinationChangedListener(destinationListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");

        NavDestination currentDestination = getNavController().getCurrentDestination();
        // This is null when the graph has no current destination, and then no branch below
        // navigates.
        Integer currentId = currentDestination != null ? Integer.valueOf(currentDestination.getId()) : null;
        // Menu items are routed by the current screen. For example, menu_tasks on
        // statisticsFragment follows action_statisticsFragment_to_tasksFragment, while on
        // tasksFragment it does nothing.
        switch (menuItem.getItemId()) {
            case R.id.menu_statistics:
                if (currentId != null && currentId == R.id.homeFragment)
                    getNavController().navigate(new ActionOnlyNavDirections(R.id.action_homeFragment_to_statisticsFragment));
                break;
            case R.id.menu_tasks:
                if (currentId != null && currentId == R.id.homeFragment)
                    getNavController().navigate(new ActionOnlyNavDirections(R.id.action_tasks_fragment));
                else if (currentId != null && currentId == R.id.statisticsFragment)
                    getNavController().navigate(new ActionOnlyNavDirections(R.id.action_statisticsFragment_to_tasksFragment));
                break;
            default:
                break;
        }
        // This separate switch handles the up button, going back to homeFragment from
        // tasksFragment or statisticsFragment. On homeFragment or any other screen it does
        // nothing.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (currentId != null && currentId == R.id.tasksFragment)
                    getNavController().navigate(new ActionOnlyNavDirections(R.id.action_tasksFragment_to_homeFragment));
                else if (currentId != null && currentId == R.id.statisticsFragment)
                    getNavController().navigate(new ActionOnlyNavDirections(R.id.action_statisticsFragment_to_homeFragment));
                break;
            default:
                break;
        }

        // Super is called on every tap, after any navigation, and its result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * kotlin.lazy runs NavControllerProvider once, on the first getNavController call, and returns
     * that same controller afterwards. A lookup that throws is not stored, so the next call tries
     * again.
     */
    public final Lazy navControllerLazy = kotlin.LazyKt.lazy(new MainActivity.NavControllerProvider());
    /**
     * The map is created on the first findCachedView call, and nothing in this class clears it.
     */
    public HashMap viewCache;

    public MainActivity() {
    }

    public final NavController getNavController() {
        return (NavController) navControllerLazy.getValue();
    }

    final class NavControllerProvider extends kotlin.jvm.internal.Lambda<NavController> implements kotlin.jvm.functions.Function0<NavController> {
        @Override
        public final NavController invoke() {
            MainActivity activity = MainActivity.this;
            // The container is searched among the activity's views, so this needs the layout set
            // in onCreate.
            NavController navController = Navigation.findNavController(activity, R.id.main_activity_fragment_container);
            if (navController == null) {
                throw new IllegalStateException("Activity " + activity
                        + " does not have a NavController set on " + R.id.main_activity_fragment_container);
            }
            Intrinsics.checkNotNullExpressionValue(navController, "Navigation.findNavController(this, viewId)");
            return navController;
        }

        public NavControllerProvider() {
            super(0);
        }
    }

    public View findCachedView(int key) {
        if (viewCache == null)
            viewCache = new HashMap();

        View view = (View) viewCache.get(key);
        // A null lookup result is stored as null, which get cannot tell apart from a missing key,
        // so that id is searched again on the next call.
        if (view == null) {
            view = findViewById(key);
            viewCache.put(key, view);
        }
        return view;
    }

    static {
        // Slot 0 of propertyDelegates describes navController.
        PropertyReference1Impl navControllerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "navController",
                "getNavController()Landroidx/navigation/NavController;");
        Reflection.property1(navControllerProperty);
        // The array is built once when the class loads and holds a single entry, the navController
        // property reference.
        propertyDelegates = new KProperty[]{
                navControllerProperty
        };
    }

    public static final KProperty[] propertyDelegates;
}
