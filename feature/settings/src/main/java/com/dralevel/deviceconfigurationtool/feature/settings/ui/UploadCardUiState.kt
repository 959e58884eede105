/*
 * Holds the two picked certificate files and the card's enable flags, with helpers that compare
 * file selections.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import com.darkrockstudios.libraries.mpfilepicker.MPFile

/**
 * The flags take defaults from the files only when they are not passed, and copy() passes the
 * current flags, so a copy that changes a file keeps the old flags.
 */
data class UploadCardUiState(
    val certificateChainFile: MPFile<Any>? = null,
    val certificateAndKeyFile: MPFile<Any>? = null,
    val canClearCertificates: Boolean = certificateChainFile != null,
    val canSelectCertificateChain: Boolean = certificateChainFile == null,
    val canNavigateToCertificateChain: Boolean = certificateChainFile != null && certificateAndKeyFile == null
) {
    /**
     * Only the two files are compared, so states that differ only in flags are not dirty.
     */
    fun isDirtyComparedTo(other: UploadCardUiState): Boolean {
        return certificateChainFile != other.certificateChainFile ||
                certificateAndKeyFile != other.certificateAndKeyFile
    }

    fun isEmpty(): Boolean {
        return certificateChainFile == null &&
                certificateAndKeyFile == null
    }

    fun containsCertificateChainFile(): Boolean {
        return certificateChainFile != null
    }
}
