/*
 * Request body naming one refund record by its Long refundId.
 */
package com.ixrolix.beehive.requestEntity

data class RefundScheduleRequest(var refundId: Long) : BaseRequest()
