/*
 * Consumes clicks without acting on them, through one shared stateless instance that every masked
 * view can use.
 */
package app.game.manager;

import android.view.View;

/** Takes a click and does nothing, so the views under a mask get none. */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public void onClick(View v) {
    }
}
