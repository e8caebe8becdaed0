/*
 * Value validator that returns true for every string.
 */
package div.parser.validators;

import com.yandex.div.internal.parser.ValueValidator;

public final class AlwaysValidStringValidator implements ValueValidator {
    public static final AlwaysValidStringValidator INSTANCE = new AlwaysValidStringValidator();

    @Override
    public final boolean isValid(Object ignoredValue) {
        // The cast throws ClassCastException for a non-String argument, so only strings or null
        // pass.
        String value = (String) ignoredValue;
        return true;
    }
}
