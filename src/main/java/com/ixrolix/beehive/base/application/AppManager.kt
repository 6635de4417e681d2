package com.ixrolix.beehive.base.application

import android.app.Activity
import java.util.Stack

/** The live activities, most recently resumed last. AppStateMonitor keeps it up to date. */
class AppManager private constructor() {
    private val activities = Stack<Activity>()

    @Synchronized
    fun addActivity(activity: Activity) {
        activities.remove(activity)
        activities.push(activity)
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    @Synchronized
    fun currentActivity(): Activity? = if (activities.isEmpty()) null else activities.peek()

    /** Finishes every activity; the process itself is left to the system. */
    fun appExit(isBackground: Boolean) {
        val all = synchronized(this) { ArrayList(activities) }
        for (activity in all.reversed()) {
            if (!activity.isFinishing) activity.finish()
        }
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getAppManager(): AppManager = instance
    }
}
