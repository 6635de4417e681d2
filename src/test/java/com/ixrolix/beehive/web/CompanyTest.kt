/*
 * Drives the company car-use form from the personal centre's route to its success screen. form()
 * logs in, opens the `company` route, looks for the 企业用车 title and types one value into each of
 * the four captioned fields. The first test submits and reads back what StandInServer.state()
 * recorded; the second shows that a car count in words is dropped, so nothing can be sent.
 */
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
        val form = Phone.route<CompanyActivity>(Router.build("company"))
        // The result is unused. The call only locates the title text before any field is filled.
        Phone.find(Phone.root(form), "企业用车")
        // each field is typed in beside its caption
        listOf("企业名称", "联系人", "联系电话", "用车数量").zip(values).forEach { (caption, text) ->
            val row = Phone.find(Phone.root(form), caption).parent as android.view.ViewGroup
            (row.getChildAt(1) as EditText).text.append(text)
        }
        Phone.idleFor(200)
        return form
    }

    @Test
    fun filledFormIsStoredByTheServerAndShowsTheSuccessScreen() {
        val form = form("蜂巢物流", "王经理", "13912345678", "5")
        Phone.tap(form.findViewById<Button>(R.id.btn_submit).apply { assertTrue(isEnabled) })
        val stored = StandInServer.state().enterpriseApplies.toString()
        // The stored applications are matched as JSON substrings. useCarNum is unquoted, so the
        // typed "5" must reach the server as the number 5. mobileNo is the logged-in account
        // 13800000001, not the contact phone typed into the form.
        assertTrue(stored, listOf("\"enterpriseName\":\"蜂巢物流\"", "\"enterpriseContactName\":\"王经理\"",
            "\"enterpriseContactMobile\":\"13912345678\"", "\"useCarNum\":5", "\"mobileNo\":\"13800000001\"").all { it in stored })
        // A successful submit finishes the form and starts CompanySuccessActivity, whose 确定 button
        // closes it in turn.
        assertTrue(form.isFinishing)
        val done = Phone.open<CompanySuccessActivity>(Phone.started())
        Phone.tap(Phone.root(done), "确定")
        assertTrue(done.isFinishing)
    }

    @Test
    fun theCarCountTakesDigitsOnlySoWordsLeaveSubmitDisabled() {
        val form = form("蜂巢物流", "王经理", "13912345678", "十二辆")
        // The car-count field accepts digits only, so none of the characters of 十二辆 are kept and
        // it reads "". The submit button stays disabled, and the empty list shows nothing reached
        // the server.
        assertEquals("", form.findViewById<EditText>(R.id.edt_company_number).text.toString())
        assertFalse(form.findViewById<Button>(R.id.btn_submit).isEnabled)
        assertEquals("[]", StandInServer.state().enterpriseApplies.toString())
    }
}
