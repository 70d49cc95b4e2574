package jobs

import app.net.EventsClient

/**
 * Fetches the configuration through the events client.
 */
internal class ConfigFetcher(private val client: EventsClient) : suspend () -> Any? {
  /**
   * The result is returned untyped, as the client gives it.
   */
  override suspend fun invoke(): Any? = client.fetchConfig()
}
