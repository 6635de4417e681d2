package com.ixrolix.beehive.requestEntity

/**
 * Where a returned car was parked; images are base64 photos.
 */
data class UploadParkInfoRequest(
    var carId: String,
    var location: String,
    var parkFloor: String,
    var parkNum: String,
    var images: Array<String>
) : BaseRequest()
