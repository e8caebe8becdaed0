/*
 * Wraps a j3 so that running this Runnable only calls its c() method.
 */
package ads.runnables;

import com.yandex.mobile.ads.impl.j3;

public final class ProxyRunnableB implements Runnable {
    public final j3 target;

    public ProxyRunnableB(j3 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.c();
    }
}
