/*
 * Wraps a BaseDivTabbedCardUi as the tab-height measuring function; TabMeasurementAdapter casts a
 * calculator's function to this type and reads tabbedCardUi directly.
 */
package div.tabs.ui;

import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;

public final class MeasureTabHeightAdapter implements HeightCalculatorFactory.MeasureTabHeightFn {
    public final BaseDivTabbedCardUi tabbedCardUi;

    public MeasureTabHeightAdapter(BaseDivTabbedCardUi baseDivTabbedCardUi) {
        this.tabbedCardUi = baseDivTabbedCardUi;
    }

}
