/*
 * Rounds dp times density to the nearest pixel; for example, 10 dp at density 2.75 gives 28.
 */
package app.common.display;

public class DensityUtils {
    public static int dpToPx(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
