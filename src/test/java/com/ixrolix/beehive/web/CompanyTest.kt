package com.ixrolix.beehive.web

import android.widget.Button
import android.widget.EditText
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.CompanyActivity
import com.ixrolix.beehive.ui.main.CompanySuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 40: the company car-use application (route `company`, the personal centre's entry), then its success screen. */
@RunWith(PhoneRunner::class)
class CompanyTest {
    private fun form(vararg values: String): CompanyActivity {
        Phone.loginAs("13800000001", "123456")
        val form = Web.route<CompanyActivity>(Router.build("company"))
        assertTrue(Web.texts(form).containsAll(listOf("企业用车", "企业名称", "联系人", "联系电话", "用车数量")))
        listOf(R.id.edt_company_name, R.id.edt_company_service, R.id.edt_company_contact, R.id.edt_company_number)
            .zip(values).forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        Phone.idleFor(200)
        return form
    }

    @Test
    fun filledFormIsStoredByTheServerAndShowsTheSuccessScreen() {
        val form = form("蜂巢物流", "王经理", "13912345678", "5")
        form.findViewById<Button>(R.id.btn_submit).apply { assertTrue(isEnabled) }.performClick()
        Phone.idleFor(1000)
        val stored = StandInServer.state().enterpriseApplies.toString()
        assertTrue(stored, listOf("\"enterpriseName\":\"蜂巢物流\"", "\"enterpriseContactName\":\"王经理\"",
            "\"enterpriseContactMobile\":\"13912345678\"", "\"useCarNum\":5", "\"mobileNo\":\"13800000001\"").all { it in stored })
        assertTrue(form.isFinishing)
        val done = Web.open<CompanySuccessActivity>(Web.started())
        Web.find(done.window.decorView, "确定").performClick()
        assertTrue(done.isFinishing)
    }

    @Test
    fun anEmptyFieldKeepsSubmitDisabled() {
        val form = form("蜂巢物流", "王经理", "", "5")
        assertFalse(form.findViewById<Button>(R.id.btn_submit).isEnabled)
        assertEquals("[]", StandInServer.state().enterpriseApplies.toString())
    }
}
