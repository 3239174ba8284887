package rxextensions

import app.logging.Logger
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

/**
 * On an error, logs it with [message] and subscribes again after [delayMillis] milliseconds,
 * without end.
 */
fun <T : Any> Flowable<T>.retryAfter(delayMillis: Long, message: String): Flowable<T> =
    retryWhen { errors ->
        errors.flatMap { error ->
            Logger.error(error, message)
            Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
        }
    }
