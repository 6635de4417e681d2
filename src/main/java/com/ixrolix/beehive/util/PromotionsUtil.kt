/*
 * Records the date the promotion was last shown as a yyyy-MM-dd string and compares it with
 * today's date. isShowed therefore becomes false again as soon as the local date changes.
 */
package com.ixrolix.beehive.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Remembers that the promotion pop-up was shown today, so it shows at most once a day.
 */
object PromotionsUtil {
    private const val PREFS = "promotions"
    private const val KEY_SHOWED_DAY = "showed_day"

    /**
     * Locale.US keeps the digits ASCII, so stored and current strings compare equal in any locale.
     * The day still follows the default time zone.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    @JvmStatic
    fun isShowed(context: Context?): Boolean {
        // A null context counts as not shown, and setShowed does nothing with a null context.
        if (context == null) return false
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_SHOWED_DAY, "") == today()
    }

    @JvmStatic
    fun setShowed(context: Context?) {
        if (context == null) return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SHOWED_DAY, today()).apply()
    }
}
