package com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources

/**
 * This module's Compose resources; its strings live under
 * composeResources/com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources/.
 */
internal object Res {
  object string
}
