/*
 * Decodes a JSON array from a classpath resource into a list of T.
 */
package com.dralevel.deviceconfigurationtool.core.util

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

@OptIn(ExperimentalSerializationApi::class)
inline fun <reified T> readFile(path: String): List<T> {
    // use closes the stream after decoding, and a missing resource fails with
    // IllegalStateException through checkNotNull.
    return object {}.javaClass.classLoader.getResourceAsStream(path).use {
        checkNotNull(it) { "failed to read file $path" }
        Json.decodeFromStream<List<T>>(it)
    }
}
