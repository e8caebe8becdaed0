/*
 * Six colour resource ids; a stored index must be 0 to 5, because any other index falls outside
 * the array.
 */
package app.theme.palette;

import com.christmas.puzzles.jigsawcraft.game.art.R;

/** Background colours offered by the colour picker, indexed by the stored theme index. */
public class ColorPalette {
    public static final int[] colors = {R.color.palette_0, R.color.palette_1, R.color.palette_2,
            R.color.palette_3, R.color.palette_4, R.color.palette_5};
}
