/*
 * Hands the session manager, event repository, error mapper and schedulers to a view model through
 * its initialize call. BaseStateFragment calls inject once per fragment, right after it first
 * creates the view model.
 */
package com.dravono.apps.core.ui.base

import com.dravono.apps.core.data.EventRepository2
import com.dravono.apps.data.SessionManager
import app.common2.ErrorMessageMapper
import scheduler.SchedulerProvider

class ViewModelInjector(
    private val sessionManager: SessionManager,
    private val eventsRepository: EventRepository2,
    private val exceptionHandler: ErrorMessageMapper,
    private val schedulerProvider: SchedulerProvider
) {
    fun inject(viewModel: BaseEventViewModel<*>) {
        viewModel.initialize(
            sessionManager, eventsRepository, exceptionHandler, schedulerProvider
        )
    }
}
