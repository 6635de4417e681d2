package com.ixrolix.beehive.requestEntity

/**
 * Binds the push alias (the device id) to the logged-in user.
 */
data class BindAliasRequest(var alias: String) : BaseRequest()
