/*
 * Response holding an invitation code text plus the inherited result and errMsg.
 */
package com.ixrolix.beehive.entity

data class InvitationCode(var invitationCode: String) : BaseOldEntity()
