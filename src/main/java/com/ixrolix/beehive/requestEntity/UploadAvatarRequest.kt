/*
 * Holds a single image string as the avatar upload request.
 */
package com.ixrolix.beehive.requestEntity

data class UploadAvatarRequest(var image: String) : BaseRequest()
