package com.ixrolix.beehive.entity

/**
 * Answer of the driving-licence recognition service; cards is null or empty when nothing was
 * recognised, error_message set when the call failed.
 */
data class ReconizeDriveLicense(
    var cards: List<Card>?,
    var error_message: String?
) {
    data class Card(
        var version: Int,
        var name: String,
        var license_number: String,
        var classX: String,
        var issue_date: String,
        var birthday: String,
        var valid_from: String,
        var valid_for: String,
        var valid_date: String
    )
}
