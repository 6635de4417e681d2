/*
 * Three int status codes: deposit, user audit and driver licence.
 */
package com.ixrolix.beehive.entity

data class UserStatus(
    val depositStatus: Int,
    val userAuditStatus: Int,
    val driverLicenseStatus: Int
)
