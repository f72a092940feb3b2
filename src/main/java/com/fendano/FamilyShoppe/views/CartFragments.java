package com.fendano.FamilyShoppe.views;

import android.support.v4.app.Fragment;

import com.fendano.FamilyShoppe.controllers.MainActivity;

/**
 * Base of the cart and checkout screens. MainActivity calls doWork() and setDrawerStatus()
 * when the screen comes back on top of the back stack.
 */
public abstract class CartFragments extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // Every cart screen disables the drawer when it resumes; a subclass changes that by
        // overriding setDrawerStatus.
        setDrawerStatus();
    }

    public abstract void doWork();

    public void setDrawerStatus() {
        ((MainActivity) getActivity()).disableDrawer();
    }
}
