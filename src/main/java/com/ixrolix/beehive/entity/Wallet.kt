/*
 * Account balance plus share and task revenue figures, all Doubles.
 */
package com.ixrolix.beehive.entity

data class Wallet(
    var balance: Double,
    var shareRevenue: Double,
    var taskRevenue: Double
) : BaseOldEntity()
