/*
 * Sets up the process-wide application object: it stores itself in a static reference, starts
 * logging, routing, map navigation, push and other SDKs, and configures the JS bridge.
 * attachBaseContext runs first and hooks activity lifecycle tracking before any activity starts.
 * onCreate then runs SDK setup in a fixed order, except in the leak analyzer process. The rest
 * builds a JSON device fingerprint. The MAC comes from NetworkInterface or WifiManager depending
 * on API level, and permission checks use reflection on newer systems.
 */
package com.ixrolix.beehive.base.application

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.support.multidex.MultiDex
import android.telephony.TelephonyManager
import android.text.TextUtils

import cn.jpush.android.api.JPushInterface

import com.amap.api.navi.AMapNavi
import com.apkfuns.jsbridge.JsBridgeConfig
import com.chenenyu.router.Configuration
import com.chenenyu.router.Router
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.ui.charge.BackListenerModule
import com.ixrolix.beehive.ui.charge.NativeModule
import com.ixrolix.beehive.util.LogToFile
import com.ixrolix.beehive.util.XLog
import com.mob.MobSDK
import com.squareup.leakcanary.LeakCanary
import com.umeng.commonsdk.UMConfigure

import java.net.NetworkInterface
import java.util.Locale

import org.json.JSONObject

class MApplication : Application() {
    internal lateinit var stateMonitor: AppStateMonitor
    internal lateinit var maintenance: AppMaintenance

    override fun onCreate() {
        super.onCreate()
        // LeakCanary analyzes in a separate process that also creates this Application; returning
        // here skips all setup there, so mApplication stays unset in that process.
        if (LeakCanary.isInAnalyzerProcess(this)) return
        LeakCanary.install(this)
        // Assigned before any SDK setup so code reached from the following calls can already read
        // MApplication.app.
        mApplication = this
        LogToFile.init(this)
        initRouter()
        AMapNavi.setApiKey(this, "YOUR_AMAP_API_KEY")
        JPushInterface.init(applicationContext)
        JPushInterface.setDebugMode(true)
        MobSDK.init(this)
        XLog.d("DeviceInfo:" + getDeviceInfo(this))
        UMConfigure.init(this, 1, "")
        JsBridgeConfig.getSetting().setProtocol("MyBridge")
            .registerDefaultModule(NativeModule::class.java, BackListenerModule::class.java).debugMode(false)
        GlobalData.instance.start()
    }

    override fun onTerminate() {
        GlobalData.instance?.stop()
        super.onTerminate()
    }

    private fun initRouter() {
        val configuration = Configuration.Builder()
            .setDebuggable(true)
            .registerModules("app")
            .build()
        Router.initialize(configuration)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mApplication: MApplication
        /**
         * Reading app before onCreate assigns the lateinit mApplication throws
         * UninitializedPropertyAccessException.
         */
        val app: MApplication
            get() = mApplication

    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during the rest of startup.
        MultiDex.install(base)
        stateMonitor = AppStateMonitor()
        maintenance = AppMaintenance(this)
        // Callbacks are set before registration so the first activity lifecycle event already
        // reaches maintenance.
        stateMonitor.setCallbacks(maintenance)
        registerActivityLifecycleCallbacks(stateMonitor)
    }

    fun getCurActivity(): Activity? {
        return AppManager.getAppManager().currentActivity()
    }

    /**
     * JvmName renames the getter because its default name getCurActivity would clash on the JVM
     * with the function above.
     */
    val curActivity: Activity?
        @JvmName("curActivityRef") get() = getCurActivity()

    fun exit() {
        AppManager.getAppManager().appExit(false)
    }

    /**
     * 获取手机特征码
     */
    fun getDeviceInfo(context: Context): String? {
        try {
            // device_id falls back in order: the telephony ID when READ_PHONE_STATE is granted,
            // then the MAC, then ANDROID_ID. For example, with the permission denied and no MAC
            // found, the JSON carries ANDROID_ID as device_id.
            val json = JSONObject()
            val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var device_id: String? = null

            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId()
            }
            var mac: String? = getMac(context)
            json.put("mac", mac)

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }

            json.put("device_id", device_id)
            return json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取mac地址
     * 仅供参考
     */
    fun getMac(context: Context?): String {
        if (context == null) {
            return ""
        }
        var mac = ""
        // Below API 23 WifiManager is the only source; from 23 on, the network interface list is
        // tried first and WifiManager only when that yields nothing.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacBySystemInterface(context)
        } else {
            mac = getMacByJavaAPI()
            if (TextUtils.isEmpty(mac)) {
                mac = getMacBySystemInterface(context)
            }
        }

        return mac
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private fun getMacByJavaAPI(): String {
        try {
            // Only interfaces named wlan0 or eth0 count, and the first one found decides the
            // result: without a hardware address the method returns an empty string without
            // looking further.
            val all = NetworkInterface
                .getNetworkInterfaces()
            while (all!!.hasMoreElements()) {
                val nif = all
                    .nextElement()
                if (!nif.name.equals("wlan0") && !nif.name.equals(
                        "eth0"
                    )
                ) {
                    continue
                }

                val macBytes = nif
                    .hardwareAddress ?: return ""

                val res1 = StringBuilder()
                // Each byte becomes two uppercase hex digits plus a colon, then the last colon is
                // dropped and the text lowercased: bytes 0x0A, 0x1B give 0A:1B: and then 0a:1b.
                for (b in macBytes) {
                    res1.append(String.format("%02X:", b))
                }

                if (res1.length > 0) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString().toLowerCase(Locale.getDefault())
            }

        } catch (t: Throwable) {
        }

        return ""
    }

    private fun getMacBySystemInterface(context: Context?): String {
        if (context == null) {
            return ""
        }
        try {
            val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Without ACCESS_WIFI_STATE the WifiManager is not queried and an empty string comes
            // back.
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                var info = wifi.connectionInfo
                return info.macAddress
            }
        } catch (t: Throwable) {
        }

        return ""
    }

    fun checkPermission(context: Context?, permission: String): Boolean {
        if (context == null) {
            return false
        }
        var result = false
        // From API 23, checkSelfPermission is looked up and invoked on Context by reflection, and
        // any failure there counts as not granted. Older versions ask the PackageManager about
        // this app's own package.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                val clazz = Class.forName("android.content.Context")
                val method = clazz.getMethod(
                    "checkSelfPermission",
                    String::class.java
                )
                val rest = method.invoke(context, permission) as Int
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true
                } else {
                    result = false
                }
            } catch (t: Throwable) {
                result = false
            }

        } else {
            val pm = context
                .packageManager
            if (pm
                    .checkPermission(
                        permission,
                        context.getPackageName()
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                result = true
            }
        }

        return result
    }
}
