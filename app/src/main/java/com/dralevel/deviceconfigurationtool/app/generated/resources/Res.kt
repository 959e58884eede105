/*
 * Entry point for the generated resources. readBytes and getUri prefix a path with the package's
 * resource directory, and the nested objects serve as namespaces for resource extensions.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.app.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
internal object Res {
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dralevel.deviceconfigurationtool.app.generated.resources/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.dralevel.deviceconfigurationtool.app.generated.resources/" + path)

  /**
   * Receiver for the drawable extension properties declared in this package.
   */
  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
