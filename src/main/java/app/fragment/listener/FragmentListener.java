/*
 * Lets a fragment push another screen, go back, set its tag and allow or block popping without
 * knowing which activity hosts it.
 */
package app.fragment.listener;

import app.fragment.BaseMultiFragment;

/** The screen navigator that the host activity implements and its fragments call. */
public interface FragmentListener {
    void addFragment(BaseMultiFragment fragment);

    void goBack();

    void setFragmentTag(String tag);

    void setPoppable(boolean poppable);
}
