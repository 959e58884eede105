package com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Built on first access; this module has strings only.
 */
@InternalResourceApi
internal val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply { _collectCommonMainString0Resources(this) }
}
