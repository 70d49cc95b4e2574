/*
 * The version and API key parts of a decoded key file.
 */
package app.config

data class KeyValue(
    val version: String,
    val apiKey: String,
)
