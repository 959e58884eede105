/*
 * Gives the module's resources one entry point that reads resource bytes or resolves a URI from a
 * path relative to this package's composeResources directory.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  @InternalResourceApi
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources/" + path)

  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
