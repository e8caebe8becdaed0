// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.core.view2.errors;

import kotlin.jvm.functions.Function0;

public class DetailsViewGroup {
    public Function0<?> onCloseAction;
    public Function0<?> onCopyAction;
}
