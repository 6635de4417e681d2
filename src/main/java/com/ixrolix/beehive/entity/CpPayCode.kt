/*
 * Immutable data class with a single field that wraps the payCode string.
 */
package com.ixrolix.beehive.entity

data class CpPayCode(
    val payCode: String
)
