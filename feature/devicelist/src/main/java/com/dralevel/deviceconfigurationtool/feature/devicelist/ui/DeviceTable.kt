/*
 * Defines the device table's columns as a composable lambda that runs inside
 * ParametrizedTableScope over DeviceBasicData rows. Column titles come from string resources. The
 * IP column sorts with a remembered numeric comparator rather than by its text.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dralevel.designsystem.component.ParametrizedTableScope
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.table_ip_address
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.table_mac_address
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.table_serial_number
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import org.jetbrains.compose.resources.stringResource

internal object DeviceTable {
    /**
     * Columns appear in declaration order: serial number, MAC, then IP. Only the IP column
     * supplies its own comparator.
     */
    val columns: @Composable ParametrizedTableScope<DeviceBasicData>.() -> Unit =
        @Composable {
            // Converts a dotted IPv4 address into a Long so that addresses sort numerically
            val ipAddressToLong = remember {
                { ip: String ->
                    val octets = ip
                        .split(".")
                        .map { it.toLong() }
                    (octets[0] shl 24) or (octets[1] shl 16) or (octets[2] shl 8) or octets[3]
                }
            }

            column(
                title = stringResource(Res.string.table_serial_number),
                value = DeviceBasicData::serialNumber,
            )

            column(
                title = stringResource(Res.string.table_mac_address),
                value = DeviceBasicData::macAddress,
            )

            column(
                title = stringResource(Res.string.table_ip_address),
                value = DeviceBasicData::ipAddress,
                comparator = remember {
                    Comparator { a, b ->
                        compareValues(ipAddressToLong(a.toString()), ipAddressToLong(b.toString()))
                    }
                },
            )
        }

}
