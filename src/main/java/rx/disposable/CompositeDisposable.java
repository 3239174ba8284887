/*
 * Holds a set of Disposables and disposes all of them together, once. add and remove check the
 * volatile disposed flag both before and inside a lock on the container. The unlocked read skips
 * the lock after disposal, and the locked read settles races. dispose sets the flag and detaches
 * the set under the lock, then disposes the members outside it. After that the container stays
 * disposed and disposes anything added later at once.
 */
package rx.disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import helpers.DisposableContainer;

import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.functions.ObjectHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily on the first add and set to null on dispose; in this class it is only read or
     * written while holding the lock.
     */
    OpenHashSet<Disposable> resources;
    volatile boolean disposed;
    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.resources;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached when the container is already disposed: the new item is disposed at once, and
        // false reports that it was not kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.resources;
            if (set != null && set.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Unlike remove, this also disposes the item, but only when it was actually in the set; an
     * absent item is left untouched.
     */
    @Override
    public boolean delete(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    public boolean isClosed() {
        return this.disposed;
    }

    /**
     * Every member is disposed even if some of them throw. Non-fatal errors are collected; one
     * error is rethrown through ExceptionHelper.wrapOrThrow, and two or more go out together as a
     * CompositeException. For example, if the second of three members throws, all three dispose
     * calls still run and then that single error is rethrown. instanceof is false for null, so any
     * null entries in keys() are skipped.
     */
    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List list = null;
        for (Object obj : set.keys()) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(th);
                }
            }
        }
        if (list != null) {
            if (list.size() == 1) {
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
            }
            throw new CompositeException(list);
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set before the set is detached. Any add that takes the lock afterwards
            // sees disposed and disposes its own item.
            this.disposed = true;
            set = this.resources;
            this.resources = null;
        }
        // Dispose outside the lock so callbacks cannot deadlock on this container
        disposeAll(set);
    }
}
