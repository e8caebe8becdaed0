/*
 * Logs "app_pic_cover_loaded" once per process, on the first successful cover load, guarded by the
 * static MainActivity.coverLoadReported flag. Both callbacks return false, so Glide still sets the
 * image or the error on the target itself.
 */
package app.game.collection;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calvofen.colorpuzzle.MainActivity;

import app.util.GameUtils;

public class CoverLoadListener implements RequestListener<Drawable> {

    public CoverLoadListener()
    {

    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failed loads are not logged.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // only the first cover load is reported
        if(!MainActivity.coverLoadReported) {
            MainActivity.coverLoadReported=true;
            GameUtils.logEvent("app_pic_cover_loaded");
        }
        return false;
    }
}
