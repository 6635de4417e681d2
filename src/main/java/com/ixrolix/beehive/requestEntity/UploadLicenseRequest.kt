/*
 * Bundles license details, three image strings and a confidence score; birthday, issue date and
 * class may be null.
 */
package com.ixrolix.beehive.requestEntity

data class UploadLicenseRequest(
    var name: String,
    var driverNumber: String,
    var expireTime: Long,
    var image: String,
    var image_back: String,
    var photo: String,
    var confidence: Double,
    var birthday: Long?,
    var issueDate: Long?,
    var driverClass: String?
) : BaseRequest()
