/*
 * Request body carrying a single int rentalPackageId and nothing else.
 */
package com.ixrolix.beehive.requestEntity

data class FindPackageRequest(var rentalPackageId: Int) : BaseRequest()
