/*
 * Gives a view press feedback: down shrinks it to 0.8 scale over 60 ms, and up or cancel restores
 * it. Only up calls the listener's onRelease.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

public class ClickBinder implements View.OnTouchListener {
    public View target;
    public ActionListener callback;
    public void bind(View view, ActionListener callback)
    {
           this.target = view;
           this.callback=callback;
           // This replaces any touch listener already on the view, and each call overwrites target
           // and callback, so one binder serves one view.
           view.setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                target.animate().scaleX(0.8f).scaleY(0.8f).setDuration(60).start();
                break;

            case MotionEvent.ACTION_UP:
                target.animate().scaleX(1f).scaleY(1f).setDuration(60).start();
                callback.onRelease();
                break;

            case MotionEvent.ACTION_CANCEL:
                target.animate().scaleX(1f).scaleY(1f).setDuration(60).start();
                break;
        }
        // Returning true consumes every event, so the view's own click handling never runs and
        // onRelease acts as the tap. An up outside the view's bounds still calls it.
        return true;
    }

    public interface ActionListener{
        public void onRelease();
    }
}
