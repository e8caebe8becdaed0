/*
 * Single shared Cancelable instance whose class declares no methods of its own.
 */
package div.histogram.cancel;

import com.yandex.div.histogram.util.Cancelable;

public final class NoOpCancelable implements Cancelable {
    public static final NoOpCancelable INSTANCE = new NoOpCancelable();

}
