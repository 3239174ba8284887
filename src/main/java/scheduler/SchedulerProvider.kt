package scheduler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The RxJava schedulers the app runs its work on, in constructor order io, main thread,
 * background (single thread), computation. The defaults are the standard RxJava ones; tests pass
 * their own.
 */
class SchedulerProvider(
    val ioScheduler: Scheduler = Schedulers.io(),
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread(),
    val backgroundScheduler: Scheduler = Schedulers.single(),
    val computationScheduler: Scheduler = Schedulers.computation()
) {
    /**
     * Same as [ioScheduler].
     */
    fun io(): Scheduler = ioScheduler
}
