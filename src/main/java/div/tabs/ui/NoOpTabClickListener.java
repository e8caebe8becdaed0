/*
 * Shared click listener whose onClick ignores both the view and the click.
 */
package div.tabs.ui;

import android.view.View;

public final class NoOpTabClickListener implements View.OnClickListener {
    public static final NoOpTabClickListener INSTANCE = new NoOpTabClickListener();

    @Override
    public final void onClick(View view) {
    }
}
