/*
 * Drives the login flows through the app's real screens. enterPhone types a number on
 * LoginActivity and returns the intent the server's answer led to: LoginByPasswordActivity for a
 * number the server knows, or CaptchaActivity with type 1 for a new one. The forgot-password link
 * also opens CaptchaActivity, with type 2. codeThenPassword then reads the SMS code StandInServer
 * recorded and types it, and ends on SetPasswordActivity. Each result is checked three ways: the
 * cached "user_cache" User, the record StandInServer now holds, and which screens are finishing.
 */
package com.ixrolix.beehive.account

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.widget.EditText
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.MeFragment
import com.ixrolix.beehive.ui.main.personal.user.CaptchaActivity
import com.ixrolix.beehive.ui.main.personal.user.LoginActivity
import com.ixrolix.beehive.ui.main.personal.user.LoginByPasswordActivity
import com.ixrolix.beehive.ui.main.personal.user.SetPasswordActivity
import com.ixrolix.beehive.util.Cache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 1-3: log in with the password, register a new number with an SMS code, reset a forgotten password. */
@RunWith(PhoneRunner::class)
class LoginTest {
    /**
     * Reads the key Phone.loginAs also writes. Null means no login was cached, which is what a
     * refused password must leave behind.
     */
    private fun cachedUser() = Cache.get(Phone.app).getAsObject("user_cache") as User?

