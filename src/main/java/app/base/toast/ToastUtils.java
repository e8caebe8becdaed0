/*
 * Shows short toasts through the application context, so no activity is needed; the resource
 * overload resolves the string and then delegates to the text overload.
 */
package app.base.toast;

public class ToastUtils {
    public static void show(int stringRes) {
        show(com.calvofen.colorpuzzle.PuzzleApplication.appContext.getString(stringRes));
    }

    public static void show(CharSequence text) {
        android.widget.Toast.makeText(com.calvofen.colorpuzzle.PuzzleApplication.appContext, text, android.widget.Toast.LENGTH_SHORT).show();
    }

}
