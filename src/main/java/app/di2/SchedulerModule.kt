package app.di2

import dagger.Module
import dagger.Provides
import ej.a_2
import ri.b_2
import scheduler.SchedulerProvider

@Module
class SchedulerModule {

    @Provides
    fun provideSchedulers(): SchedulerProvider {
        val ioScheduler = a_2.d()
        val mainThreadScheduler = b_2.c()
        val computationScheduler = a_2.a()
        val singleScheduler = a_2.e()
        // Constructor order is io, main thread, single, computation, so single comes before
        // computation here.
        return SchedulerProvider(ioScheduler, mainThreadScheduler, singleScheduler, computationScheduler)
    }
}
