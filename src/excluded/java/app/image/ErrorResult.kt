/*
 * Failed image result keeping the request, the throwable and an optional image.
 */
package app.image

import app.image.core.Image

data class ErrorResult(
    override val image: Image?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult
