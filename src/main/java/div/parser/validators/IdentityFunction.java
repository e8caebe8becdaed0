package div.parser.validators;

import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.internal.parser.ValueValidator;

import k.i0.b.l_2;

public final class IdentityFunction implements l_2 {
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
