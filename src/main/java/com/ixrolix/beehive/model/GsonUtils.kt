/*
 * Shares one Gson instance app-wide; JvmStatic exposes getInstance statically to Java.
 */
package com.ixrolix.beehive.model

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun getInstance(): Gson = gson
}
