package com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources

/**
 * The opt-in covers the whole object. readBytes and getUri prepend the fixed composeResources
 * directory to path as given: "files/a.txt" becomes that directory plus "/files/a.txt", and a
 * leading slash gives a double slash.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {
  public object drawable

  public object string

  public object array

  public object plurals

  public object font

  /**
   * Function to read the content of the resource file within `composeResources/$packageName.generated.resources/`
   * directory of your KMP library root, where the `packageName` is the name of the package where the resource accessors
   * are generated, converted to lowercase letters and concatenated with dots. For example:
   *
   * `composeResources/com.example.library.generated.resources/files/...`
   */
  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources/$path")

  /**
   * Function to return the URI of the resource file within `composeResources/$packageName.generated.resources/`
   * directory of your KMP library root, where the `packageName` is the name of the package where the resource accessors
   * are generated, converted to lowercase letters and concatenated with dots. For example:
   *
   * `composeResources/com.example.library.generated.resources/files/...`
   */
  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources/$path")
}
