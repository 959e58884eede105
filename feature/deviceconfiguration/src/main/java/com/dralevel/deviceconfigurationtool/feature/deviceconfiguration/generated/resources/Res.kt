/*
 * Resolves this module's resource paths to bytes or to a URI, and gives the resource properties a
 * receiver to extend.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  /**
   * Every path is resolved under this prefix. For example, readBytes("files/a.bin") reads
   * "$MODULE/files/a.bin".
   */
  private const val MODULE: String =
      "composeResources/com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources"

  suspend fun readBytes(path: String): ByteArray = readResourceBytes("$MODULE/$path")

  fun getUri(path: String): String = getResourceUri("$MODULE/$path")

  /**
   * These empty objects are only receivers for properties such as Res.string.apply. The drawable,
   * array, plurals and font collectors stay empty.
   */
  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