    /** The phone screen as tab 1 opens it: types the number and goes on to the screen the server's answer picks. */
    private fun enterPhone(phone: String): Pair<LoginActivity, Intent> {
        val login = Phone.open<LoginActivity>(Intent(Phone.app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.login_phone).setText(phone)
        // Phone.tap idles 1100 ms, so the server's answer has already picked the next screen when
        // started() takes its intent. started() throws AssertionError if nothing was opened.
        Phone.tap(Phone.root(login), "下一步")
        return login to Phone.started()
    }

    /**
     * confirm is the button's label: 登录 on password login, 确定 on SetPasswordActivity.
     */
    private fun typePasswordAndConfirm(screen: Activity, password: String, confirm: String) {
        screen.findViewById<EditText>(R.id.login_password).setText(password)
        Phone.tap(Phone.root(screen), confirm)
    }

    /** The switch shows the typed password and hides it again; the clear control empties the field. */
    private fun showHideAndClear(screen: Activity) {
        val field = screen.findViewById<EditText>(R.id.login_password)
        field.setText("secret")
        Phone.tap(Phone.root(screen), "显示密码")
        // After the first tap the field must be exactly plain text. After the second tap only the
        // password-variation bit is checked, since other input-type bits may be set along with it.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.inputType)
        Phone.tap(Phone.root(screen), "显示密码")
        assertTrue(field.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0)
        Phone.tap(Phone.root(screen), "清除")
        assertEquals("", field.text.toString())
    }

    /** From the SMS screen: the code arrives, is typed (a wrong one first when [wrongFirst]), then the new password is set. */
    private fun codeThenPassword(captcha: Intent, password: String, wrongFirst: Boolean = false): SetPasswordActivity {
        // lastToast reads only the latest dialog, so the send confirmation is checked right after
        // the screen opens, before any other dialog can cover it.
        val screen = Phone.open<CaptchaActivity>(captcha)
        assertEquals("验证码已发送", Phone.lastToast())
        // The code is looked up by the intent's "phone" extra. The !! fails the test when that
        // extra is missing.
        val code = StandInServer.lastSmsCode(captcha.getStringExtra("phone")!!)
        // The wrong code always differs from the real one: if the server sent "1111" the wrong
        // code is "2222", otherwise "1111". Without wrongFirst only the real code is typed.
        for (typed in if (wrongFirst) listOf(if (code == "1111") "2222" else "1111", code) else listOf(code)) {
            screen.findViewById<EditText>(R.id.captcha).setText(typed)
            Phone.tap(Phone.root(screen), "下一步")
            if (typed != code) { // refused on the code screen with the server's message
                // toastShown is used here because a loading dialog may come up after the error
                // toast.
                assertEquals("验证码错误", Phone.toastShown())
                // nextStartedActivity takes the intent off the queue, so null proves the refused
                // code opened no screen.
                assertNull(shadowOf(Phone.app).nextStartedActivity)
            }
        }
        // opened passes over any screens started earlier and waits for SetPasswordActivity.
        val setPassword = Phone.opened(SetPasswordActivity::class.java)
        showHideAndClear(setPassword)
        typePasswordAndConfirm(setPassword, password, "确定")
        return setPassword
    }

    @Test
    fun registeredNumberLogsInWithItsPassword() {
        val (login, next) = enterPhone("13800000002")
        assertEquals(LoginByPasswordActivity::class.java.name, next.component!!.className)
        val byPassword = Phone.open<LoginByPasswordActivity>(next)
        showHideAndClear(byPassword)
        typePasswordAndConfirm(byPassword, "123456", "登录")
        val user = cachedUser()!!
        assertEquals("13800000002", user.userInfo.mobileNo)
        // the interceptor's headers: the token the server issued for this number
        assertEquals("13800000002", StandInServer.state().tokens[user.authToken])
        // Both the phone screen and the password screen must close once the login succeeds.
        assertTrue(byPassword.isFinishing && login.isFinishing)
    }

    @Test
    fun invalidNumberIsFlaggedAndWrongPasswordRefused() {
        val login = Phone.open<LoginActivity>(Intent(Phone.app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.login_phone).setText("12345678901")
        // Gives the screen's check on the typed number time to run before the button state is
        // read.
        Phone.idleFor(100)
        assertFalse(login.findViewById<android.view.View>(R.id.login_next).isEnabled)
        Phone.find(Phone.root(login), "请输入正确的手机号")

        val byPassword = Phone.open<LoginByPasswordActivity>(enterPhone("13800000002").second)
        typePasswordAndConfirm(byPassword, "654321", "登录")
        assertEquals("密码错误", Phone.lastToast())
        // A refused password caches no user and leaves the password screen open for another try.
        assertNull(cachedUser())
        assertFalse(byPassword.isFinishing)
    }

    @Test
    fun newNumberRegistersWithTheSmsCodeAndLandsInThePersonalCentre() {
        val (login, captcha) = enterPhone("13800000009")
        // Type 1 is the registration path. The forgotten-password test expects 2 instead.
        assertEquals(1, captcha.getIntExtra("type", 0))
        val setPassword = codeThenPassword(captcha, "abc123", wrongFirst = true)
        assertEquals("abc123", Phone.serverUser("13800000009").get("password").asString)
        assertEquals("13800000009", cachedUser()!!.userInfo.mobileNo)
        assertTrue(setPassword.isFinishing && login.isFinishing)

        // A fresh home screen: the cached user makes 我的 open MeFragment rather than login, as
        // MeTabTest shows for the logged-out case.
        val home = Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java))
        Phone.tap(Phone.root(home), "我的")
        val me = home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)!!
        // Only the first three and last four digits are shown: 13800000009 becomes 138****0009.
        Phone.find(me.view!!, "138****0009")
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val byPassword = Phone.open<LoginByPasswordActivity>(enterPhone("13800000002").second)
        Phone.tap(Phone.root(byPassword), "忘记密码？")
        val captcha = Phone.started()
        assertEquals(2, captcha.getIntExtra("type", 0))
        val setPassword = codeThenPassword(captcha, "abc456")
        assertEquals("重置成功", Phone.lastToast())
        assertEquals("abc456", Phone.serverUser("13800000002").get("password").asString)
        // The screen closes some time after the success toast; 2500 ms is allowed for it.
        Phone.idleFor(2500)
        assertTrue(setPassword.isFinishing)
    }
}
