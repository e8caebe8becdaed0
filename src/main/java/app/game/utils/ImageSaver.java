/*
 * Builds a path under the public Pictures/Puzzles folder and saves a bitmap there as a PNG.
 * saveBitmap draws on a mutable ARGB_8888 copy, so the caller's bitmap is never drawn on. When
 * asked, it stamps the app name in the bottom-right corner. It then creates the folder if needed
 * and writes the file, and any failure ends in an IOException.
 */
package app.game.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.christmas.puzzles.jigsawcraft.game.art.R;
import com.calvofen.colorpuzzle.bean.PuzzleItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a finished picture as a PNG into the shared Pictures folder, with the app's watermark when asked. */
public class ImageSaver {

    /** Pictures/Puzzles/puzzle_<index>_<size>.png */
    public static String getSavePath(String index, int size) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Puzzles");
        return new File(dir, "puzzle_" + index + "_" + size + ".png").getAbsolutePath();
    }

    public static void saveBitmap(Activity activity, Bitmap image, String path, boolean watermark, PuzzleItem item) throws IOException {
        Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark) {
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setAlpha(160);
            // Text size scales with width: a 640 px wide image gets 640/16 = 40 px text, and
            // anything under 192 px wide uses the 12 px floor.
            paint.setTextSize(Math.max(12f, out.getWidth() / 16f));
            paint.setTextAlign(Paint.Align.RIGHT);
            // With right alignment, x is where the text ends; y is the baseline. Both are inset by
            // half the text size, so 40 px text ends 20 px from the right and bottom edges.
            canvas.drawText(activity.getString(R.string.app_name), out.getWidth() - paint.getTextSize() / 2, out.getHeight() - paint.getTextSize() / 2, paint);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Fails only when the folder is missing and mkdirs cannot create it; a path with no parent
        // skips the check.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // try-with-resources closes the stream even when compress fails, and PNG ignores the
        // quality value of 100 because it is lossless.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            if (!out.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IOException("cannot write " + path);
            }
        }
    }
}
