package app.config.fetch;

import K8.c_2;

/**
 * Continuation for ConfigLoader.load. On resume it keeps the result in resultValue, sets the top
 * bit of suspendFlags, and calls load again with itself. configSource is a public slot this class
 * never sets.
 */
public final class ConfigLoadContinuation extends c_2 {
    public ConfigLoader configSource;
    public final ConfigLoader loader;
    public Object resultValue;
    public int suspendFlags;

    public ConfigLoadContinuation(ConfigLoader configLoader, c_2 continuationImpl) {
        super(continuationImpl);
        this.loader = configLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.loader.load(this);
    }
}
