/*
 * Two arrays indexed by piece id and sized once per level, holding each piece's clipped bitmap and
 * its cutting path.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.Path;

/** The cut bitmap and the outline of every piece of the loaded level, by piece id. */
public class ImageCache {
    public final Bitmap[] entries;
    public final Path[] outlines;

    public ImageCache(int count) {
        entries = new Bitmap[count];
        outlines = new Path[count];
    }
}
