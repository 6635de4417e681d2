/*
 * Ends a running trip on C001 in four ways and reads the result from the server's order and car
 * records. Each test starts the trip through Renter.tripStarted and may move the server clock with
 * advanceMinutes or move the car with drive. It then opens the car map, and endTrip taps the
 * return button and confirms the dialog. The cases are a billed return, a refused return outside
 * the operating area, a free early return with a reason, and a photo return with floor and space.
 */
package com.ixrolix.beehive.rental

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.view.LoadingDialog
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.rental.BackReturnActivity
import com.ixrolix.beehive.ui.rental.BillPaymentActivity
import com.ixrolix.beehive.ui.rental.ReturnActivity
import com.ixrolix.beehive.ui.main.fragment.GoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Jobs 16, 17 and 18: ending the trip and returning the car. */
@RunWith(PhoneRunner::class)
class ReturnTest {
    /**
     * A getter, so each read fetches the latest order from the server after the steps before it.
     */
    private val order get() = Renter.lastOrder()

    /**
     * Taps the map's return button, then the dialog's confirm button; Phone.all lists the dialog's
     * views, and last takes the later one with that text and throws if none has it.
     */
    private fun endTrip(go: GoFragment) {
        Phone.tap(go.mViewBinding.btnReturn, 800)
        // the dialog's button, not its title of the same words
        val confirm = Phone.all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().last { it.text == "确认还车" }
        Phone.tap(confirm, 3000)
    }

    @Test
    fun endingTheTripOpensTheBillForItsLength() {
        Renter.tripStarted("C001", "EV1-M")
        StandInServer.advanceMinutes(30)
        endTrip(Renter.openCarMap())
        assertEquals(2, order["state"].asInt) // waiting for payment
        // 31 started minutes at 0.5 yuan plus the first hour's base fee of 5 yuan
        assertEquals(20.5, order["fee"].asDouble, 0.001)
        val bill = Phone.opened(BillPaymentActivity::class.java)
        val texts = Phone.texts(bill.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("20.5") })
    }

    @Test
    fun noReturnOutsideTheOperatingArea() {
        Renter.tripStarted("C001", "EV1-M")
        StandInServer.advanceMinutes(15)
        // Places C001 at the coordinates given, where the server refuses a return.
        StandInServer.drive("C001", 14.0, 30.40, 120.30)
        endTrip(Renter.openCarMap())
        assertEquals("此区域无法还车,请行驶至运营区域", Phone.lastToast())
        assertEquals(1, order["state"].asInt) // still running
    }

    @Test
    fun aReturnInTheFirstMinutesWithAReasonIsFree() {
        Renter.tripStarted("C001", "EV1-M")
        // No minutes are advanced, so ending the trip opens BackReturnActivity rather than the
        // bill.
        endTrip(Renter.openCarMap())
        val back = Phone.opened(BackReturnActivity::class.java, 1000)
        Phone.tap(back.findViewById<android.view.View>(R.id.btn), 300)
        assertEquals("请选择还车原因", Phone.lastToast())
        Phone.tap(back.window.decorView, "车辆故障无法行驶")
        back.findViewById<EditText>(R.id.content).setText("车内有异味")
        Phone.tap(back.findViewById<android.view.View>(R.id.btn), 0)
        // the free bill is paid at once, and the screen stays up until the payment is answered
        val paying = { ShadowDialog.getShownDialogs().any { it is LoadingDialog && "正在创建交易" in Phone.texts(it.window!!.decorView) } }
        // Waits up to 2000 rounds of 5 ms, idling the main looper each round, and stops as soon as
        // the payment's loading dialog shows.
        for (step in 0 until 2000) if (paying()) break else { Thread.sleep(5); ShadowLooper.idleMainLooper() }
        assertTrue(paying())
        // Either the screen is still up, or the payment has already answered with its toast.
        assertTrue(!back.isFinishing || Phone.toastShown() == "支付成功")
        Phone.idleFor(3000)
        assertEquals("支付成功", Phone.lastToast())
        assertEquals(3, order["state"].asInt) // paid, waiting for a comment
        assertEquals(0.0, order["fee"].asDouble, 0.0)
        assertEquals("车辆故障无法行驶", order["freeReason"].asJsonArray[0].asString)
        assertTrue(back.isFinishing)
    }

    @Test
    fun aReturnWithThreePhotosFloorAndSpace() {
        Renter.tripStarted("C001", "EV1-M")
        StandInServer.advanceMinutes(15)
        Phone.tap(Renter.openCarMap().requireView(), "拍照还车")
        val ret = Phone.opened(ReturnActivity::class.java, 0)
        val form = ret.mViewBinding
        Phone.tap(ret.findViewById<android.view.View>(R.id.complete_text), 300)
        assertEquals("请拍摄照片", Phone.lastToast())
        // Each card starts the camera for a result; 2048 bytes are written to the output uri the
        // app gave, and RESULT_OK is returned as a camera app would.
        for (card in listOf(form.park1, form.park2, form.park3)) {
            Phone.tap(card, 200)
            val camera = shadowOf(ret).nextStartedActivityForResult
            val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            File(photo.path!!).writeBytes(ByteArray(2048) { it.toByte() })
            shadowOf(ret).receiveResult(camera.intent, Activity.RESULT_OK, null)
        }
        // the position word reads the position again
        val position = form.locationEt.text.toString()
        // Cleared so the text after the tap can only come from a new position lookup.
        form.locationEt.setText("")
        Phone.tap(Phone.scrolledTo(ret.window.decorView, "重新定位"), 2500)
        assertEquals(position, form.locationEt.text.toString())
        Phone.tap(form.floorEt, 500)
        // The floor picker is the activity's dialog; B1 and space 023 must end the car's
        // parkLocation.
        Phone.tap(ret.dialog!!.view!!, "B1")
        form.numEt.setText("023")
        Phone.tap(ret.findViewById<android.view.View>(R.id.complete_text), 3000)

        val car = Renter.car("C001")
        assertEquals(3, car["photos"].asJsonArray.size())
        assertTrue(car["parkLocation"].asString, car["parkLocation"].asString.endsWith("B1 023"))
        assertEquals(2, order["state"].asInt)
        assertEquals(BillPaymentActivity::class.java.name, Phone.started().component!!.className)
        assertTrue(ret.isFinishing)
    }
}
