/*
 * Rates paid order 9006 by routing straight to suggest. The test checks that submitting without a
 * choice is refused, then that the comment is stored and the order moves to FINISHED. The two
 * choices and the text are set before the second submit, and the screen is finishing after the
 * clock runs.
 */
package com.ixrolix.beehive.pay

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 20: rating a paid trip (order 9006 waits for its rating), as the bill opens it after payment. */
@RunWith(PhoneRunner::class)
class SuggestTest {
    @Test
    fun aRatingIsStored() {
        Phone.loginAs("13900000007", "123456")
        val rating = Phone.route<Activity>(Router.build("suggest").with("orderId", 9006))
        val screen = Phone.root(rating)

        Phone.tap(screen, "提交")
        assertEquals("请选择评价选项", Phone.lastToast())
        // A refused submit stores no comment.
        assertFalse(Screens.order(9006).has("comment"))

        // These two taps become suggestOut 1 and suggestIn 0 on the stored comment.
        Phone.tap(rating.findViewById<View>(R.id.tv_out_confirm))
        Phone.tap(rating.findViewById<View>(R.id.tv_in_cancel))
        rating.findViewById<EditText>(R.id.content).setText("座椅有污渍")
        // The counter shows the typed length over 100: 座椅有污渍 is five characters.
        assertTrue(Phone.texts(screen).contains("5/100"))
        Phone.tap(screen, "提交", 2000)
        assertEquals("评价成功", Phone.lastToast())
        val order = Screens.order(9006)
        val comment = order.getAsJsonObject("comment")
        assertEquals("座椅有污渍", comment.get("content").asString)
        assertEquals(1, comment.get("suggestOut").asInt)
        assertEquals(0, comment.get("suggestIn").asInt)
        assertEquals(ServerState.FINISHED, order.get("state").asInt)
        // Runs the clock 2.5 s, after which the screen is finishing.
        Phone.idleFor(2500)
        assertTrue(rating.isFinishing)
    }
}
