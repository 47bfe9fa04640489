/*
 * Turns a response stream into a JSONObject by parsing only its first line, so the JSON body must
 * fit on one line.
 */
package com.minevel.aiqua.sdk

import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Parst die Antwort als JSONObject.
 */
class JsonResponseParser : ResponseParser<JSONObject> {
    @Throws(IOException::class)
    override fun parse(inputStream: InputStream): JSONObject {
        return try {
            val buffered = BufferedReader(InputStreamReader(inputStream))
            val response = buffered.readLine()
            JSONObject(response)
        } catch(ex: Exception) {
            // Every failure, including a stream with no line or invalid JSON, is reported as this
            // IOException without the original exception.
            throw IOException("Response cannot be parsed to JSON")
        }
    }
}
