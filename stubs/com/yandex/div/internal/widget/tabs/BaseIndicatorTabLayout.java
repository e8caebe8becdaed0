// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal.widget.tabs;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

public class BaseIndicatorTabLayout extends HorizontalScrollView {
    public BaseIndicatorTabLayout(Context context) {
        super(context);
    }

    public static class OvalIndicators extends View {
        public float mOpacity;

        public OvalIndicators(Context context) {
            super(context);
        }
    }
}
