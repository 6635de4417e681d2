package com.ixrolix.beehive.requestEntity

/**
 * Packages of car type packageId.
 */
data class PackageRequest(var packageId: Int) : BaseRequest()
