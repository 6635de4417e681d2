package com.ixrolix.beehive.packages

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

/** Jobs 22 and 23: my subscribed car's page, calling its last user, sharing it or not. */
@RunWith(PhoneRunner::class)
class MyCarTest {

    @Test
    fun myCarPageShowsTheCarAndCallsItsLastUser() {
        Phone.loginAs("13800000003", "654321")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val fission = Screens.fission()
        val texts = Phone.texts(fission.window.decorView)
        // plate, idle, the last user (a renter of the shared car) and where it stands
        assertTrue(texts.toString(), texts.containsAll(listOf("浙A·F3003", "空闲中", "用户0002", "武林广场站")))
        // each figure with its caption: days left, charge, hours shared, task revenue
        assertEquals(listOf("剩余电量：", "72", "%"), Phone.texts(Phone.find(fission.window.decorView, "剩余电量：").parent as View))
        assertTrue(texts.toString(), listOf(listOf("套餐剩余：", "59", "天"), listOf("共享时长：", "0.5", "小时"), listOf("任务收益：", "5.0", "元")).all { Collections.indexOfSubList(texts, it) >= 0 })

        // each 查看 row opens the revenue it names: share revenue (type 2), task revenue (type 8)
        for ((label, type) in listOf("查看共享收益明细" to 2, "查看任务收益明细" to 8)) {
            Phone.tap(Phone.scrolledTo(fission.window.decorView, label), 0)
            assertEquals(type, Phone.started().getIntExtra("type", 0))
        }
        // each hint sits right above what it describes
        for ((hint, next) in listOf("上次用车" to Screens.myCar(fission).contactInfoContainer, "停车信息" to Screens.myCar(fission).img1, "车辆位置" to Screens.myCar(fission).map))
            assertEquals(hint, (next.parent as ViewGroup).run { (getChildAt(indexOfChild(next) - 1) as TextView).text.toString() })
        Phone.find(fission.window.decorView, "浙A·F3003")
        Phone.tap(Phone.scrolledTo(fission.window.decorView, "联系上次用户"), 0)
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Phone.texts(confirm.window!!.decorView).contains("138****0002"))
        Phone.tap(confirm.getActionButton(DialogAction.POSITIVE), 300)
        val call = Phone.started()
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:13800000002", call.dataString)
    }

    @Test
    fun turningSharingOffIsStored() {
        Phone.loginAs("13800000003", "654321")
        val fission = Screens.fission()
        val switch = Phone.all(Phone.find(fission.window.decorView, "共享用车").parent as View).filterIsInstance<Switch>().single()
        assertTrue(switch.isChecked)
        Phone.tap(switch, 1000)
        assertEquals(0, Screens.subscription("13800000003")["isShare"].asInt)
    }
}
