package div.parser.validators;

import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.internal.parser.ValueValidator;

import kotlin.jvm.functions.Function1;

public final class IdentityFunction implements Function1 {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    /**
     * Returns the argument itself rather than a copy, so null in gives null out.
     */
    @Override
    public final Object invoke(Object obj) {
        ValueValidator<?> alwaysValid = JsonParser.ALWAYS_VALID;
        return obj;
    }
}
