/*
 * Runs the repository's contact sync as a WorkManager job on the IO scheduler and turns its
 * outcome into a work result. The nested factory builds each worker and asks its Provider for the
 * repository at that moment.
 */
package com.dravono.apps.core.data.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.dravono.apps.core.data.ContactRepository
import app.injection.ChildWorkerFactory
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import scheduler.SchedulerProvider

class ContactInfoWorker(appContext: Context,
                        params: WorkerParameters,
                        private val userRepository: ContactRepository,
                        private val schedulerProvider: SchedulerProvider) : RxWorker(appContext, params) {

    override fun createWork(): Single<Result> {
        return userRepository.syncContacts()
                .subscribeOn(schedulerProvider.io())
                .toSingleDefault(Result.success())
                .onErrorReturn({ Result.failure() })
    }

    class ContactInfoWorkerFactory(private val userRepositoryProvider: Provider<ContactRepository>,
                                   private val schedulerProvider: SchedulerProvider) : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            // Provider.get() is called once per created worker, so each worker holds whatever
            // repository instance the Provider returns at creation time.
            return ContactInfoWorker(appContext, params, userRepositoryProvider.get(), schedulerProvider)
        }
    }
}
