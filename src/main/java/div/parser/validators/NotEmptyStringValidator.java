/*
 * Value validator that accepts only non-empty strings.
 */
package div.parser.validators;

import com.yandex.div.internal.parser.ValueValidator;

public final class NotEmptyStringValidator implements ValueValidator {
    public static final NotEmptyStringValidator INSTANCE = new NotEmptyStringValidator();

    @Override
    public final boolean isValid(Object value) {
        // A null argument throws NullPointerException at isEmpty, and a non-String throws
        // ClassCastException here.
        String text = (String) value;
        return !text.isEmpty();
    }
}
