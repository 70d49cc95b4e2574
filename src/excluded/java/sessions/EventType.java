/*
 * Enum of event kinds, each with a fixed integer code that a() returns.
 */
package sessions;

import h6.f_2;

public enum EventType implements f_2 {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    EventType(int i) {
        this.value = i;
    }

    @Override
    public final int a() {
        return this.value;
    }
}
