/*
 * Gives access to this module's packaged resources: it reads bytes or resolves a URI for a path
 * relative to the module's composeResources folder. Its nested objects act as receivers for the
 * generated resource properties.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray = 
      readResourceBytes("composeResources/com.dralevel.deviceconfigurationtool.feature.settings.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String = 
      getResourceUri("composeResources/com.dralevel.deviceconfigurationtool.feature.settings.generated.resources/" + path)

  /**
   * These are empty namespaces that only group extensions.
   */
  internal object drawable
  internal object string
  internal object array
  internal object plurals
  internal object font
}
