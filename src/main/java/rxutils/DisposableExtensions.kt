package rxutils

import io.reactivex.rxjava3.disposables.Disposable

val Disposable?.isNullOrDisposed: Boolean
    get() = this?.isDisposed ?: true
