/*
 * Bundles several unrelated single-method implementations in one class, and the constructor's mode
 * picks the branch taken in getValue and make. getValue reads one typed flag per mode; make builds
 * a JCA Cipher, KeyPairGenerator or Signature; resolveStatus compares local and remote versions
 * fetched through another ItemAnimator. get assembles a TransportConfig with per-priority retry
 * policies, wrapComponents rewraps named components, and onError logs form load failures. The only
 * state is the immutable mode and the static sInstance, which PerfLogger creates lazily with mode
 * 0 under the class lock.
 */
package app.perf;

import app.crypto.ProviderCreator;

import app.files.FileEntry;

import app.files.internal.StartLoopJob;

import app.modules.ItemAnimator;
import app.modules.LoopHandler;
import app.modules.MediaRepository;
import app.modules.SendEventsContinuation;

import app.components.ComponentInfo;
import app.components.ComponentProvider;

import app.inject.ContextProvider;

import app.forms.ConsentFactoryA;
import app.forms.ConsentFactoryB;

import app.adapter.WrappedFactory;

import app.text.StringsHelper;

import app.transport.Priority;

import app.transport.scheduling.Constraint;
import app.transport.scheduling.RetryPolicy;
import app.transport.scheduling.TransportConfig;

import app.flags.ValueSource;

