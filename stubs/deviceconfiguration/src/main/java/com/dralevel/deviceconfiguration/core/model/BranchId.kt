// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the hardware
// branches a device reports.
package com.dralevel.deviceconfiguration.core.model

/**
 * On the wire a branch is its position in this list plus 1 (see Codec.kt), so new entries go at
 * the end.
 */
enum class BranchId {
    E510_R70, E510PRO_R70, E510_R50, E2_R10, E4_R10, E310_R10, E510PRO_R52, E2PRO_R10, E4PRO_R10,
    E510ML_R50, E510SL_R50, E510_R54, E510PRO_R54, E510ML_R54, E510SL_R54, E2_R13, E4_R13, E2PRO_R13,
    E4PRO_R13, E210_R10, E2LITE_R30, E4LITE_R30, E2PRO_R40, E4PRO_R40, E2LITE_R10, E4LITE_R10, E2_R30,
    E4_R30, E2PRO_R30, E4PRO_R30,
}
