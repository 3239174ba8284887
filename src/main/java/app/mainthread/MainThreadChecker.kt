package app.mainthread

import android.os.Looper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer

/**
 * Verifies that the current thread is the UI/main thread.
 *
 * If it isn't, the observer is subscribed with an empty disposable and receives an IllegalStateException
 * instead of an exception being thrown.
 */
fun requireMainThread(observer: Observer<*>): Boolean {
    return if (Looper.myLooper() != Looper.getMainLooper()) {
        // The observer contract requires onSubscribe before onError; the empty disposable gives
        // the observer nothing to cancel.
        observer.onSubscribe(Disposable.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))

        false
    } else {
        true
    }
}
