// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.internal;

public final class Assert {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void fail(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }
}
