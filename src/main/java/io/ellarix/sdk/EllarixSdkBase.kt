package io.ellarix.sdk

import org.koin.core.Koin
import org.koin.core.KoinApplication
import io.ellarix.sdk.di.coreModule
import app.config.SdkConfig
import jobs.CoreScheduler
import jobs.EllarixService
import app.logging.LoggerDelegate

/**
 * Each instance builds its own Koin container, separate from the application's Koin.
 */
public abstract class EllarixSdkBase {

    public companion object {
        /**
         * Default SDK instance
         */
        public var defaultInstance: EllarixSDK? = null
    }

    @Volatile
    public var initialized: Boolean = false

    /**
     * Koin instance holding the SDK components
     */
    public val koin: Koin = KoinApplication.init().apply {
        // Eager instances are created right away, while settings, logger, tracker and storage
        // resolve lazily on first access.
        modules(coreModule())
        createEagerInstances()
    }.koin

    /**
     * Sdk metadata (api key and version)
     */
    public val metadata: SdkMetadata = SdkMetadata(null, null)

    /**
     * Sdk settings
     */
    public val settings: SdkConfig by koin.inject()

    /**
     * Sdk Logger
     */
    public val logger: LoggerDelegate by koin.inject()

    /**
     * Ellarix tracker instance
     */
    public val tracker: EllarixService by koin.inject()

    public val storageLazy: Lazy<CoreScheduler> = koin.inject()


    /**
     * Close Ellarix interface
     */
    public fun close() {
        // The tracker closes before the Koin container, since it is resolved from that container.
        try {
            tracker.close()
            koin.close()
        } catch (err: Throwable) {
            logger.error("Error closing Ellarix SDK", err)
        }
    }

    /**
     * Create a new issue from the given parameters
     * @param issueName : issue name
     * @param description : description of the error
     */
    public fun createIssue(issueName: String, description: String) {
        try {
            // Names must be 1 to 256 characters and descriptions at most 256; an empty description
            // is accepted.
            if (issueName.isNullOrEmpty() || issueName.length > 256 || description.length > 256) {
                logger.error("issue name '$issueName' is null or too long")
                return
            }
            tracker.logIssue(issueName, description)
        } catch (err: Throwable) {
            logger.error("Error creating Ellarix issue", err)
        }
    }

    /**
     * Log text information with Ellarix
     * @param message : text to be logged
     */
    public fun log(message: String) {
        try {
            // The calling thread's name is passed along so the tracker can attribute the entry.
            val threadName = Thread.currentThread().name
            tracker.logMessage(message, threadName)
        } catch (err: Throwable) {
            logger.error("Error logging message for Ellarix", err)
        }
    }

    /**
     * Set property to Ellarix Session
     * Allow to save you main behaviour object to Ellarix, as timestamp, or object ids
     * @param properties : properties list to be saved in Ellarix
     */
    public fun <V : Any> setProperties(vararg properties: Pair<String, V>) {
        try {
            if (properties.isEmpty()) {
                return
            }
            // Values go through toString; pairs whose text is empty or longer than 256 are
            // dropped.
            val props = properties.mapNotNull {
                val key = it.first
                val value = it.second.toString()
                // Keys are not checked, and toMap keeps the last value for a duplicate key.
                if (value.isNullOrEmpty() == true || value.length > 256) null else Pair(key, value)
            }.toMap()
            val threadName = Thread.currentThread().name
            tracker.logProperties(threadName, props)
        } catch (err: Throwable) {
            logger.error("Error setting properties for Ellarix", err)
        }
    }

    /**
     * Set user id to Ellarix Session
     * Allow to save user information Ellarix session
     * @param userId : user information
     */
    public fun setUserId(userId: String) {
        try {
            // The id is also stored as the USER_ID session property, so it accepts the same 1 to
            // 256 length range as property values.
            if (userId.length <= 0 || userId.length > 256) {
                logger.error("userId '$userId' is null or too long")
                return
            }
            tracker.setUserId(userId)
            val threadName = Thread.currentThread().name
            tracker.logProperties(threadName, mapOf("USER_ID" to userId))
        } catch (err: Throwable) {
            logger.error("Error saving userId for Ellarix", err)
        }
    }

}
