/*
 * Parsing error logger that turns each logged exception into an assertion failure, carrying its
 * message and the exception itself.
 */
package div.logging;

import com.yandex.div.internal.Assert;
import com.yandex.div.json.ParsingErrorLogger;

public final class AssertingErrorLogger implements ParsingErrorLogger {
    public static final AssertingErrorLogger INSTANCE = new AssertingErrorLogger();

    @Override
    public final void logError(Exception throwable) {
        // While assertions are disabled, logged errors are dropped silently.
        if (Assert.isEnabled()) {
            Assert.fail(throwable.getMessage(), throwable);
        }
    }
}
