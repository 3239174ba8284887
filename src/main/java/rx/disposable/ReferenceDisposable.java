/*
 * Disposable that holds one non-null value. dispose atomically swaps the value for null and hands
 * the old value to onDisposed, so the callback runs at most once even when dispose is called
 * concurrently. isEmpty reports whether disposal has happened.
 */
package rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    protected abstract void onDisposed(T t);

    ReferenceDisposable(T t) {
        super(ObjectHelper.requireNonNull(t, "value is null"));
    }

    public final boolean isEmpty() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            T andSet = getAndSet(null);
            if (andSet != null) {
                onDisposed(andSet);
            }
        }
    }
}
