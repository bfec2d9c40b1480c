/*
 * Base for fragments that can be asked to show a search query.
 */
package net.lormeria.Activity.News.Fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract void Search(String query);

}
