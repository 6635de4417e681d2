package com.ixrolix.beehive.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.flyco.tablayout.CommonTabLayout
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.personal.user.LoginActivity
import com.ixrolix.beehive.ui.main.personal.user.PersonalActivity
import com.ixrolix.beehive.ui.main.personal.user.PersonalInformationActivity
import com.ixrolix.beehive.util.Cache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Jobs 4-6 on the profile screen (the personal centre's avatar and phone open it): log out, avatar, personal information. */
@RunWith(PhoneRunner::class)
class ProfileTest {
    @Before
    fun login() {
        Phone.loginAs("13800000001", "123456")
    }

    private fun personal(): PersonalActivity = open<PersonalActivity>(Intent(app, PersonalActivity::class.java)).also { Phone.idleFor(1000) }

    @Test
    fun logoutClearsTheUserAndReopensHomeWithLogin() {
        val personal = personal()
        find(personal.root(), "退出登录").performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertNull(Cache.get(app).getAsObject("user_cache"))
        // started last, login is on top of the new home
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        val home = started()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun profileShowsTheUserAndTheNewAvatarIsUploadedAndShown() {
        val personal = personal()
        val texts = Phone.texts(personal.root())
        assertTrue(texts.toString(), texts.containsAll(listOf("138****0001", "已审核", "身份信息认证通过")))
        val avatar = personal.findViewById<ImageView>(R.id.iv_avatar)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        avatar.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.select1).performClick()
        val pick = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)

        val photo = File(app.cacheDir, "photo.jpg")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Phone.idleFor(2000)
        assertTrue(serverUser("13800000001", "avatar").isNotEmpty())
        assertRed(avatar)
        // reopened, the profile and the personal centre show the picture the server now serves
        assertRed(personal().findViewById(R.id.iv_avatar))
        val home = open<HomeActivity>(Intent(app, HomeActivity::class.java))
        Phone.idleFor(800)
        home.findViewById<CommonTabLayout>(R.id.ctl_table).getChildAt(1).performClick()
        Phone.idleFor(1500)
        assertRed(home.findViewById(R.id.usercenter_head))
    }

    @Test
    fun personalInformationShowsTheServersFieldsAndKeepsAChange() {
        find(personal().root(), "个人信息").performClick()
        val intent = started()
        val info = open<PersonalInformationActivity>(intent)
        Phone.idleFor(800)
        assertEquals("13800000001", info.findViewById<TextView>(R.id.tv_mobile).text.toString())
        val name = info.findViewById<EditText>(R.id.et_name)
        assertEquals("张三", name.text.toString())

        name.setText("")
        info.findViewById<android.view.View>(R.id.btn_save).performClick()
        assertEquals("请输入姓名", Phone.lastToast())

        name.setText("李四")
        info.findViewById<android.view.View>(R.id.btn_save).performClick()
        Phone.idleFor(800)
        assertEquals("保存成功", Phone.lastToast())
        assertEquals("李四", serverUser("13800000001", "name"))

        val again = open<PersonalInformationActivity>(intent)
        Phone.idleFor(800)
        assertEquals("李四", again.findViewById<EditText>(R.id.et_name).text.toString())
    }

    private fun assertRed(v: ImageView) {
        val bitmap = (v.drawable as BitmapDrawable).bitmap
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60)
    }
}
