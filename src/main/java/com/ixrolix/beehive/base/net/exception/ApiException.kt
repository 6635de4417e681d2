package com.ixrolix.beehive.base.net.exception

/** A request answered with a failure code; code and message come from the server. */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
