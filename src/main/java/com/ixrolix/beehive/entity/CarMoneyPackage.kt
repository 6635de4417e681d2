/*
 * Open, mutable model of a selectable price package, with display text and price code fields that
 * default to empty or zero.
 */
package com.ixrolix.beehive.entity

open class CarMoneyPackage {

    var money_content = 0.0

    var selected = false

    var type_url = ""

    var title = ""

    var money_detail = ""

    var priceCode = ""

    var priceCodeType = ""

}
