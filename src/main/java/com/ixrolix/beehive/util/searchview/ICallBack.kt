package com.ixrolix.beehive.util.searchview

/**
 * Asked to search for the text the user entered.
 */
fun interface ICallBack {
    fun searchAction(string: String)
}
