/*
 * Scroll-change listener for the tab titles layout that holds the tabs binder and the Div2View
 * passed in; both are final and set once at construction.
 */
package div.tabs.binding;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

public final class TabScrollListener implements TabTitlesLayoutView.OnScrollChangedListener {

    public final DivTabsBinder binder;
    public final Div2View divView;

    public TabScrollListener(DivTabsBinder divTabsBinder, Div2View view) {
        this.binder = divTabsBinder;
        this.divView = view;
    }
}
