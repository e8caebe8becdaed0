/*
 * Glide request listener for animated WebP results. Through reflection it reaches the drawable's
 * decoder and shortens long frame durations, then makes the animation loop without end. Both
 * callbacks return false, so Glide still delivers the resource or the failure to the target as
 * usual. The fragment passed to the constructor is not kept.
 */
package app.game;

import com.bumptech.glide.integration.webp.decoder.WebpDecoder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;

public class GifFrameDelayFixer  implements RequestListener {

    public GifFrameDelayFixer(PuzzleFragment fragment){

    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof WebpDrawable) {
            final WebpDrawable drawable = (WebpDrawable) resource;
            // fix webp delay
            try {
                // The chain drawable.state, then WebpState.frameLoader, then
                // WebpFrameLoader.webpDecoder reads private fields of the Glide WebP integration.
                // If any field is missing, the exception is caught and frame timing stays
                // unchanged.
                Field fieldState = drawable.getClass().getDeclaredField("state");
                fieldState.setAccessible(true);
                Class<?> stateClass = Class.forName("com.bumptech.glide.integration.webp.decoder.WebpDrawable$WebpState");
                Field fieldFrameLoader = stateClass.getDeclaredField("frameLoader");
                fieldFrameLoader.setAccessible(true);
                Class<?> frameLoaderClass = Class.forName("com.bumptech.glide.integration.webp.decoder.WebpFrameLoader");
                Field fieldWebpDecoder = frameLoaderClass.getDeclaredField("webpDecoder");
                fieldWebpDecoder.setAccessible(true);

                Object objState = fieldState.get(drawable);
                Object objFrameLoader = fieldFrameLoader.get(objState);
                WebpDecoder webpDecoder = (WebpDecoder) fieldWebpDecoder.get(objFrameLoader);

                Field mFrameDurationsField = webpDecoder.getClass().getDeclaredField("mFrameDurations");
                mFrameDurationsField.setAccessible(true);
                int[] mFrameDurations = (int[]) mFrameDurationsField.get(webpDecoder);
                // Any duration above 30 becomes 20, while shorter ones are kept, so durations
                // {100, 25, 40} become {20, 25, 20}.
                if (mFrameDurations.length > 0) {
                    for (int idx = 0; idx < mFrameDurations.length; idx++) {
                        if (mFrameDurations[idx] > 30) {
                            mFrameDurations[idx] = 20;
                        }
                    }
                }
                // The array was edited in place, so this write stores back the same reference.
                mFrameDurationsField.set(webpDecoder, mFrameDurations);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when the reflection step failed; -1 tells the drawable to loop without
            // end.
            drawable.setLoopCount(-1);

        }
        return false;
    }
}
