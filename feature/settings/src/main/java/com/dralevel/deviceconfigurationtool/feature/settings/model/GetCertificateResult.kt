/*
 * Groups two optional picked files with an optional parsed X.509 certificate; each field may be
 * null on its own.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.model

import com.darkrockstudios.libraries.mpfilepicker.MPFile

import java.security.cert.X509Certificate

data class GetCertificateResult(
    val certificateChainFile: MPFile<Any>?,
    val certificateAndKeyFile: MPFile<Any>?,
    val x509Certificate: X509Certificate?,
)
