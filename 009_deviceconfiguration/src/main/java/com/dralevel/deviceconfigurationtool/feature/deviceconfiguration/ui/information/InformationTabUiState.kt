package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information

data class InformationTabUiState(
    val firmwareCardUiState: FirmwareCardUiState? = null,
    val hardwareCardUiState: HardwareCardUiState = HardwareCardUiState(),
    val passwordCardUiState: PasswordCardUiState = PasswordCardUiState(),
) {
    fun isValid(): Boolean {
        // A missing firmware card counts as valid.
        return (firmwareCardUiState?.isValid() ?: true) && passwordCardUiState.isValid()
    }

    fun isDirtyComparedTo(other: InformationTabUiState): Boolean {
        // With no firmware card here, the firmware side is never dirty, whatever the other state
        // holds.
        val firmwareCardDirty = firmwareCardUiState?.let {
            // When a firmware card is present here, the other state must have one too. Otherwise
            // check throws IllegalStateException.
            check(other.firmwareCardUiState != null)

            it.isDirtyComparedTo(other.firmwareCardUiState)
        } ?: false

        val passwordCardDirty = passwordCardUiState.isDirtyComparedTo(other.passwordCardUiState)

        return firmwareCardDirty || passwordCardDirty
    }
}
