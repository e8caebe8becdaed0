/*
 * Database open-helper provider that carries one boolean flag, fixed at construction, and declares
 * no methods of its own.
 */
package div.storage;

import com.yandex.div.storage.database.DatabaseOpenHelperProvider;

public final class OpenHelperProvider implements DatabaseOpenHelperProvider {
    public final boolean enabled;

    public OpenHelperProvider(boolean enabled) {
        this.enabled = enabled;
    }

}
