/*
 * A single mutable static mode, shared by every reader and starting at 0.
 */
package app.game.widget.layer;

/** How the board's overlay layers are stacked (only the default mode 0 exists). */
public class LayerSettings {
    public static int mode = 0;
}
