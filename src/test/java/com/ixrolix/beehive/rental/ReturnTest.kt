package com.ixrolix.beehive.rental

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.GridView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.rental.BackReturnActivity
import com.ixrolix.beehive.ui.rental.BillPaymentActivity
import com.ixrolix.beehive.ui.rental.ReturnActivity
import com.ixrolix.beehive.ui.main.fragment.GoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Jobs 16, 17 and 18: ending the trip and returning the car. */
@RunWith(PhoneRunner::class)
class ReturnTest {
    private val order get() = Renter.lastOrder()

    private fun endTrip(go: GoFragment) {
        go.mViewBinding.btnReturn.performClick()
        Phone.idleFor(800)
        Renter.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确认还车")
        Phone.idleFor(3000)
    }

    @Test
    fun endingTheTripOpensTheBillForItsLength() {
        Renter.tripStarted("C001", "EV1-M")
        StandInServer.advanceMinutes(30)
        endTrip(Renter.openCarMap())
        assertEquals(2, order["state"].asInt) // waiting for payment
        // 31 started minutes at 0.5 yuan plus the first hour's base fee of 5 yuan
        assertEquals(20.5, order["fee"].asDouble, 0.001)
        val bill = Renter.next(BillPaymentActivity::class.java)
        Phone.idleFor(1500)
        val texts = Phone.texts(bill.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("20.5") })
    }

    @Test
    fun noReturnOutsideTheOperatingArea() {
        Renter.tripStarted("C001", "EV1-M")
        StandInServer.advanceMinutes(15)
        StandInServer.drive("C001", 14.0, 30.40, 120.30)
        endTrip(Renter.openCarMap())
        assertEquals("此区域无法还车,请行驶至运营区域", Phone.lastToast())
        assertEquals(1, order["state"].asInt) // still running
    }

    @Test
    fun aReturnInTheFirstMinutesWithAReasonIsFree() {
        Renter.tripStarted("C001", "EV1-M")
        endTrip(Renter.openCarMap())
        val back = Renter.next(BackReturnActivity::class.java)
        Phone.idleFor(1000)
        val reasons = back.findViewById<GridView>(R.id.mg_reason)
        back.findViewById<android.view.View>(R.id.btn).performClick()
        assertEquals("请选择还车原因", Phone.lastToast())
        reasons.adapter.getView(0, null, reasons).performClick()
        back.findViewById<EditText>(R.id.content).setText("车内有异味")
        back.findViewById<android.view.View>(R.id.btn).performClick()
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
        val go = Renter.openCarMap()
        Renter.tap(go.requireView(), "停车设置")
        val ret = Renter.next(ReturnActivity::class.java)
        val form = ret.mViewBinding
        ret.findViewById<android.view.View>(R.id.complete_text).performClick()
        assertEquals("请拍摄照片", Phone.lastToast())
        for (card in listOf(form.park1, form.park2, form.park3)) {
            card.performClick()
            Phone.idleFor(200)
            val camera = shadowOf(ret).nextStartedActivityForResult
            val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            File(photo.path!!).writeBytes(ByteArray(2048) { it.toByte() })
            shadowOf(ret).receiveResult(camera.intent, Activity.RESULT_OK, null)
        }
        form.floorEt.performClick()
        Phone.idleFor(500)
        Renter.tap(ret.dialog!!.view!!, "B1")
        form.numEt.setText("023")
        ret.findViewById<android.view.View>(R.id.complete_text).performClick()
        Phone.idleFor(3000)

        val car = Renter.car("C001")
        assertEquals(3, car["photos"].asJsonArray.size())
        assertTrue(car["parkLocation"].asString, car["parkLocation"].asString.endsWith("B1 023"))
        assertEquals(2, order["state"].asInt)
        val bill = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BillPaymentActivity::class.java.name, bill.component!!.className)
        assertTrue(ret.isFinishing)
    }
}
