/*
 * Response holding a user name, mobile number and stop time with the inherited outcome fields.
 */
package com.ixrolix.beehive.entity

data class LastOrder(
    var userName: String,
    var mobileNo: String,
    var stopTime: Long
) : BaseOldEntity()
