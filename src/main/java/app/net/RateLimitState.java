/*
 * Immutable pair of remaining requests and reset time in seconds, with value equality over both
 * fields.
 */
package app.net;

public final class RateLimitState {
    public final int remaining;
    public final long resetSeconds;

    public RateLimitState(int remaining, long resetSeconds) {
        this.remaining = remaining;
        this.resetSeconds = resetSeconds;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RateLimitState)) {
            return false;
        }
        RateLimitState that = (RateLimitState) other;
        if (remaining != that.remaining) {
            return false;
        }
        return resetSeconds == that.resetSeconds;
    }

    /**
     * Combines the fields as 31 times the remaining hash plus the resetSeconds hash; remaining 2
     * and resetSeconds 5 give 62 plus 5, which is 67.
     */
    public final int hashCode() {
        int hashCode = Integer.hashCode(remaining);
        hashCode *= 31;
        return hashCode + Long.hashCode(resetSeconds);
    }

    /**
     * Prints with a "State(" prefix rather than the class name.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("State(remaining=");
        sb.append(remaining);
        sb.append(", resetSeconds=");
        sb.append(resetSeconds);
        sb.append(')');
        return sb.toString();
    }
}
