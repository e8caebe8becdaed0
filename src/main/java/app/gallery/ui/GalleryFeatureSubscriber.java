/*
 * Receives the result of a gallery-feature request for a GalleryFragment and writes it into the
 * fragment's shared lists. It then asks the fragment to rebuild its gallery. Errors call back into
 * the fragment to load the configs again. The fragment is held strongly for as long as the
 * subscriber lives.
 */
package app.gallery.ui;

import android.util.Log;

import com.calvofen.colorpuzzle.bean.GalleryBean;

import app.net.BaseSubscriber;

import java.util.List;

/**
 * Stores the fetched list in featureGalleries, marks each entry, then rebuilds the gallery.
 */
public class GalleryFeatureSubscriber extends BaseSubscriber {
    /**
     * Every callback reads and writes this fragment's public fields directly, on whatever thread
     * BaseSubscriber delivers on.
     */
    public final GalleryFragment galleryFragment;

    public GalleryFeatureSubscriber(final GalleryFragment galleryFragment) {
        super();
        this.galleryFragment = galleryFragment;
    }

    @Override
    public void onCustomError(Throwable e) {
        Log.d("log", "galleryConfig  onCustomError");
        // Every error starts the config load again, as in GalleryPageSubscriber.
        galleryFragment.loadGalleryConfigs();
    }

    @Override
    public void onCustomNext(Object result) {
        // The unchecked cast assumes the emitted value is a List of GalleryBean; any other type
        // throws ClassCastException here.
        final List<GalleryBean> results = (List<GalleryBean>) result;
        Log.d("log", "galleryConfig onCustomNext "+ results.size());
        // featureGalleries is replaced wholesale and every entry is set to data type 1.
        galleryFragment.featureGalleries.clear();
        galleryFragment.featureGalleries.addAll(results);
        // The loop runs over the fragment's list after the copy, so it marks exactly the entries
        // just added.
        for (GalleryBean galleryBean : galleryFragment.featureGalleries) {
            galleryBean.setDataType(1);
        }
        // setupGalleries receives localGalleries here; featureGalleries is only stored and marked.
        galleryFragment.setupGalleries(galleryFragment.localGalleries);
    }

    @Override
    public void onComplete() {}
}
