/*
 * Gives typed access to this module's Compose resources. Two helpers turn a path relative to the
 * module's resource folder into either the file's bytes or its URI. The nested objects group
 * accessors by resource kind.
 */
package com.dralevel.deviceconfigurationtool.core.ui.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The opt-in on the object covers every member, so callers of these helpers need no opt-in of
 * their own.
 */
@OptIn(ExperimentalResourceApi::class)
object Res {
  /**
   * Both helpers prepend the same module folder, so "x.txt" resolves to
   * composeResources/com.dralevel.deviceconfigurationtool.core.ui.generated.resources/x.txt.
   */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.dralevel.deviceconfigurationtool.core.ui.generated.resources/" + path)

  /**
   * Unlike readBytes, this builds a location string without loading the content, so it does not
   * suspend.
   */
  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/com.dralevel.deviceconfigurationtool.core.ui.generated.resources/" + path)

  object drawable

  /**
   * The dialog's keys, such as suspend_navigation_dialog_title, are reached through this object.
   */
  object string

  object array

  object plurals

  object font
}
