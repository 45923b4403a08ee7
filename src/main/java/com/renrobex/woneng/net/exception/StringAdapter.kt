/*
 * Gson adapter that reads a JSON element as a string and writes a string back as a JSON primitive.
 * Deserialization tries the element's string value twice, first in a guarded check and then for
 * the result.
 */
package com.renrobex.woneng.net.exception

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

class StringAdapter : JsonSerializer<String>, JsonDeserializer<String> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String {
        try {
            // Any exception here, including a null element, is swallowed, so the second block
            // reads the value again.
            if (json!!.asString == null)
                return "{}"
        } catch (ignore: Exception) {
        }

        try {
            return json!!.asString
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }

    }

    override fun serialize(src: String?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Wrapping as a primitive makes the value serialize as a quoted JSON string.
        return JsonPrimitive(src)
    }
}
