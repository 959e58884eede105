/*
 * Declares a suspending start operation that receives a coroutine scope and reports only success
 * or failure.
 */
package com.dralevel.deviceconfigurationtool.app.domain

import com.dralevel.deviceconfigurationtool.core.util.Result

import kotlinx.coroutines.CoroutineScope

interface StartControllersApi {

    suspend operator fun invoke(scope: CoroutineScope): Result<Unit, Unit>
}
