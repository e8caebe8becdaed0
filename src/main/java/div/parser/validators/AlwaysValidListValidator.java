package div.parser.validators;

import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

public final class AlwaysValidListValidator implements ListValidator {

    public static final AlwaysValidListValidator INSTANCE = new AlwaysValidListValidator();

    /**
     * Accepts every list, including empty or null, because the argument is never read.
     */
    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        ValueValidator<?> alwaysValid = JsonParser.ALWAYS_VALID;
        return true;
    }
}
