/*
 * Wraps an HTTP status code with value equality and predicates for success, forbidden and
 * retryable responses. 429 counts as both too-many-requests and retryable.
 */
package app.net;

public final class HttpStatus {
    public final int code;

    public HttpStatus(int code) {
        this.code = code;
    }

    public final boolean isForbidden() {
        return code == 403;
    }

    public final boolean isSuccessful() {
        // True for 200 through 299; 300 and 199 are false.
        return 200 <= code && code < 300;
    }

    public final boolean isTooManyRequests() {
        return code == 429;
    }

    // A status worth trying again later, whose Retry-After header is read.
    public final boolean isRetryable() {
        // For example, 503 and 429 are retryable, while 403 and 404 are not.
        return code == 429 || code >= 500;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpStatus)) {
            return false;
        }
        HttpStatus that = (HttpStatus) other;
        return code == that.code;
    }

    public final int hashCode() {
        return Integer.hashCode(code);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HttpStatus(code=");
        sb.append(code);
        sb.append(')');
        return sb.toString();
    }
}
