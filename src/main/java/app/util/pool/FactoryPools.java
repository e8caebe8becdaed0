/*
 * Object pooling built on AndroidX Pools. build wraps a synchronized pool of the given size in a
 * FactoryPool. FactoryPool creates a new object through the factory whenever the inner pool is
 * empty. It also flags Poolable objects as in or out of the pool. On release it runs the resetter,
 * a no-op for build, and then returns the object to the inner pool.
 */
package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * 对象池
 */
public final class FactoryPools {

    public interface Poolable {
        PoolableState getPoolableState();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> build(int size, Factory<T> factory) {
        // The double cast lets the one shared Object resetter serve any T; this works because the
        // resetter never uses its argument.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }

    private static final String TAG = "FactoryPools";

    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter){
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty inner pool returns null, and that case makes the factory create a new
            // object.
            T instance = pool.acquire();
            if (instance == null) {
                instance = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + instance.getClass());
                }
            }

            // The flag is cleared here on acquire and set again on release, so it tracks whether
            // the pool holds the object.
            if (instance instanceof Poolable) {
                ((PoolableState.DefaultState) ((Poolable) instance).getPoolableState()).isInPool = false;
            }
            return instance;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolableState.DefaultState) ((Poolable) instance).getPoolableState()).isInPool = true;
            }
            resetter.reset(instance);
            // The inner pool returns false when it is already full. The object is then dropped,
            // but its flag still reads in pool.
            return pool.release(instance);
        }
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object t) {

        }
    };

}
