package com.ixrolix.beehive.entity

/**
 * One reason in the return-car grid; isSelected is the grid's selection.
 */
class ReturnReasonItem(val title: String) {
    var isSelected: Boolean = false
}
