// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal.parser;

public final class JsonTemplateParser {
    public static final ValueValidator<String> IS_NOT_EMPTY = value -> !value.isEmpty();
}
