package app.data.json

import kotlinx.serialization.Serializable

/** The server's answer to the session PUT: the events loop's period, and whether the session is connected. */
@Serializable
data class ConnectInfo(val refreshRate: Long, val connected: Boolean)
