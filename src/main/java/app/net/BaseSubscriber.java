/*
 * Adapts RxJava's Observer to two abstract hooks: onNext goes to onCustomNext and onError to
 * onCustomError. Subscription and completion are ignored, so subclasses never receive the
 * Disposable.
 */
package app.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An RxJava observer that hands each value and error on to its subclass. */
public abstract class BaseSubscriber implements Observer<Object> {

    public abstract void onCustomNext(Object value);

    public abstract void onCustomError(Throwable error);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
        onCustomNext(value);
    }

    @Override
    public void onError(Throwable e) {
        onCustomError(e);
    }

    @Override
    public void onComplete() {
    }
}
