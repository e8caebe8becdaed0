// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal.parser;

import java.util.List;

public interface ListValidator<T> {
    boolean isValid(List<T> list);
}
