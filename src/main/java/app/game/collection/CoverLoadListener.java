package app.game.collection;

import android.graphics.drawable.Drawable;

import com.calvofen.colorpuzzle.MainActivity;

import app.util.Analytics;

public class CoverLoadListener implements g.e.a.r.e_2<Drawable> {

    public CoverLoadListener(WatermarkHost.CoverHolder coverHolder)
    {

    }

    @Override
    public boolean a(g.e.a.n.u.r e, Object model, g.e.a.r.j.k_2<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Drawable resource, Object model, g.e.a.r.j.k_2<Drawable> target, g.e.a.n.a dataSource, boolean isFirstResource) {
        // only the first cover load is reported
        if(!MainActivity.initialized) {
            MainActivity.initialized=true;
            Analytics.logEvent("app_pic_cover_loaded");
        }
        return false;
    }
}
