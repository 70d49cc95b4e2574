package errors

/** An aspect ratio that AspectRatio doesn't know. */
class UnknownRatioException : IllegalStateException("Unknown aspect ratio")
