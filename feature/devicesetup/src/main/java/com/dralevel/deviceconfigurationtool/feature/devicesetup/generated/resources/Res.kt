/*
 * Gives this module one entry point to its packaged Compose resources. The nested objects act as
 * namespaces for resource kinds, and both functions prefix a path with the module's
 * composeResources folder before handing it to the library.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  public object drawable

  public object string

  public object array

  public object plurals

  public object font

  /**
   * Suspends while the library reads the whole file; path must be relative, so "files/a.txt" is
   * read from the prefix followed by "files/a.txt".
   */
  @OptIn(ExperimentalResourceApi::class)
  @Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes(
    "composeResources/com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources/" + path
  )

  /**
   * Builds the same prefixed path as readBytes, but returns a URI string instead of reading the
   * content.
   */
  @OptIn(ExperimentalResourceApi::class)
  @Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
  public fun getUri(path: String): String = getResourceUri(
    "composeResources/com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources/" + path
  )
}
