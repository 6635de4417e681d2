/*
 * Receives request failures: data judged illegal, or an ApiException.
 */
package com.ixrolix.beehive.base.net.listener

import com.ixrolix.beehive.base.net.exception.ApiException

interface OnExceptionListener {
    fun onDataIllegalException()

    fun onException(e: ApiException)
}
