/*
 * Keeps its own stack of BaseMultiFragment screens in one container view. addFragment adds the new
 * screen and hides the one below it. Back pops the top screen and shows the previous one. When a
 * non-main screen is alone or not poppable, a second Back within 2000 ms finishes the task.
 * Subclasses supply the container id.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.christmas.puzzles.jigsawcraft.game.art.R;

import app.fragment.listener.FragmentListener;
import app.ui.dialog.MainFragment;

import app.base.toast.ToastUtils;

import java.util.Stack;

public abstract class ActivityNavigator extends FragmentActivity implements FragmentListener {
    public Stack<BaseMultiFragment> fragmentStack;
    public long lastBackPressTime = 0;

    public abstract int getContainerId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The stack must exist before super.onCreate. Passing null there means the fragment
        // manager restores no saved fragments that the new, empty stack would not know about.
        fragmentStack = new Stack<>();
        super.onCreate(null);
    }

    @Override
    public void addFragment(BaseMultiFragment fragment) {
        if (null == fragment) return;
        hideKeyboard();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Custom animations apply only when both enter and exit are set; -1 means unset.
        if (fragment.enterAnim != -1 && fragment.exitAnim != -1) {
            ft.setCustomAnimations(fragment.enterAnim, fragment.exitAnim);
        }
        ft.add(getContainerId(), fragment);
        // The previous top is paused by hand and hidden, not removed, so it keeps its view for
        // when Back shows it again.
        if (!fragmentStack.isEmpty()) {
            BaseMultiFragment oldFragment = fragmentStack.lastElement();
            oldFragment.onPause();
            ft.hide(oldFragment);
        }

        // Adding a fragment that is already in the stack leaves the stack unchanged, so it is
        // never pushed twice.
        if (!fragmentStack.contains(fragment)) {
            fragmentStack.push(fragment);
        }

        // Allowing state loss lets the commit go through after the activity has saved its state,
        // instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void setFragmentTag(String tag) {

    }

    @Override
    public void setPoppable(boolean poppable) {

    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus() instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * This only drops the fragment from the stack; no transaction removes it from the fragment
     * manager.
     */
    public void removeFragment(BaseMultiFragment fragment) {
        fragmentStack.remove(fragment);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // true when back is consumed without the exit prompt
        boolean pop = true;
        // With MainFragment on top the whole block is skipped and pop stays true, so Back does
        // nothing there. Otherwise a pop needs more than one screen, isRemovable (which runs the
        // screen's handleBackPress), and poppable. If isRemovable is false, the screen handled
        // Back itself and no prompt shows.
        if (!(fragmentStack.lastElement() instanceof MainFragment)) {
            if (fragmentStack.size() > 1) {
                if (fragmentStack.lastElement().isRemovable()) {
                    if (fragmentStack.lastElement().poppable) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        BaseMultiFragment thisFrag = fragmentStack.lastElement();

                        thisFrag.onPause();

                        // Animations bind to the operations added after each setCustomAnimations
                        // call, so the remove gets popExitAnim and the later show gets
                        // popEnterAnim.
                        if (thisFrag.popExitAnim != -1) {
                            ft.setCustomAnimations(0, thisFrag.popExitAnim);
                        }
                        ft.remove(fragmentStack.pop());

                        // After the pop, the screen below is the top; it gets onReenter before
                        // onResume.
                        BaseMultiFragment prevFrag = fragmentStack.lastElement();

                        prevFrag.onReenter();
                        prevFrag.onResume();

                        if (thisFrag.popEnterAnim != -1) {
                            ft.setCustomAnimations(thisFrag.popEnterAnim, 0);
                        }
                        ft.show(prevFrag);


                        ft.commitAllowingStateLoss();
                    } else {
                        pop = false;
                    }
                }
            } else {
                pop = false;
            }
        }
        if (!pop) {
            // lastBackPressTime starts at 0, so the first press always shows the toast. Presses at
            // 0 and 1500 ms exit the task. Presses at 0 and 2500 ms only show the toast again and
            // restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(getString(R.string.press_again_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityCompat.finishAffinity(this);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
