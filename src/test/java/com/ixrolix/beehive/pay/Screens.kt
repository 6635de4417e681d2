package com.ixrolix.beehive.pay

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrolix.beehive.server.StandInServer

/** What the server holds for the pay tests. */
object Screens {
    // The server's Gson classes come from another class loader than the test's, so its records
    // are read (and the balance set) by reflection and copied as JSON.
    private fun call(owner: Any?, method: String, vararg args: Any): Any =
        (owner?.javaClass ?: StandInServer::class.java).methods.first { it.name == method && it.parameterCount == args.size }.invoke(owner, *args)

    /** The server's order record. */
    fun order(orderId: Int): JsonObject = JsonParser().parse(call(StandInServer.state(), "order", orderId).toString()).asJsonObject

    /** Sets the user's balance on the server (as if spent or topped up elsewhere). */
    fun setBalance(mobileNo: String, balance: Double) {
        val u = call(null, "user", mobileNo)
        u.javaClass.getMethod("addProperty", String::class.java, Number::class.java).invoke(u, "balance", balance)
    }
}
