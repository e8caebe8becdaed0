/*
 * Receives the gallery config list from a network call and applies it to GalleryFragment. On
 * success the list replaces cachedGalleries, is copied into localGalleries, and that copy is
 * passed to setupGalleries. On error it calls loadGalleryConfigs on the fragment again.
 */
package app.gallery.ui;

import android.util.Log;

import com.calvofen.colorpuzzle.bean.GalleryBean;

import app.net.BaseSubscriber;

import java.util.List;

public class GalleryPageSubscriber extends BaseSubscriber {
    public final GalleryFragment galleryFragment;

    public GalleryPageSubscriber(final GalleryFragment galleryFragment) {
        super();
        this.galleryFragment = galleryFragment;
    }

    @Override
    public void onCustomError(Throwable e) {
        Log.d("log", "galleryConfig  onCustomError");
        // This calls the loader again without any retry count in this class.
        galleryFragment.loadGalleryConfigs();
    }

    @Override
    public void onCustomNext(Object result) {
        final List<GalleryBean> results = (List<GalleryBean>) result;
        Log.d("log", "galleryConfig onCustomNext " + results.size());
        // Each clear comes before its addAll, so a new result replaces the old lists instead of
        // being appended to them.
        galleryFragment.cachedGalleries.clear();
        galleryFragment.cachedGalleries.addAll(results);
        galleryFragment.localGalleries.clear();
        galleryFragment.localGalleries.addAll(galleryFragment.cachedGalleries);
        galleryFragment.setupGalleries(galleryFragment.localGalleries);
    }

    @Override
    public void onComplete() {}
}
