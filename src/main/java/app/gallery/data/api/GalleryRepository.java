/*
 * Wraps each content-server request in an Observable. fetch turns RequestClient's success or
 * failed callback into either one emitted body followed by completion, or an IOException. Each
 * public method then maps that body to a list: galleries and features are parsed with Gson, and
 * themes with fastjson. Because Observable.create runs its body per subscriber, nothing is
 * requested until something subscribes, and each subscription sends its own request.
 */
package app.gallery.data.api;

import com.alibaba.fastjson.JSON;
import com.calvofen.colorpuzzle.bean.GalleryBean;
import com.calvofen.colorpuzzle.bean.Themes;
import com.calvofen.config.RequestClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;

/** The gallery's data from the content server; each call fetches when subscribed and fails on no answer. */
public class GalleryRepository {

    public static Observable<List<GalleryBean>> getGalleries() {
        return fetch(RequestClient.getGalleriesUrl()).map(GalleryRepository::parseGalleries);
    }

    public static Observable<List<GalleryBean>> getFeatures() {
        // Features use the same GalleryBean parsing as galleries; only the url differs.
        return fetch(RequestClient.getFeaturesUrl()).map(GalleryRepository::parseGalleries);
    }

    /** The collections (themes). */
    public static Observable<List<Themes>> getThemes() {
        return fetch(RequestClient.getThemesUrl()).map(body -> JSON.parseArray(body, Themes.class));
    }

    /**
     * A new Gson and TypeToken are built per call. A body of JSON null yields a null list, which
     * the map operator rejects as an error.
     */
    private static List<GalleryBean> parseGalleries(String body) {
        return new Gson().fromJson(body, new TypeToken<List<GalleryBean>>() {
        }.getType());
    }

    private static Observable<String> fetch(final String url) {
        return Observable.create(emitter -> RequestClient.get(url, new RequestClient.Caller() {
            @Override
            public void success(String body) {
                emitter.onNext(body);
                emitter.onComplete();
            }

            @Override
            public void failed(int code, String message) {
                // tryOnError does not pass a failure to RxJava's global error handler once the
                // subscriber has gone. The exception message joins the url, code and text, for
                // example "url: 404 Not Found".
                emitter.tryOnError(new IOException(url + ": " + code + " " + message));
            }
        }));
    }
}
