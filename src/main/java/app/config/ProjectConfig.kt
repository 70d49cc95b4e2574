/*
 * A list of ApplicationConfig keys, serialized by ProjectConfigSerializer.
 */
package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = ProjectConfigSerializer::class)
data class ProjectConfig(val keys: List<ApplicationConfig>) {
    companion object {
        /**
         * Slot 0 holds the shared list serializer for keys, built once on first use.
         */
        val serializers: Array<Lazy<KSerializer<List<ApplicationConfig>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(ApplicationConfigSerializer)
            },
        )
    }
}
