package com.ixrolix.beehive.entity

/**
 * Answer of safeNumber/bind.c: the masked number to call.
 */
data class SafeNumber(var safeNumber: String) : BaseOldEntity()
