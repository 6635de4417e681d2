package com.ixrolix.beehive.entity

/**
 * Base of the ".c" responses. result carries the outcome code ("10000" is success) and errMsg the
 * text to show. isSuccess is computed, so Gson neither reads nor writes it.
 */
open class BaseOldEntity {
    var result: String = ""
    var errMsg: String = ""

    val isSuccess: Boolean
        get() = result == "10000"
}
