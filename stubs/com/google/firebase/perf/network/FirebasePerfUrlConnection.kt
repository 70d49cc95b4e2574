// Stand-in for firebase-perf's FirebasePerfUrlConnection (an AAR that no registry here serves): no performance
// monitoring here, so a connection goes on uninstrumented.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): URLConnection = connection
}
