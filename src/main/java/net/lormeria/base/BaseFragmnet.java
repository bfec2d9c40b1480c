/*
 * Base fragment that creates a SharedPref from its activity in onCreate and asks to be retained,
 * so the same instance and its fields survive configuration changes; dialog is not set here and is
 * left for subclasses.
 */
package net.lormeria.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import net.lormeria.SharedPref;

public class BaseFragmnet extends Fragment {

    protected ProgressDialog dialog;
    protected SharedPref sharedPref;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(getActivity());
        setRetainInstance(true);
    }
}
