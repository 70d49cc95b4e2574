package app.net;

import app.data.Payload;

/**
 * Holds the payload as a plain Object, so readers have to cast it back.
 */
public final class ResultHolder {
    public final Object payload;

    public ResultHolder(Payload payload) {
        this.payload = payload;
    }
}
