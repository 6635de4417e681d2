package com.ixrolix.beehive.base.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the activities in AppManager and tells the callbacks when the app comes to the
 * foreground (first activity started) or goes to the background (last one stopped).
 */
class AppStateMonitor : Application.ActivityLifecycleCallbacks {
    private var callbacks: Callbacks? = null
    private var startedCount = 0

    interface Callbacks {
        fun onForeground()

        fun onBackground()
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppManager.getAppManager().addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) callbacks?.onForeground()
    }

    override fun onActivityResumed(activity: Activity) {
        AppManager.getAppManager().addActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0 && --startedCount == 0) callbacks?.onBackground()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.getAppManager().removeActivity(activity)
    }
}
