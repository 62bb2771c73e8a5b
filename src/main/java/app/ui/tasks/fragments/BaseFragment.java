/*
 * Base fragment that turns on its options menu in onCreate and, after the view is destroyed, calls
 * the overridable clearFindViewByIdCache hook, which is empty here.
 */
package app.ui.tasks.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

abstract public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void clearFindViewByIdCache() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}
