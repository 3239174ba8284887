package helpers;

import rx.disposable.Disposable;

/**
 * A disposable that holds nothing.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
