/*
 * Pairs two optional picked files as input for saving; either one may be null.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.model

import com.darkrockstudios.libraries.mpfilepicker.MPFile

data class SaveCertificateRequest(
    val certificateChainFile: MPFile<Any>?,
    val certificateAndKeyFile: MPFile<Any>?,
)
