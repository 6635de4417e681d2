/*
 * Request body pairing an int order id with free comment text.
 */
package com.ixrolix.beehive.requestEntity

data class CommentRequest(
    var orderId: Int,
    var content: String
) : BaseRequest()
