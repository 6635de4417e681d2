package com.ixrolix.beehive.base.application

import com.ixrolix.beehive.common.extension.GlobalData

/**
 * Pauses the shared data work (GlobalData) while the app is in the background and restarts it when
 * the app returns. MApplication.onCreate starts it the first time.
 */
class AppMaintenance(private val app: MApplication) : AppStateMonitor.Callbacks {
    private var wentBackground = false

    override fun onForeground() {
        if (wentBackground) {
            wentBackground = false
            GlobalData.instance.start()
        }
    }

    override fun onBackground() {
        wentBackground = true
        GlobalData.instance.stop()
    }
}
