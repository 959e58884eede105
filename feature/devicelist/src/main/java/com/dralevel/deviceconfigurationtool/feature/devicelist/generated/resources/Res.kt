/*
 * Resolves this module's packaged Compose resources. readBytes loads a file's bytes in a
 * suspending call, and getUri returns its URI, both under the same module-scoped prefix. The
 * nested objects are empty namespaces, one per resource kind.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources

import androidx.compose.runtime.internal.StabilityInferred
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
@StabilityInferred(parameters = 1)
object Res {

    /**
     * Paths are relative to the module's resource folder, so "files/a.bin" is read from
     * composeResources/<this package>/files/a.bin.
     */
    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources/" + path)
    fun getUri(path: String): String =
        getResourceUri("composeResources/com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources/" + path)

    @StabilityInferred(parameters = 1)
    object drawable {
    }

    @StabilityInferred(parameters = 1)
    object string {
    }

    @StabilityInferred(parameters = 1)
    object array {
    }

    @StabilityInferred(parameters = 1)
    object plurals {
    }

    @StabilityInferred(parameters = 1)
    object font {
    }
}
