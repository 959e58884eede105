/*
 * Holds the whole settings screen state: upload form, loaded certificate, loading and enabled
 * flags, errors and the navigation-confirmation flag. Dirtiness and the save request both come
 * only from the upload card.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateRequest

/**
 * The defaults describe the initial screen: loading, with no certificate and no errors.
 */
data class SettingsUiState(
    val uploadCardUiState: UploadCardUiState = UploadCardUiState(),
    val certificateCardUiState: CertificateCardUiState? = null,
    val loading: Boolean = true,
    val enabled: Boolean = true,
    val getCertificateError: GetCertificateError? = null,
    val saveCertificateError: SaveCertificateError? = null,
    val needConfirmNavigation: Boolean = false
) {
    /**
     * Only the upload card is compared, so changes to flags, errors or the certificate never make
     * the state dirty.
     */
    fun isDirtyComparedTo(other: SettingsUiState): Boolean =
        this.uploadCardUiState.isDirtyComparedTo(other.uploadCardUiState)

    /**
     * Copies both files from the upload card as they stand, without checking them first.
     */
    fun toSaveRequest() = SaveCertificateRequest(
        certificateChainFile = uploadCardUiState.certificateChainFile,
        certificateAndKeyFile = uploadCardUiState.certificateAndKeyFile
    )
}
