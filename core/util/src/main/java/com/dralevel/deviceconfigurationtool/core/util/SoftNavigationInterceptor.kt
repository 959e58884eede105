package com.dralevel.deviceconfigurationtool.core.util

/**
 * Interface that should be implemented in ViewModel of screen
 * to make navigation events interceptable.
 */
interface SoftNavigationInterceptor {

    /**
     * Method to intercept navigation process. Called by
     * SoftNavHostController before soft navigation.
     */
    suspend fun interceptNavigation()
}
