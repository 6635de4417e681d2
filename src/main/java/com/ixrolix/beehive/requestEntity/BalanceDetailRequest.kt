/*
 * Request body with a single int type field chosen by callers.
 */
package com.ixrolix.beehive.requestEntity

data class BalanceDetailRequest(var type: Int) : BaseRequest()
