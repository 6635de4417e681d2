package com.ixrolix.beehive.account

import android.content.Intent
import android.view.View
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

/** Jobs 1-3: log in with the password, register a new number with an SMS code, reset a forgotten password. */
@RunWith(PhoneRunner::class)
class LoginTest {
    private fun cachedUser() = Cache.get(app).getAsObject("user_cache") as User?

    /** The phone screen as tab 1 opens it: types the number and goes on to the screen the server's answer picks. */
    private fun enterPhone(phone: String): Pair<LoginActivity, Intent> {
        val login = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.login_phone).setText(phone)
        Phone.idleFor(100)
        login.findViewById<View>(R.id.login_next).performClick()
        Phone.idleFor(800)
        return login to started()
    }

    private fun typePasswordAndConfirm(screen: android.app.Activity, password: String) {
        screen.findViewById<EditText>(R.id.login_password).setText(password)
        Phone.idleFor(100)
        screen.findViewById<View>(R.id.login_btn).performClick()
        Phone.idleFor(1000)
    }

    /** From the SMS screen: the code arrives, is typed, then the new password is set. */
    private fun codeThenPassword(captcha: Intent, code: (String) -> String, password: String): SetPasswordActivity {
        val screen = open<CaptchaActivity>(captcha)
        Phone.idleFor(800)
        assertEquals("验证码已发送", Phone.lastToast())
        val phone = captcha.getStringExtra("phone")!!
        screen.findViewById<EditText>(R.id.captcha).setText(code(StandInServer.lastSmsCode(phone)))
        Phone.idleFor(100)
        screen.findViewById<View>(R.id.login_btn).performClick()
        val setPassword = open<SetPasswordActivity>(started())
        typePasswordAndConfirm(setPassword, password)
        return setPassword
    }

    @Test
    fun registeredNumberLogsInWithItsPassword() {
        val (login, next) = enterPhone("13800000002")
        assertEquals(LoginByPasswordActivity::class.java.name, next.component!!.className)
        val byPassword = open<LoginByPasswordActivity>(next)
        typePasswordAndConfirm(byPassword, "123456")
        val user = cachedUser()!!
        assertEquals("13800000002", user.userInfo.mobileNo)
        // the interceptor's headers: the token the server issued for this number
        assertEquals("13800000002", StandInServer.state().tokens[user.authToken])
        assertTrue(byPassword.isFinishing && login.isFinishing)
    }

    @Test
    fun invalidNumberIsFlaggedAndWrongPasswordRefused() {
        val login = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.login_phone).setText("12345678901")
        Phone.idleFor(100)
        assertFalse(login.findViewById<View>(R.id.login_next).isEnabled)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.phone_hint).visibility)

        val byPassword = open<LoginByPasswordActivity>(enterPhone("13800000002").second)
        typePasswordAndConfirm(byPassword, "654321")
        assertEquals("密码错误", Phone.lastToast())
        assertNull(cachedUser())
        assertFalse(byPassword.isFinishing)
    }

    @Test
    fun newNumberRegistersWithTheSmsCodeAndLandsInThePersonalCentre() {
        val (login, captcha) = enterPhone("13800000009")
        assertEquals(1, captcha.getIntExtra("type", 0))
        val setPassword = codeThenPassword(captcha, { it }, "abc123")
        assertEquals("abc123", serverUser("13800000009", "password"))
        assertEquals("13800000009", cachedUser()!!.userInfo.mobileNo)
        assertTrue(setPassword.isFinishing && login.isFinishing)

        val home = open<HomeActivity>(Intent(app, HomeActivity::class.java))
        home.findViewById<com.flyco.tablayout.CommonTabLayout>(R.id.ctl_table).getChildAt(1).performClick()
        Phone.idleFor(800)
        val me = home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)!!
        assertTrue(Phone.texts(me.view!!).contains("138****0009"))
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        val captcha = enterPhone("13800000009").second
        val setPassword = codeThenPassword(captcha, { if (it == "1111") "2222" else "1111" }, "abc123")
        assertEquals("验证码错误", Phone.lastToast())
        assertEquals("null", StandInServer.userJson("13800000009"))
        assertFalse(setPassword.isFinishing)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val byPassword = open<LoginByPasswordActivity>(enterPhone("13800000002").second)
        find(byPassword.root(), "忘记密码？").performClick()
        val captcha = started()
        assertEquals(2, captcha.getIntExtra("type", 0))
        val setPassword = codeThenPassword(captcha, { it }, "abc456")
        assertEquals("重置成功", Phone.lastToast())
        assertEquals("abc456", serverUser("13800000002", "password"))
        Phone.idleFor(2500)
        assertTrue(setPassword.isFinishing)
    }
}
