// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.json;

public class ParsingException extends RuntimeException {
    public ParsingException(String message) {
        super(message);
    }
}
