package com.ixrolix.beehive.requestEntity

/**
 * share 1 shares the subscribed car, 0 stops sharing.
 */
data class ToggleShareRequest(
    var id: Long,
    var share: Int
) : BaseRequest()
