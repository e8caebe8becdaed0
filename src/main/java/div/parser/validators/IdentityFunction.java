/*
 * Shared Kotlin one-argument function that returns its argument unchanged, null included.
 */
package div.parser.validators;

import kotlin.jvm.functions.Function1;

public final class IdentityFunction implements Function1 {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }
}
