package io.ellarix.sdk.client.native_

/**
 * Raw HTTP response from native transport.
 */
data class RawHttpResponse(
    val statusCode: Int,
    val body: String?,
    val headers: Map<String, List<String>>,
)
