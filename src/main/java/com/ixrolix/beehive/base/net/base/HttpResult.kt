package com.ixrolix.beehive.base.net.base

/**
 * Envelope of the "v2/" endpoints: `code` 200 means success and `data` holds the payload, 401
 * means the user is not logged in; `errMsg` explains a failure. Some answers also carry the old
 * `result` string ("10000" for success).
 */
data class HttpResult<T>(var code: Int, var errMsg: String, var result: String?, var data: T) {
    val isSuccess: Boolean
        get() = code == CODE_SUCCESS

    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_NOT_LOGIN = 401
    }
}
