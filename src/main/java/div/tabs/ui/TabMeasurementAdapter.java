package div.tabs.ui;

import com.yandex.div.internal.widget.tabs.BaseCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.TabMeasurement;

public final class TabMeasurementAdapter implements TabMeasurement.TabMeasurementFunction {
    public final BaseCardHeightCalculator calculator;
    public final int tabIndex;

    public TabMeasurementAdapter(BaseCardHeightCalculator calculator, int tabIndex) {
        this.calculator = calculator;
        this.tabIndex = tabIndex;
    }

    @Override // com.yandex.div.internal.widget.tabs.TabMeasurement.TabMeasurementFunction
    public final int a(int widthMeasureSpec) {
        // mMeasureTabHeightFn must be a MeasureTabHeightAdapter or the cast throws. The tab index
        // is fixed, and widthMeasureSpec passes through.
        return ((MeasureTabHeightAdapter) this.calculator.mMeasureTabHeightFn).tabbedCardUi.measureTabHeight(this.calculator.mChannelGroup, this.tabIndex, widthMeasureSpec);
    }
}
