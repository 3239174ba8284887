package di.model

import app.meeting3.MeetingData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.util.concurrent.TimeUnit
import org.threeten.bp.temporal.ChronoUnit
import scheduler.SchedulerProvider
import time.DateProvider

/**
 * Class that schedules reminders for upcoming meetings, which consists on emitting the same
 * [MeetingData] with a given delay, according to the start and end dates.
 */
class ReminderScheduler(
    private val dateProvider: DateProvider,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * The delay runs on the computation scheduler of the given instance.
     */
    private fun emitDelayedData(data: MeetingData, reminderScheduler: ReminderScheduler, delay: Long): ObservableSource<MeetingData> {
        return Observable.just(data)
            .delay(
                delay,
                TimeUnit.MILLISECONDS,
                reminderScheduler.schedulerProvider.computationScheduler
            )
    }

    /**
     * Schedules reminders for the given meeting, if the startDate and/or endDate are still in the future.
     *
     * @param data meeting data to be used when emitting delayed reminders.
     */
    fun scheduleReminders(data: MeetingData): Observable<MeetingData> {
        // There are at most two reminders, at start and at end. A date already reached adds none,
        // so a finished meeting gives an empty stream that completes at once.
        val now = dateProvider.now()
        val delays = mutableListOf<Long>()
        if (data.startDate.isAfter(now)) {
            delays.add(ChronoUnit.MILLIS.between(now, data.startDate))
        }
        if (data.endDate.isAfter(now)) {
            delays.add(ChronoUnit.MILLIS.between(now, data.endDate))
        }
        // flatMap runs the delays concurrently, so items arrive in time order. For example, a
        // start in 60000 ms and an end in 120000 ms emit after one and two minutes.
        return Observable.fromIterable(delays)
            .flatMap { delay ->
                this@ReminderScheduler.emitDelayedData(data, this@ReminderScheduler, delay)
            }
            .subscribeOn(schedulerProvider.backgroundScheduler)
            .observeOn(schedulerProvider.mainScheduler)
    }
}
