/*
 * Gson factory that plugs a forgiving reader in for both int and Integer fields.
 */
package com.ixrolix.beehive.base.net.adapter

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads int fields leniently: JSON null and "" become 0, and numbers sent as strings ("12") or
 * with a fraction (12.0) are accepted.
 */
class NullIntToZeroAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        // Returning null lets Gson use its default adapters for every other type.
        if (raw != Int::class.javaPrimitiveType && raw != Int::class.javaObjectType) return null
        return IntAdapter as TypeAdapter<T>
    }

    private object IntAdapter : TypeAdapter<Int>() {
        override fun write(out: JsonWriter, value: Int?) {
            if (value == null) out.nullValue() else out.value(value)
        }

        override fun read(reader: JsonReader): Int {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return 0
            }
            // nextString also reads a JSON number token, so 12, "12" and 12.0 all arrive here as
            // text.
            val text = reader.nextString().trim()
            if (text.isEmpty()) return 0
            // Whole-number parsing is tried first. Otherwise a decimal is truncated by toInt, e.g.
            // "12.7" gives 12 and "-3.9" gives -3, and "3000000000" gives Int.MAX_VALUE. Any other
            // text fails with the JSON path.
            return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt()
                    ?: throw JsonSyntaxException("Expected an int but was \"$text\" at ${reader.path}")
        }
    }
}
