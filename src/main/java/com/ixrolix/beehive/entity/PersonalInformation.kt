package com.ixrolix.beehive.entity

/**
 * Answer of usermgr/viewBaseInfo.c. No screen in the tree reads it yet.
 */
data class PersonalInformation(
    var mobileNo: String,
    var name: String
) : BaseOldEntity()
