/*
 * Response entity on BaseOldEntity that carries the pay code for an Alipay credit prepayment.
 */
package com.ixrolix.beehive.entity

data class AlipayCreditPrePay(

    var payCode: String

) : BaseOldEntity()
