package helpers;

import rx.disposable.Disposable;

/**
 * Holds disposables: delete removes and disposes one, remove only removes it.
 */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
