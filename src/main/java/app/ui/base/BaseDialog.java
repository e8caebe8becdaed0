/*
 * A base dialog that uses the a6q style when no theme is given. It declares two callback
 * interfaces that the app's dialogs use to report results and button presses.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Dialog;

import com.christmas.puzzles.jigsawcraft.game.art.R;

/** The app's dialog base: a full-screen dialog over the activity, with the callbacks its dialogs hand on. */
public abstract class BaseDialog extends Dialog {

    /** A dialog's result: code 0 = closed or normal claim, 2 = the reward video was watched. */
    public interface CancelCallback {
        void onResult(int code, String detail);
    }

    /** A dialog's three buttons: the primary action (video or confirm), the secondary (coins or the other choice), close. */
    public interface DialogCallback {
        void onPrimary();

        void onSecondary();

        void onClose();
    }

    public BaseDialog(Activity activity) {
        // The one-argument constructor delegates here, so both paths end in Dialog's themed
        // constructor.
        this(activity, R.style.a6q);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }
}
