/*
 * Holds a staff member's enterprise, quota balance and state codes, all mutable after
 * construction.
 */
package com.ixrolix.beehive.entity

data class StaffInfo(
    var enterpriseId: Long,
    var enterpriseName: String,
    var enterpriseState: Int,
    var staffId: Long,
    var staffQuotaBalance: Double,
    var staffQuotaState: Int,
    var state: Int
)
