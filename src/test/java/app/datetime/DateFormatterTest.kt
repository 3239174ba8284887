/*
 * Pins the text DateFormatter produces. year comes from the real clock, so the same-year cases
 * fall in the current year whatever day the test runs.
 */
package app.datetime

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import time.DateProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFormatterTest {

    private val formatter = DateFormatter(DateProvider(), RuntimeEnvironment.getApplication())
    private val year = ZonedDateTime.now().year

    /**
     * The time is fixed at 10:00 UTC, so only the date differs between cases.
     */
    private fun date(year: Int, month: Int, day: Int) = ZonedDateTime.of(year, month, day, 10, 0, 0, 0, ZoneOffset.UTC)

    @Test
    fun rangesInTheCurrentYearLeaveTheYearOut() {
        assertEquals("July 11", formatter.formatRange(date(year, 7, 11), date(year, 7, 11)))
        // Within one month the days are joined by a bare hyphen (July 11-14); across months both
        // dates are written out and joined by " - ".
        assertEquals("July 11-14", formatter.formatRange(date(year, 7, 11), date(year, 7, 14)))
        assertEquals("July 11 - August 14", formatter.formatRange(date(year, 7, 11), date(year, 8, 14)))
    }

    @Test
    fun rangesOfOtherYearsNameTheirYears() {
        assertEquals("July 11 - August 14, 2018", formatter.formatRange(date(2018, 7, 11), date(2018, 8, 14)))
        // For a single past year the year appears once, at the end; across two years each date
        // carries its own.
        assertEquals("July 11, 2018 - August 14, 2019", formatter.formatRange(date(2018, 7, 11), date(2019, 8, 14)))
    }

    @Test
    fun lateYesterdayIsYesterdayEvenWithinADay() {
        // LocalTime.MAX is 23:59:59.999999999, so this instant is less than a day ago yet still
        // reads "Yesterday": the calendar date decides, not elapsed time.
        assertEquals("Yesterday", formatter.formatRelativeDay(ZonedDateTime.now().minusDays(1).with(LocalTime.MAX)))
    }
}
