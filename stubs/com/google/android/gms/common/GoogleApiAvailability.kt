// Stand-in for Play services' availability check (an AAR that no registry here serves): the device's
// Play services are there.
package com.google.android.gms.common

import android.content.Context

object ConnectionResult {
    const val SUCCESS = 0
}

class GoogleApiAvailability {
    /**
     * Always SUCCESS, whatever the device.
     */
    fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS

    companion object {
        fun getInstance() = GoogleApiAvailability()
    }
}
