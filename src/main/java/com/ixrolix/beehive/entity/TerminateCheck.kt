/*
 * Both fields have defaults, so Kotlin also generates a no-argument constructor.
 */
package com.ixrolix.beehive.entity

data class TerminateCheck(var park: String = "", var isFree: Boolean = false) : BaseOldEntity()
