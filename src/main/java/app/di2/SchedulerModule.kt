/*
 * Provides a single SchedulerProvider that wraps RxJava's io, computation and single schedulers
 * and the Android main-thread scheduler.
 */
package app.di2

import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import scheduler.SchedulerProvider

@Module
class SchedulerModule {

    @Provides
    fun provideSchedulers(): SchedulerProvider {
        val ioScheduler = Schedulers.io()
        val mainThreadScheduler = AndroidSchedulers.mainThread()
        val computationScheduler = Schedulers.computation()
        val singleScheduler = Schedulers.single()
        // The constructor takes its arguments by position: io, main thread, single, computation.
        return SchedulerProvider(ioScheduler, mainThreadScheduler, singleScheduler, computationScheduler)
    }
}
