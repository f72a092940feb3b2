package com.fendano.FamilyShoppe.views;

import android.support.v4.app.Fragment;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.controllers.MainActivity;

/**
 * Base of the screens outside the checkout flow (and of the drawer's menu). MainActivity calls doWork() and
 * setDrawerStatus() when the screen comes back on top of the back stack.
 */
public class NonCartFragment extends Fragment {

    /**
     * Runs the drawer setup only when this fragment sits in the main frame container, so a
     * fragment hosted elsewhere, such as the drawer menu, leaves the drawer alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getId() == R.id.activity_main_frame_container) {
            setDrawerStatus();
        }
    }

    /**
     * Does nothing here; subclasses override it to reload their content when they return to the
     * top.
     */
    public void doWork() {
    }

    /**
     * Disables the drawer by default. This cast fails if the host activity is not MainActivity.
     */
    public void setDrawerStatus() {
        ((MainActivity) getActivity()).disableDrawer();
    }

    public void checkCart() {
        ((MainActivity) getActivity()).checkCartCount();
    }
}
