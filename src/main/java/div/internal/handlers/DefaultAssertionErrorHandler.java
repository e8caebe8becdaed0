/*
 * Single shared AssertionErrorHandler instance whose class declares no methods of its own.
 */
package div.internal.handlers;

import com.yandex.div.internal.AssertionErrorHandler;

public final class DefaultAssertionErrorHandler implements AssertionErrorHandler {
    public static final DefaultAssertionErrorHandler INSTANCE = new DefaultAssertionErrorHandler();
}
