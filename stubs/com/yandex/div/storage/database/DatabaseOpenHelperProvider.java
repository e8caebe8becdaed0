// Stand-in for Yandex DivKit (bundled with the Yandex ads SDK, not served here): only the members the div/* classes use.
package com.yandex.div.storage.database;

public interface DatabaseOpenHelperProvider {
}
