/*
 * Exposes a TopicsService call as a ResultFuture: fetchTopics runs getTopics in a new coroutine on
 * Dispatchers.Main and passes the resulting Deferred to ImageComposable.toFuture. fromContext
 * builds a client around the platform TopicsManager only on API 30 or later with an AdServices
 * extension version of at least 4, and otherwise returns null.
 */
package topics

import adapters.ImageComposable
import adservices.AdServicesVersion
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import futures.ResultFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics2.GetTopicsRequestParams
import topicsapi.PlatformTopicsService
import topicsapi.TopicsService

internal class TopicsClient(
    private val topicsService: TopicsService,
) {
    fun fetchTopics(request: GetTopicsRequestParams): ResultFuture {
        return ImageComposable.toFuture(CoroutineScope(Dispatchers.Main).async {
            topicsService.getTopics(request)
        })
    }

    companion object {
        fun fromContext(context: Context): TopicsClient? {
            // Extension version 5 or higher passes 1 as the second argument and exactly 4 passes
            // 0; any lower version or API level yields null.
            val service = if (Build.VERSION.SDK_INT >= 30 &&
                AdServicesVersion.extensionVersion() >= 5
            ) {
                PlatformTopicsService(
                    context.getSystemService(TopicsManager::class.java), 1
                )
            } else if (Build.VERSION.SDK_INT >= 30 &&
                AdServicesVersion.extensionVersion() == 4
            ) {
                PlatformTopicsService(
                    context.getSystemService(TopicsManager::class.java), 0
                )
            } else {
                null
            }

            return service?.let(::TopicsClient)
        }
    }
}
