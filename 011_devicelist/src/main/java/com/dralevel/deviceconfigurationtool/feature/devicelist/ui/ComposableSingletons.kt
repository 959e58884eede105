package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.compose.runtime.Composable
import com.dralevel.designsystem.component.ParametrizedTableScope
import com.dralevel.deviceconfigurationtool.core.util.IpAddressComparator
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.table_ip_address
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.table_mac_address
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.table_serial_number
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import org.jetbrains.compose.resources.stringResource

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
    /**
     * Columns appear in declaration order: serial number, MAC, then IP. Only the IP column
     * supplies its own comparator.
     */
    val deviceTableColumns: @Composable ParametrizedTableScope<DeviceBasicData>.() -> Unit =
        @Composable {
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
                // Dotted IPv4 addresses sort numerically.
                comparator = compareBy(IpAddressComparator) { it.toString() },
            )
        }

}
