/*
 * DefaultState's in-pool flag is volatile, so a write on one thread is seen by reads on other
 * threads.
 */
package app.util.pool;

/** Pool bookkeeping held by a pooled object: whether it currently sits in its pool. */
public abstract class PoolableState {

    public static final class DefaultState extends PoolableState {
        public volatile boolean isInPool;
    }
}
