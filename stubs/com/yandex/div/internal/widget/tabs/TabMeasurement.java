// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal.widget.tabs;

public class TabMeasurement {
    public interface TabMeasurementFunction {
        int a(int widthMeasureSpec);
    }
}
