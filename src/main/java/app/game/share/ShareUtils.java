/*
 * Sends a plain-text share of the app's name and store link through the system chooser.
 */
package app.game.share;

import android.app.Activity;
import android.content.Intent;

import com.christmas.puzzles.jigsawcraft.game.art.R;

/** Shares the app: a text with its name and store page, through the system chooser. */
public class ShareUtils {

    public static void share(Activity activity) {
        // With no activity there is nothing to start from, so the call does nothing.
        if (activity == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser always asks which app to use, and its title comes from the fin_share string.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.fin_share)));
    }
}
