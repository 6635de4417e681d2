package com.ixrolix.beehive.entity

/**
 * data lists the reasons a user may give for returning a car early.
 */
data class ReturnCarFreeItem(var data: List<String>) : BaseOldEntity()
