package app.fragment.base;

import androidx.fragment.app.Fragment;

/** The fragments' root: a plain Fragment with the two visibility hooks its subclasses override. */
public abstract class BaseFragment extends Fragment {

    /** The first time the fragment becomes visible to the user. */
    public void onFirstVisible() {
    }

    /** Each change of the fragment's visibility to the user. */
    public void onVisibleChanged(boolean isVisible) {
    }
}
