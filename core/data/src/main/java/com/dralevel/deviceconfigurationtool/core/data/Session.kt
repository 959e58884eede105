/*
 * Holds a nullable device configuration and password, both starting null until set.
 */
package com.dralevel.deviceconfigurationtool.core.data

import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration

class Session {
    var configuration: DeviceConfiguration? = null
    var password: String? = null
}
