/*
 * Groups four prepay values and extends BaseOldEntity; the nested WXCode holds string fields.
 */
package com.ixrolix.beehive.entity

data class PrePay(
    var zhifubao_code: String,
    var pay_code: String,
    var payurl: String,
    var wx_code: WXCode
) : BaseOldEntity() {
    /**
     * Every field defaults to empty, so any field left unset reads as blank.
     */
    open class WXCode {
        var sign: String = ""
        var timestamp: String = ""
        var partnerid: String = ""
        var noncestr: String = ""
        var prepayid: String = ""
        var wxpackage: String = ""
        var appid: String = ""
    }
}
