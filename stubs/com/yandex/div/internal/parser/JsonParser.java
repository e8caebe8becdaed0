// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal.parser;

import com.yandex.div.json.ParsingException;

public final class JsonParser {
    public static final ValueValidator<Object> ALWAYS_VALID = value -> true;

    public interface ErrorHandler {
        void process(ParsingException e);
    }
}
