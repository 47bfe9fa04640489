/*
 * Gives Base64 encoding of a string's UTF-8 bytes, and escapes quotes, backslashes and newlines so
 * the text can sit inside a JavaScript string literal.
 */
package com.minevel.aideal.ext

import java.util.Base64

fun String.encodeToBase64(): String =
        Base64.getEncoder().encodeToString(toByteArray(charset = Charsets.UTF_8))

fun String.escapeForJavascript() = buildString {
    toCharArray().forEach {
        // Carriage returns and other control characters pass through unchanged.
        when (it) {
            '\'' -> append("\\'")
            '\"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\n' -> append("\\n")
            else -> append(it)
        }
    }

}
