/*
 * Keeps a Lazy value as an untyped payload without evaluating it.
 */
package app.net;

import kotlin.Lazy;

public final class ResultHolder {
    public final Object payload;

    public ResultHolder(Lazy<?> payload) {
        this.payload = payload;
    }
}
