/*
 * Shared value validator that returns true for any argument, null included, without inspecting it.
 */
package div.parser.validators;

import com.yandex.div.internal.parser.ValueValidator;

public final class AlwaysValidValueValidator implements ValueValidator {
    public static final AlwaysValidValueValidator INSTANCE = new AlwaysValidValueValidator();

    @Override
    public final boolean isValid(Object ignoredValue) {
        return true;
    }
}
