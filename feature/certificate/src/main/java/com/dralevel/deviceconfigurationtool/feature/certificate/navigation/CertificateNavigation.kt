/*
 * Lets a SoftNavHostController open the certificate screen and registers that screen as a
 * destination of a navigation graph.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.dralevel.deviceconfigurationtool.core.util.SoftNavHostController
import com.dralevel.deviceconfigurationtool.feature.certificate.ui.CertificateScreen

fun SoftNavHostController.navigateToCertificate(
    soft: Boolean = false,
    navOptions: NavOptions? = null,
) {
    // Both arguments go to the controller unchanged, together with the argument-free route object.
    navigate(CertificateRoute, soft = soft, navOptions = navOptions)
}

/**
 * A child reached by a hard navigation shows the up button, which calls [onNavigateBack].
 */
fun NavGraphBuilder.certificateScreen(
    isHardNavChild: Boolean = false,
    onNavigateBack: () -> Unit = {},
) {
    // The destination is keyed by the CertificateRoute type, so navigateToCertificate reaches it.
    composable<CertificateRoute> {
        CertificateScreen(
            showUpButton = isHardNavChild,
            onNavigateBack = onNavigateBack,
        )
    }
}
