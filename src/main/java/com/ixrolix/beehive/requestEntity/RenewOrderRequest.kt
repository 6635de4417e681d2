/*
 * Request body pairing a packageId with a userPackageId, both int.
 */
package com.ixrolix.beehive.requestEntity

data class RenewOrderRequest(
    var packageId: Int,
    var userPackageId: Int
) : BaseRequest()
