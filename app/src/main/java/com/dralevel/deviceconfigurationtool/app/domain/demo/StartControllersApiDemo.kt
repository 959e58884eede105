/*
 * Implements StartControllersApi without starting anything, returning success or error as
 * Demo.success() decides.
 */
package com.dralevel.deviceconfigurationtool.app.domain.demo

import com.dralevel.deviceconfigurationtool.app.domain.StartControllersApi
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result

import kotlinx.coroutines.CoroutineScope

class StartControllersApiDemo : StartControllersApi {

    /**
     * Both outcomes carry Unit, so callers learn only which branch was taken, with no error
     * detail.
     */
    override suspend fun invoke(
        scope: CoroutineScope
    ): Result<Unit, Unit> {
        // The outcome depends only on Demo.success(); the scope is never touched.
        return if (Demo.success()) Result.Success(Unit) else Result.Error(Unit)
    }
}
