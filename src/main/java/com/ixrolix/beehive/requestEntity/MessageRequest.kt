/*
 * Paged message query: a type, then up to limit rows starting at offset.
 */
package com.ixrolix.beehive.requestEntity

data class MessageRequest(
    var type: Int,
    var limit: Int,
    var offset: Int
) : BaseRequest()
