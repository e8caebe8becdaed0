/*
 * Parser error handler whose process method does nothing, so each reported ParsingException is
 * discarded without being thrown or logged.
 */
package div.parser.validators;

import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.json.ParsingException;

public final class IgnoringErrorHandler implements JsonParser.ErrorHandler {
    public static final IgnoringErrorHandler INSTANCE = new IgnoringErrorHandler();

    @Override
    public final void process(ParsingException ignorable) {
    }
}
