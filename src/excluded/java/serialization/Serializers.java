/*
 * Builds four shared caches once, when the class is loaded, and exposes them as static constants.
 * Two are made from a MultiCaseFunction and two from a CacheFactory, each with its own case
 * number. For each cache, the boolean m_2.a picks one of two implementation types around the same
 * factory.
 */
package serialization;

import app.consent.FallbackCache;
import app.consent.TextWatcherHolder;
import app.core.MultiCaseFunction;

import com.google.android.gms.internal.measurement.G1_2;

import y9.a0_2;
import y9.m0_2;
import y9.m_2;

public abstract class Serializers {

    public static final m0_2 primaryCache;
    public static final m0_2 secondaryCache;

    public static final a0_2 primaryKeyedCache;

    public static final a0_2 secondaryKeyedCache;

    static {
        // Each pair uses distinct case numbers, 2 and 3 here and 9 and 10 below, so the primary
        // and secondary cache of a kind are built from different factory cases.
        MultiCaseFunction multiCaseFunction = new MultiCaseFunction(2);
        primaryCache = m_2.a ? new TextWatcherHolder(multiCaseFunction) : new FallbackCache(multiCaseFunction);
        MultiCaseFunction multiCaseFunction2 = new MultiCaseFunction(3);
        secondaryCache = m_2.a ? new TextWatcherHolder(multiCaseFunction2) : new FallbackCache(multiCaseFunction2);
        e0.CacheFactory cacheFactory = new e0.CacheFactory(9);
        primaryKeyedCache = m_2.a ? new G1_2(cacheFactory) : new app.consent.MediaRepository(cacheFactory);
        e0.CacheFactory cacheFactory2 = new e0.CacheFactory(10);
        secondaryKeyedCache = m_2.a ? new G1_2(cacheFactory2) : new app.consent.MediaRepository(cacheFactory2);
    }

}
