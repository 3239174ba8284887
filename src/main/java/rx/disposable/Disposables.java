/*
 * Static helpers that return Disposables: the shared EmptyDisposable instance, or a
 * RunnableDisposable wrapping a Runnable that must not be null.
 */
package rx.disposable;

import helpers.EmptyDisposable;

import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {

    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable fromRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
