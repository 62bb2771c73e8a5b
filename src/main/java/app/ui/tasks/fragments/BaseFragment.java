package app.ui.tasks.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

abstract public class BaseFragment extends Fragment {

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (!G) {
            G = true;
            boolean isAdded = false;
            if (w != null && o) {
                isAdded = true;
            }
            if (isAdded && !C) {
                ((f.m.d.e_2.a) w).this$0.f();
            }
        }
    }

    abstract public void setUpViews();

    @Override
    public void w() {
        I = true;
        setUpViews();
    }
}
