/*
 * Wraps a list of VipDetail records, each a mutable class whose fields start at defaults and are
 * assigned later.
 */
package com.ixrolix.beehive.entity

data class Vip(var vips: List<VipDetail>) : BaseOldEntity() {

    open class VipDetail {
        var balance = 0.0
        var createTime = 0L
        var days = 0
        var id = 0
        var sort = 0
        var state = 0
        /**
         * level starts at -1 and discount at 1.0, unlike the zero-based numeric fields.
         */
        var level = -1
        var icon = ""
        var discount = 1.0
        var description = ""
        var banner = ""
        var remark = ""
        var name = ""
        var detail = ""
        var couponJson = ""

    }
}
