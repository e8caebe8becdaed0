/*
 * Adapts a kb1 value to the SDK's AdError interface by returning the wrapped object's a() result
 * as the description.
 */
package ads.runnables;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.impl.kb1;

public final class AdErrorWrapper implements AdError {
    public final kb1 error;

    public AdErrorWrapper(kb1 source) {
        this.error = source;
    }

    @Override
    public final String getDescription() {
        return this.error.a();
    }
}
