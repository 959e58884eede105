/*
 * Maps each listed BranchId constant to a DeviceModel holding a display model name and a revision
 * string. Every other BranchId falls to the else branch and yields null, so callers must handle an
 * unmapped branch. The model and revision text are fixed literals here and are not derived from
 * the constant's name at runtime.
 */
package com.dralevel.deviceconfigurationtool.core.util

import com.dralevel.deviceconfiguration.core.model.BranchId

/**
 * Model name and revision are kept apart, so E510_R70 becomes model "E510" with revision
 * "Rev.7.0", and the same model name recurs across several revisions.
 */
fun BranchId.toDeviceModel(): DeviceModel? = when (this) {
    BranchId.E510_R70 -> DeviceModel(model = "E510", revision = "Rev.7.0")
    BranchId.E510PRO_R70 -> DeviceModel(model = "E510 Pro", revision = "Rev.7.0")
    // One revision string can cover two revisions joined by a slash, so this single entry stands
    // for both Rev.5.0 and Rev.5.2.
    BranchId.E510_R50 -> DeviceModel(model = "E510", revision = "Rev.5.0/Rev.5.2")
    BranchId.E2_R10 -> DeviceModel(model = "E2", revision = "Rev.1.0/Rev.1.1")
    BranchId.E4_R10 -> DeviceModel(model = "E4", revision = "Rev.1.0/Rev.1.1")
    BranchId.E310_R10 -> DeviceModel(model = "E310", revision = "Rev.1.4")
    // E510PRO_R52 carries only "Rev.5.2", while E510_R50 lists Rev.5.2 alongside Rev.5.0.
    BranchId.E510PRO_R52 -> DeviceModel(model = "E510 Pro", revision = "Rev.5.2")
    BranchId.E2PRO_R10 -> DeviceModel(model = "E2 Pro", revision = "Rev.1.0/Rev.1.1")
    BranchId.E4PRO_R10 -> DeviceModel(model = "E4 Pro", revision = "Rev.1.0/Rev.1.1")
    BranchId.E510ML_R50 -> DeviceModel(model = "E510ML", revision = "Rev.5.0/Rev.5.2")
    BranchId.E510SL_R50 -> DeviceModel(model = "E510SL", revision = "Rev.5.0/Rev.5.2")
    BranchId.E510_R54 -> DeviceModel(model = "E510", revision = "Rev.5.4")
    BranchId.E510PRO_R54 -> DeviceModel(model = "E510 Pro", revision = "Rev.5.4")
    BranchId.E510ML_R54 -> DeviceModel(model = "E510ML", revision = "Rev.5.4")
    BranchId.E510SL_R54 -> DeviceModel(model = "E510SL", revision = "Rev.5.4")
    BranchId.E2_R13 -> DeviceModel(model = "E2", revision = "Rev.1.3")
    BranchId.E4_R13 -> DeviceModel(model = "E4", revision = "Rev.1.3")
    BranchId.E2PRO_R13 -> DeviceModel(model = "E2 Pro", revision = "Rev.1.3")
    BranchId.E4PRO_R13 -> DeviceModel(model = "E4 Pro", revision = "Rev.1.3")
    BranchId.E210_R10 -> DeviceModel(model = "E210", revision = "Rev.1.0")
    // Lite variants keep a space in the model name, as in "E2 Lite", while E510ML and E510SL do
    // not.
    BranchId.E2LITE_R30 -> DeviceModel(model = "E2 Lite", revision = "Rev.3.0")
    BranchId.E4LITE_R30 -> DeviceModel(model = "E4 Lite", revision = "Rev.3.0")
    BranchId.E2PRO_R40 -> DeviceModel(model = "E2 Pro", revision = "Rev.4.0")
    BranchId.E4PRO_R40 -> DeviceModel(model = "E4 Pro", revision = "Rev.4.0")
    BranchId.E2LITE_R10 -> DeviceModel(model = "E2 Lite", revision = "Rev.1.0")
    BranchId.E4LITE_R10 -> DeviceModel(model = "E4 Lite", revision = "Rev.1.0")
    BranchId.E2_R30 -> DeviceModel(model = "E2", revision = "Rev.3.0")
    BranchId.E4_R30 -> DeviceModel(model = "E4", revision = "Rev.3.0")
    BranchId.E2PRO_R30 -> DeviceModel(model = "E2 Pro", revision = "Rev.3.0")
    BranchId.E4PRO_R30 -> DeviceModel(model = "E4 Pro", revision = "Rev.3.0")
    else -> null
}
