/*
 * One project key entry: four required strings, plus an optional flavor and an optional isDefault
 * flag.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable(with = ApplicationConfigSerializer::class)
data class ApplicationConfig(
    val appId: String,
    val applicationPackageName: String,
    val keyId: String,
    val apiKey: String,
    val flavor: String? = null,
    val isDefault: Boolean? = null,
)
