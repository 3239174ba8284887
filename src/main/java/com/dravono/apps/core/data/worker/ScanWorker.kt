/*
 * Runs the repository's offline-scan sync as a WorkManager job on the IO scheduler. Its nested
 * factory builds each worker with a repository taken from a Provider at creation time.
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

class ScanWorker(
    appContext: Context,
    params: WorkerParameters,
    private val userRepository: ContactRepository,
    private val schedulerProvider: SchedulerProvider
) : RxWorker(appContext, params) {

    override fun createWork(): Single<Result> {
        return userRepository.syncOfflineScans()
                .subscribeOn(schedulerProvider.io())
                .toSingleDefault(Result.success())
                .onErrorReturn({ Result.retry() })
    }

    class ScanWorkerFactory(
        private val userRepositoryProvider: Provider<ContactRepository>,
        private val schedulerProvider: SchedulerProvider
    ) : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            // A repository is fetched from the Provider for every worker this factory creates.
            return ScanWorker(appContext, params, userRepositoryProvider.get(), schedulerProvider)
        }
    }
}
