/*
 * Holds a single unread count, extending BaseOldEntity like other answers.
 */
package com.ixrolix.beehive.entity

data class UnreadMessageCount(var count: Int) : BaseOldEntity()
