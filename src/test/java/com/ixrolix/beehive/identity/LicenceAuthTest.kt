package com.ixrolix.beehive.identity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.chenenyu.router.Router
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.personal.authentication.AuthenticationStatusActivity
import com.ixrolix.beehive.ui.main.personal.authentication.LicenseAuthenticationActivity
import com.ixrolix.beehive.ui.main.personal.user.PersonalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 7: licence photos, OCR, face check, upload, then the audit status the server holds. */
@RunWith(PhoneRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photos hold real pixels, so the OCR stand-in can read a card's QR code
class LicenceAuthTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The personal centre's licence row, as the home screen's menu opens it; returns the screen it starts. */
    private fun licenceRow(): Intent {
        val personal = Phone.route<PersonalActivity>(Router.build("personal"), 500)
        Phone.tap(Phone.root(personal), "驾照认证")
        return Phone.started()
    }

    /** A licence card as the OCR stand-in reads it from a photo's QR code (README). */
    private fun card(name: String, number: String) = """{"name": "$name", "license_number": "$number", "class": "C1", "issue_date": "2014-06-01",
        |"birthday": "1992-03-03", "valid_from": "2022-06-01", "valid_for": "10", "valid_date": "2022-06-01至2032-06-01"}""".trimMargin()

    /** Acts as the camera or album: writes a picture (carrying [card] as a QR code) where [uri] points (or to a new file) and answers the request. */
    private fun answerPhoto(activity: Activity, request: Intent, grey: Int, uri: Uri? = null, card: String? = null) {
        val file = uri?.let { File(it.path!!) } ?: File(app.cacheDir, "pick${System.nanoTime()}.jpg")
        val bitmap = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF000000.toInt() or grey * 0x010101) }
        card?.let { text ->
            val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
            bitmap.setPixels(IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }, 0, m.width, 200, 50, m.width, m.height)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Phone.idleFor(1500)
    }

    @Test
    fun licencePhotosOcrAndFaceCheckSubmitForAuditAndStatusShowsIt() {
        Phone.loginAs("13800000075", "123456")
        val screen = Phone.open<LicenseAuthenticationActivity>(licenceRow(), 500)
        Phone.tap(screen.findViewById<View>(R.id.license_front))
        answerPhoto(screen, shadowOf(app).nextStartedActivity, 0x80, card = card("赵六", "330104199203032222"))
        // the OCR stand-in read the licence: name, number and validity (valid_from + 10 years)
        assertEquals("赵六", screen.findViewById<TextView>(R.id.edit_name).text.toString())
        assertEquals("330104199203032222", screen.findViewById<TextView>(R.id.edit_license_num).text.toString())
        assertEquals("2032-06-01", screen.findViewById<TextView>(R.id.edit_license_validity).text.toString())
        Phone.tap(screen.findViewById<View>(R.id.license_back))
        answerPhoto(screen, shadowOf(app).nextStartedActivity, 0x90)
        Phone.tap(screen.findViewById<View>(R.id.button_dark))
        val frame = Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888))
        repeat(20) { screen.window.decorView.draw(frame); Phone.idleFor(50) } // the pager slides to the face step
        assertEquals(1, screen.mViewBinding.licenseVp.currentItem)

        // face check: the CDP stand-in asks the camera for a live photo, then compares it
        Phone.tap(screen.findViewById<View>(R.id.idcard_img))
        val capture = shadowOf(app).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        answerPhoto(screen, capture, 0xA0, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))
        Phone.tap(screen.findViewById<View>(R.id.btn_commit), 4500)
        assertTrue(screen.isFinishing)
        val user = Phone.serverUser("13800000075")
        assertEquals(2, user.get("driverLicAuthState").asInt)
        assertEquals("330104199203032222", user.getAsJsonObject("licence").get("license_number").asString)

        // the personal centre shows the audit pending, its status screen says so
        var status = Phone.open<AuthenticationStatusActivity>(licenceRow(), 0)
        assertEquals("正在审核", status.findViewById<TextView>(R.id.auth_title).text.toString())
        // once the server has decided, the same row shows the pass
        StandInServer.advanceMinutes(30)
        status = Phone.open(licenceRow(), 0)
        assertEquals("审核成功", status.findViewById<TextView>(R.id.auth_title).text.toString())
    }

    @Test
    fun newUsersLicenceIsReadFromThePhotoAndTheCheckGoesOnToTheFace() {
        Phone.loginAs("13800000002", "123456")
        val screen = Phone.open<LicenseAuthenticationActivity>(licenceRow())
        Phone.tap(screen.findViewById(R.id.license_front))
        answerPhoto(screen, Phone.started(), 0x80, card = card("李四", "330106199001011234"))
        assertEquals("李四", screen.findViewById<TextView>(R.id.edit_name).text.toString())
        assertEquals("330106199001011234", screen.findViewById<TextView>(R.id.edit_license_num).text.toString())
        Phone.tap(screen.findViewById(R.id.license_back))
        answerPhoto(screen, Phone.started(), 0x90)
        Phone.tap(Phone.root(screen), "下一步")
        assertEquals(1, screen.mViewBinding.licenseVp.currentItem)
    }

    @Test
    fun nextWithoutLicencePhotosAsksForThem() {
        Phone.loginAs("13800000075", "123456")
        val screen = Phone.open<LicenseAuthenticationActivity>(licenceRow(), 0)
        Phone.tap(screen.findViewById<View>(R.id.button_dark))
        assertEquals("请拍摄照片", Phone.lastToast())
        assertEquals(0, screen.mViewBinding.licenseVp.currentItem)
    }
}
