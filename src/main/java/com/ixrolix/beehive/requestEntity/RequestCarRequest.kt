/*
 * Has the same single carId field as ReqCheckRequest, but is a separate type.
 */
package com.ixrolix.beehive.requestEntity

data class RequestCarRequest (
    var carId:String
): BaseRequest()
