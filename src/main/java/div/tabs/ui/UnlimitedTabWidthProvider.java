/*
 * Shared max-width provider for tab views that imposes no limit, returning Integer.MAX_VALUE on
 * every call.
 */
package div.tabs.ui;

import com.yandex.div.internal.widget.tabs.TabView;

public final class UnlimitedTabWidthProvider implements TabView.MaxWidthProvider {
    public static final UnlimitedTabWidthProvider INSTANCE = new UnlimitedTabWidthProvider();

    @Override
    public final int getMaxWidth() {
        return Integer.MAX_VALUE;
    }
}
