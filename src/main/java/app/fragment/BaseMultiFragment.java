/*
 * Serves as the base for screens that ActivityNavigator pushes and pops. It requires the host to
 * implement FragmentListener and reapplies immersive full-screen flags on create and resume. It
 * turns view creation and setUserVisibleHint into onFirstVisible and onVisibleChanged calls,
 * tracked by firstVisible, loaded and rootView. The navigator reads the animation ids, poppable
 * and isRemovable.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.fragment.base.BaseFragment;
import app.fragment.listener.FragmentListener;
import app.ui.dialog.MainFragment;
import app.util.GameUtils;

public abstract class BaseMultiFragment extends BaseFragment {
    public boolean useCachedView;
    public View rootView;
    public boolean firstVisible;
    public boolean loaded = false;
    public String tag;
    public boolean poppable;
    /**
     * Animation resource ids; -1 means none, and the navigator then skips setCustomAnimations.
     */
    public int enterAnim = -1;
    public int exitAnim = -1;
    public int popEnterAnim = -1;
    public int popExitAnim = -1;
    public FragmentListener navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check fails at attach, because onCreate calls the navigator right away.
        if (!(context instanceof FragmentListener)) {
            throw new RuntimeException(context.getClass() + " Must implement FragmentListener");
        }
        navigator = (FragmentListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        GameUtils.log("BaseMultiFragment  onCreate "+this.getClass().getSimpleName()+" "+this.hashCode());
        super.onCreate(savedInstanceState);
        if(getActivity().getWindow()!=null) {
            // The hide-navigation, fullscreen and sticky immersive flags are set while the window
            // is marked not focusable, and focus is then allowed again; onResume repeats the same
            // steps.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // Every lifecycle field is reset on each creation. poppable starts true, and the host is
        // told the same, along with an empty tag.
        firstVisible = true;
        loaded = false;
        rootView = null;
        useCachedView = true;
        tag = "";
        navigator.setFragmentTag("");
        poppable = true;
        navigator.setPoppable(true);
    }

    @Override
    public void onDestroy() {
        GameUtils.log("BaseMultiFragment  onDestroy "+this.getClass().getSimpleName()+" "+this.hashCode());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        GameUtils.log("BaseMultiFragment  onDestroyView "+this.getClass().getSimpleName()+" "+this.hashCode());
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if(getActivity().getWindow()!=null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        GameUtils.log("BaseMultiFragment  onResume "+this.getClass().getSimpleName()+" "+this.hashCode());
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        GameUtils.log("BaseMultiFragment  onViewCreated "+this.getClass().getSimpleName()+" "+this.hashCode());
        // Only the first view is kept. Once rootView is set, later onViewCreated calls skip the
        // visibility callbacks. useCachedView is set true in onCreate, so the cached rootView, not
        // the new view, goes to super.
        if (rootView == null) {
            rootView = view;
            // getUserVisibleHint defaults to true, so a plainly added fragment gets onFirstVisible
            // and then onVisibleChanged(true) here.
            if (getUserVisibleHint()) {
                if (firstVisible) {
                    onFirstVisible();
                    firstVisible = false;
                }
                onVisibleChanged(true);
                loaded = true;
            }
        }
        super.onViewCreated(useCachedView ? rootView : view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Hints that arrive before the view exists are ignored; onViewCreated reads the hint later
        // instead.
        if (rootView == null) {
            return;
        }

        if (firstVisible && isVisible) {
            onFirstVisible();
            firstVisible = false;
        }
        // Each visible hint fires onVisibleChanged(true) again, but loaded lets a hide fire only
        // once after a visible state. For example, hints true, false, false give one true call and
        // then one false call.
        if (isVisible) {
            onVisibleChanged(true);
            loaded = true;
        } else {
            if (loaded) {
                loaded = false;
                onVisibleChanged(false);
            }
        }
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisibleChanged(boolean isVisible) {

    }

    public boolean isRemovable() {
        // MainFragment is never removable. Other screens are removable when handleBackPress
        // returns true, and the call itself runs the screen's Back handling.
        return !(this instanceof MainFragment) && handleBackPress();
    }

    /** Back on this screen: true lets the navigator pop it, false keeps it (the screen handled Back). */
    public boolean handleBackPress() {
        return true;
    }

    /**
     * The navigator calls this on the screen that becomes the top after a pop, just before its
     * onResume.
     */
    public void onReenter() {

    }
}
