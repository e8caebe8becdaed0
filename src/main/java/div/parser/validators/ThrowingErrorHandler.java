/*
 * Parser error handler that rethrows each reported ParsingException, so the error propagates out
 * of whichever call passed it here.
 */
package div.parser.validators;

import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.json.ParsingException;

public final class ThrowingErrorHandler implements JsonParser.ErrorHandler {
    public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

    @Override
    public final void process(ParsingException throwable) {
        throw throwable;
    }
}
