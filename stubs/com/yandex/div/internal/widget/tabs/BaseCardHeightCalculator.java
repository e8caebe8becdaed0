// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal.widget.tabs;

import android.view.ViewGroup;

public abstract class BaseCardHeightCalculator {
    public HeightCalculatorFactory.MeasureTabHeightFn mMeasureTabHeightFn;
    public ViewGroup mChannelGroup;
}
