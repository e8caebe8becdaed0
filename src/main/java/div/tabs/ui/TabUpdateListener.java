/*
 * Tab view update listener that holds the BaseIndicatorTabLayout it was built with, in a final
 * field set by the constructor.
 */
package div.tabs.ui;

import com.yandex.div.internal.widget.tabs.BaseIndicatorTabLayout;
import com.yandex.div.internal.widget.tabs.TabView;

public final class TabUpdateListener implements TabView.OnUpdateListener {
    public final BaseIndicatorTabLayout tabLayout;

    public TabUpdateListener(BaseIndicatorTabLayout baseIndicatorTabLayout) {
        this.tabLayout = baseIndicatorTabLayout;
    }

}
