/*
 * Drives the next-use screen from my car page and checks what the server stores. setNextUse logs
 * in, opens NextActivity from the 设置用车时间 entry, picks a time through Screens.pick and confirms it.
 * Each test then reads nextUseTime back from the subscription record: a future time is stored and
 * shown on the page, and a past one is refused and leaves the value at 0.
 */
package com.ixrolix.beehive.packages

import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.ui.main.NextActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Calendar

/** Job 24: the next time I use my subscribed car, set from my car page. */
@RunWith(PhoneRunner::class)
class NextUseTimeTest {

    /**
     * Reads the server's value, not the screen's; the refusal test expects it still to be 0.
     */
    private fun nextUseTime() = Screens.subscription("13800000003")["nextUseTime"].asLong

    /** Opens the next-use screen from my car page and confirms [time]. */
    private fun setNextUse(time: Calendar): NextActivity {
        Phone.loginAs("13800000003", "654321")
        Phone.tap(Screens.fission().window.decorView, "设置用车时间", 0)
        val next = Phone.opened(NextActivity::class.java)
        Phone.tap(next.findViewById<android.view.View>(R.id.tv_next_time), 0)
        Screens.pick(time)
        Phone.tap(next.findViewById<android.view.View>(R.id.btn_confirm), 1000)
        return next
    }

    @Test
    fun tomorrowNineIsStoredAndShownOnMyCarPage() {
        // Screens.day(1, 9) is tomorrow at 09:00:00.000, so its millis can be compared exactly
        // with the stored long.
        val tomorrow = Screens.day(1, 9)
        setNextUse(tomorrow)
        assertEquals("设置成功", Phone.lastToast())
        assertEquals(tomorrow.timeInMillis, nextUseTime())

        val again = Screens.fission()
        // The page shows month-day and hour:minute; the pattern can fix 09:00 because day() set
        // that hour.
        assertEquals(SimpleDateFormat("MM-dd 09:00").format(tomorrow.time), Screens.myCar(again).tvTime.text.toString())
    }

    @Test
    fun aTimeInThePastIsRefused() {
        // Yesterday at 09:00 is before now whenever the test runs.
        setNextUse(Screens.day(-1, 9))
        assertEquals("用车时间不能早于当前时间", Phone.lastToast())
        assertEquals(0L, nextUseTime())
    }
}
