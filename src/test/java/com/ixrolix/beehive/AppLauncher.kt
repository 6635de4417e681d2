package com.ixrolix.beehive

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * "Starts the app" under Robolectric, the phone: the server stand-in on loopback, then the manifest's
 * launcher activity (or -Dlaunch.activity=...); the splash is let go on to the screen it opens. Prints the
 * view tree and writes target/screenshots/<Activity>.png. Run it with `mvn test -Dtest=AppLauncher`.
 */
@RunWith(PhoneRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val requested = System.getProperty("launch.activity")
        val intent: Intent = if (requested.isNullOrBlank()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no MAIN/LAUNCHER activity in the manifest")
        } else {
            val name = if (requested.startsWith(".")) context.packageName + requested else requested
            Intent().setClassName(context, name)
        }
        var activity: Activity = start(intent)
        // let the splash (or any screen that forwards at once) go on to the next screen, past the
        // splash's promotion
        Phone.idleFor(5500)
        shadowOf(context).nextStartedActivity?.let { activity = start(it); Phone.idleFor(2000) }

        val root = activity.window.decorView
        println("=== ${activity.javaClass.name} started ===")
        dump(root, 0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.dir", "target/screenshots"), activity.javaClass.simpleName + ".png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== screenshot ${root.width}x${root.height}: ${out.absolutePath} ===")
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun dump(v: View, depth: Int) {
        val id = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "#" + Integer.toHexString(v.id) } else ""
        val text = (v as? TextView)?.text?.let { " text='$it'" } ?: ""
        val vis = if (v.visibility == View.VISIBLE) "" else " (hidden)"
        println("  ".repeat(depth) + v.javaClass.name + (if (id.isNotEmpty()) " id=$id" else "") + text +
            " [${v.left},${v.top} ${v.width}x${v.height}]" + vis)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