import F3.n_2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import app.container.ComponentContainer;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class FlagsFactory implements ProviderCreator, ItemAnimator, MediaRepository, ComponentProvider, ValueSource, ContextProvider, ConsentFactoryB {
    /**
     * Shared instance, created on first use by the PerfLogger constructor while holding the
     * FlagsFactory class lock; nothing here assigns it.
     */
    public static FlagsFactory sInstance;
    /**
     * Fixed at construction; getValue switches on values 15 to 28 and make on 1 and 2, and any
     * other value, such as the 0 used for sInstance, takes each switch's default branch.
     */
    public final int mode;

    public FlagsFactory(int mode) {
        this.mode = mode;
    }

    /**
     * Returns true when the entry name does not end in ".class", compared without regard to case,
     * so "A.CLASS" yields false and "a.dex" yields true.
     */
    public static final boolean isNotClassFile(FileEntry entry) {
        FileEntry root = StartLoopJob.defaultEntry;
        return !StringsHelper.endsWithIgnoreCase(entry.getName(), ".class", true);
    }

    /**
     * Each mode reads exactly one flag after calling get on its holder; the cast fixes the return
     * type, so a flag of another type throws ClassCastException here.
     */
    @Override
    public final Object getValue() {
        switch (mode) {
            case 15: {
                R2_2.A.get();
                return (Long) T2_2.a.a();
            }
            case 16: {
                Y3_2.A.get();
                return (Boolean) a4_2.j.a();
            }
            case 17: {
                Y3_2.A.get();
                return (Boolean) a4_2.i.a();
            }
            case 18: {
                Y3_2.A.get();
                return (Boolean) a4_2.k.a();
            }
            case 19: {
                e4_2.A.get();
                return (Boolean) g4_2.a.a();
            }
            case 20: {
                i3_2.A.get();
                return (Boolean) k3_2.c.a();
            }
            case 21: {
                G3_2.A.get();
                return (Boolean) I3_2.a.a();
            }
            case 22: {
                R2_2.A.get();
                // The Long flag is narrowed with intValue, so values beyond the int range wrap
                // instead of failing; modes 26 and 27 do the same, while 15 and 28 return the Long
                // as is.
                return ((Long) T2_2.V.a()).intValue();
            }
            case 23: {
                c3_2.A.get();
                return (Boolean) e3_2.a.a();
            }
            case 24: {
                B3_2.A.get();
                return (Boolean) D3_2.a.a();
            }
            case 25: {
                Y3_2.A.get();
                return (Boolean) a4_2.f.a();
            }
            case 26: {
                R2_2.A.get();
                return ((Long) T2_2.S.a()).intValue();
            }
            case 27: {
                R2_2.A.get();
                return ((Long) T2_2.Y.a()).intValue();
            }
            case 28: {
                R2_2.A.get();
                return (Long) T2_2.d0.a();
            }
            // Every mode outside 15 to 28, including 0, ends here and returns a Boolean.
            default:
                X2_2.A.get();
                return (Boolean) Z2_2.b.a();
        }
    }

    @Override
    public final int getRemoteVersion(Context context, String packageName, boolean include) {
        return LoopHandler.loadRemoteVersion(context, packageName, include);
    }

    @Override
    public final int getLocalVersion(Context context, String packageName) {
        return LoopHandler.loadLocalVersion(context, packageName);
    }

    /**
     * Mode 1 builds a Cipher, mode 2 a KeyPairGenerator and any other mode a Signature, all for
     * the same algorithm name; a null provider lets JCA pick from the installed providers, and
     * lookup failures propagate as the declared checked exceptions.
     */
    @Override
    public final Object make(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (mode) {
            case 1:
                if (provider == null) {
                    return Cipher.getInstance("SHA-512");
                }
                return Cipher.getInstance("SHA-512", provider);
            case 2:
                if (provider == null) {
                    return KeyPairGenerator.getInstance("SHA-512");
                }
                return KeyPairGenerator.getInstance("SHA-512", provider);
            default:
                if (provider == null) {
                    return Signature.getInstance("SHA-512");
                }
                return Signature.getInstance("SHA-512", provider);
        }
    }

    @Override
    public final Object register(ComponentContainer container) {
    return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
}

    /**
     * Reads the local version first, because its value decides how the remote version is looked
     * up.
     */
    @Override
    public final SendEventsContinuation resolveStatus(Context context, String packageName, ItemAnimator loader) {
        SendEventsContinuation result = new SendEventsContinuation();
        int localVersion = loader.getLocalVersion(context, packageName);
        result.localVersion = localVersion;
        int remoteVersion;
        // A local version of 0 makes the remote lookup pass true for include; any other local
        // version passes false.
        if (localVersion != 0) {
            remoteVersion = loader.getRemoteVersion(context, packageName, false);
            result.remoteVersion = remoteVersion;
        } else {
            remoteVersion = loader.getRemoteVersion(context, packageName, true);
            result.remoteVersion = remoteVersion;
        }
        int localVersion2 = result.localVersion;
        // 0 when neither version exists, -1 when the local version is at least the remote one
        int direction = (localVersion2 == 0 && remoteVersion == 0) ? 0 : (localVersion2 >= remoteVersion ? -1 : 1);
        result.direction = direction;
        return result;
    }

    /**
     * Each call builds a fresh TransportConfig with one RetryPolicy per configured priority, and
     * the builder 28 is passed to ConsentFactoryA.
     */
    @Override
    public final Object get() {
        ConsentFactoryA factory = new ConsentFactoryA(28);
        HashMap hashMap = new HashMap();
        Priority priority = Priority.DEFAULT;
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets 30000 and 86400000 with no constraints; HIGHEST below uses 1000 for its
        // first value, the smallest of the three.
        hashMap.put(priority, new RetryPolicy(30000L, 86400000L, set));
        Priority priority2 = Priority.HIGHEST;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority2, new RetryPolicy(1000L, 86400000L, set));
        Priority priority3 = Priority.VERY_LOW;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        Constraint[] constraintArr = new Constraint[1];
        constraintArr[0] = Constraint.DEVICE_IDLE;
        Set unmodifiable = Collections.unmodifiableSet(new HashSet(Arrays.asList(constraintArr)));
        if (unmodifiable == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW uses 86400000 for both values and is the only priority tied to the DEVICE_IDLE
        // constraint, through an unmodifiable set.
        hashMap.put(priority3, new RetryPolicy(86400000L, 86400000L, unmodifiable));
        // Only three priorities are put in the map, so if Priority declares more than three values
        // this always throws instead of returning a partial config.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        HashMap hashMap2 = new HashMap();
        return new TransportConfig(factory, hashMap);
    }

    /**
     * Builds a new list in the registrar's order; components with a null name are copied over
     * unchanged.
     */
    public final List wrapComponents(ComponentRegistrar registar) {
        List<ComponentInfo> components = registar.getComponents();
        List<ComponentInfo> list = new ArrayList();
        for (ComponentInfo component : components) {
            String name = component.name;
            if (name != null) {
                // The named component's provider is wrapped in a WrappedFactory built with the
                // name and the original component, and every other field is copied into the
                // replacement ComponentInfo.
                ComponentProvider provider = new WrappedFactory(name, 7, component);
                ComponentInfo updated = new ComponentInfo(name, component.interfaces, component.dependencies, component.instantiation, component.type, provider, component.publishedEvents);
                component = updated;
            }
            list.add(component);
        }
        return list;
    }

    /**
     * Only logs, under the UserMessagingPlatform tag, with the error's field appended to the
     * message; it does not rethrow or retry.
     */
    @Override
    public final void onError(n_2 error) {
        final String message = "Failed to load and cache a form, error=";
        Log.e("UserMessagingPlatform", message + error.z);
    }
}
