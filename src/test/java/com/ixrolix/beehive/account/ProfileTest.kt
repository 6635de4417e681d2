/*
 * Tests the profile screens for the seeded user 13800000001. The @Before login runs after runChild
 * has reset StandInServer, so each test starts with a cached user and fresh server data.
 * personal() opens PersonalActivity and waits 2500 ms for its requests to answer. Logout goes
 * through a MaterialDialog confirmation. The avatar test returns a picked picture through
 * receiveResult, then checks both the server record and the pixels shown. The information test
 * edits the name and reads it back from the server and from a reopened screen.
 */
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

    private fun personal(): PersonalActivity = Phone.open(Intent(Phone.app, PersonalActivity::class.java), 2500)

    @Test
    fun logoutClearsTheUserAndReopensHomeWithLogin() {
        val personal = personal()
        Phone.tap(Phone.root(personal), "退出登录")
        // The confirm button lives in the dialog's window, not the activity's view tree, so it is
        // taken from the latest dialog and tapped directly.
        Phone.tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        assertNull(Cache.get(Phone.app).getAsObject("user_cache"))
        // started last, login is on top of the new home
        assertEquals(LoginActivity::class.java.name, Phone.started().component!!.className)
        // The second started() takes the home intent. FLAG_ACTIVITY_CLEAR_TASK makes that home
        // start on an emptied task, so nothing from the logged-in session stays behind it.
        val home = Phone.started()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun profileShowsTheUserAndTheNewAvatarIsUploadedAndShown() {
        val personal = personal()
        val texts = Phone.texts(Phone.root(personal))
        assertTrue(texts.toString(), texts.containsAll(listOf("138****0001", "已审核", "身份信息认证通过")))
        val avatar = personal.findViewById<ImageView>(R.id.iv_avatar)

        // Granted before the tap, because the test expects the tap to lead on to the gallery pick.
        shadowOf(Phone.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Phone.tap(avatar)
        Phone.tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.select1))
        // Tapping select1 in the latest dialog must start an ACTION_PICK for a result on the image
        // store.
        val pick = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)

        val photo = File(Phone.app.cacheDir, "photo.jpg")
        // A 64×64 solid red JPEG is handed back as the picked file. JPEG can shift the colour
        // slightly, which is why assertRed tests ranges rather than an exact value.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Allows time for the upload and for the new picture to load.
        Phone.idleFor(2000)
        // A non-empty avatar on the server record shows the upload reached it.
        assertTrue(Phone.serverUser("13800000001").get("avatar").asString.isNotEmpty())
        assertRed(avatar)
        // reopened, the profile and the personal centre show the picture the server now serves
        assertRed(personal().findViewById(R.id.iv_avatar))
        val home = Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java))
        Phone.tap(Phone.root(home), "我的", 1500)
        assertRed(home.findViewById(R.id.usercenter_head))
    }

    @Test
    fun personalInformationShowsTheServersFieldsAndKeepsAChange() {
        Phone.tap(Phone.root(personal()), "个人信息")
        val intent = Phone.started()
        val info = Phone.open<PersonalInformationActivity>(intent)
        // The profile screen masks the number, but this field shows it in full.
        assertEquals("13800000001", info.findViewById<TextView>(R.id.tv_mobile).text.toString())
        val name = info.findViewById<EditText>(R.id.et_name)
        assertEquals("张三", name.text.toString())

        name.setText("")
        Phone.tap(info.findViewById(R.id.btn_save))
        // lastToast is read right after each tap, before another dialog can replace the toast.
        assertEquals("请输入姓名", Phone.lastToast())

        name.setText("李四")
        Phone.tap(info.findViewById(R.id.btn_save))
        assertEquals("保存成功", Phone.lastToast())
        assertEquals("李四", Phone.serverUser("13800000001").get("name").asString)

        // A new activity from the same intent, so the name shown must come back from the server.
        val again = Phone.open<PersonalInformationActivity>(intent)
        assertEquals("李四", again.findViewById<EditText>(R.id.et_name).text.toString())
    }

    private fun assertRed(v: ImageView) {
        // The centre pixel must have red above 200 and green below 60; pure red (255, 0, 0)
        // passes. On failure the message shows the pixel in hex.
        val bitmap = (v.drawable as BitmapDrawable).bitmap
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60)
    }
}
