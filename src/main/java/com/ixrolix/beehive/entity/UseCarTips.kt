/*
 * Whether to show a tip, its text and a mobile number.
 */
package com.ixrolix.beehive.entity

data class UseCarTips(
    val show: Boolean,
    val showMsg: String,
    val mobileNo: String
)
