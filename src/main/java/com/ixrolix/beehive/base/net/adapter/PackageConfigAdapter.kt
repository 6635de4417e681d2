package com.ixrolix.beehive.base.net.adapter

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * Deserializer for a package detail (registered for PackageDetail.Detail): the server sends its
 * `config` either as an object or as a JSON string; a string is parsed first, then the detail is
 * read as usual.
 */
class PackageConfigAdapter : JsonDeserializer<Any> {
    private val gson = GsonBuilder().registerTypeAdapterFactory(NullIntToZeroAdapterFactory()).create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        if (json.isJsonObject) {
            val obj = json.asJsonObject
            val config = obj.get("config")
            if (config != null && config.isJsonPrimitive) {
                obj.add("config", JsonParser().parse(config.asString))
            }
        }
        return gson.fromJson(json, typeOfT)
    }
}
