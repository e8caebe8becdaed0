/*
 * Wraps a j3 so that running this Runnable only calls its a() method.
 */
package ads.runnables;

import com.yandex.mobile.ads.impl.j3;

public final class ProxyRunnableC implements Runnable {
    public final j3 target;

    public ProxyRunnableC(j3 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.a();
    }
}
