/*
 * Holds a response's status, optional body and headers. The Retry-After lookup ignores case and
 * returns the header's first value.
 */
package app.net

data class RequestResult(
    val status: HttpStatus,
    val body: String?,
    val headers: Map<String, List<String>>,
)
{
    fun getRetryAfter(): String? {
        return headers.entries
            .firstOrNull { it.key.equals("Retry-After", ignoreCase = true) }
            ?.value
            ?.firstOrNull()
    }
}
