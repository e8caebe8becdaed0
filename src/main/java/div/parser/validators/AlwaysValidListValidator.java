/*
 * Shared list validator that accepts every list, empty or null included, because the argument is
 * never read.
 */
package div.parser.validators;

import com.yandex.div.internal.parser.ListValidator;

import java.util.List;

public final class AlwaysValidListValidator implements ListValidator {

    public static final AlwaysValidListValidator INSTANCE = new AlwaysValidListValidator();

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        return true;
    }
}
