/*
 * Lists protocol versions V1 to V3; declaration order sets their ordinal and comparison.
 */
package com.dralevel.deviceconfigurationtool.core.model

enum class ProtocolVersion {
    V1,
    V2,
    V3,
}
