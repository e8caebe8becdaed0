/*
 * Tab-count function object for height calculation that only holds a BaseDivTabbedCardUi, set once
 * at construction.
 */
package div.tabs.ui;

import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;

public final class TabCountAdapter implements HeightCalculatorFactory.GetTabCountFn {
    public final BaseDivTabbedCardUi tabbedCardUi;

    public TabCountAdapter(BaseDivTabbedCardUi baseDivTabbedCardUi) {
        this.tabbedCardUi = baseDivTabbedCardUi;
    }
}
