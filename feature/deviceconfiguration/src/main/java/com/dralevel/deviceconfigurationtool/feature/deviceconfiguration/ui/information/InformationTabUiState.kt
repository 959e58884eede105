/*
 * Builds the information tab's state from a device configuration and writes edits back. The
 * firmware card maps to and from DHCP settings, and the hardware card comes from a branch id
 * lookup. The password card feeds only the validity and dirty checks.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information

import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDhcpConfiguration
import com.dralevel.deviceconfigurationtool.core.util.DeviceModel
import com.dralevel.deviceconfigurationtool.core.util.toDeviceModel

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
        val firmwareCardDirty = firmwareCardUiState?.let {
            // Throws IllegalStateException if this state has a firmware card but other has none;
            // with no card here, the firmware side is clean.
            check(other.firmwareCardUiState != null)

            it.isDirtyComparedTo(other.firmwareCardUiState)
        } ?: false

        val passwordCardDirty = passwordCardUiState.isDirtyComparedTo(other.passwordCardUiState)

        return firmwareCardDirty || passwordCardDirty
    }
}

/**
 * The DHCP vendor class fills vendorIdentifier and the user class fills vendorClass.
 */
fun DeviceDhcpConfiguration.toFirmwareCardUiState(): FirmwareCardUiState {
    return FirmwareCardUiState(
        hostName = hostName,
        vendorIdentifier = vendorClass,
        vendorClass = userClass
    )
}

private fun FirmwareCardUiState.toDeviceDhcpConfiguration(): DeviceDhcpConfiguration {
    return DeviceDhcpConfiguration(
        hostName,
        vendorIdentifier,
        vendorClass
    )
}

fun DeviceModel.toHardwareCardUiState(): HardwareCardUiState =
    HardwareCardUiState(model, revision)

fun DeviceConfiguration.toInformationTabUiState(): InformationTabUiState =
    InformationTabUiState(
        firmwareCardUiState = dhcpConfiguration?.toFirmwareCardUiState(),
        hardwareCardUiState = branchId?.toDeviceModel()?.toHardwareCardUiState() ?: HardwareCardUiState()
    )

/**
 * Replaces only dhcpConfiguration; a null firmware card writes null there.
 */
fun DeviceConfiguration.merge(uiState: InformationTabUiState): DeviceConfiguration {
    return copy(
        dhcpConfiguration = uiState.firmwareCardUiState?.toDeviceDhcpConfiguration()
    )
}
