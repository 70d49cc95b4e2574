/*
 * Enum of four logging environments, each mapped to a fixed integer code from 0 to 3 that a()
 * returns.
 */
package sessions;

import h6.f_2;

public enum LogEnvironment implements f_2 {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int value;

    LogEnvironment(int i) {
        this.value = i;
    }

    @Override
    public final int a() {
        return this.value;
    }
}
