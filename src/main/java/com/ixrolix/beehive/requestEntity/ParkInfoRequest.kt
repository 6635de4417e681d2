/*
 * Request body naming the car by its vinNum string only.
 */
package com.ixrolix.beehive.requestEntity

data class ParkInfoRequest(var vinNum: String) : BaseRequest()
