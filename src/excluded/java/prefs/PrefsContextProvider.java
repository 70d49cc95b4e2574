/*
 * Lazily supplies either the Context held by a PrefsHolder (kind 0) or, for any other kind, that
 * Context's SharedPreferences opened under a fixed file name in private mode (0).
 */
package prefs;

import common.LazyValue;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PrefsContextProvider implements Function0 {
    public final int kind;
    public final PrefsHolder owner;

    public PrefsContextProvider(PrefsHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The two branches read different holder fields: contextSource here, contextLazy
                // below.
                return (Context) ((LazyValue) owner.contextSource).getValue();
            default:
                return ((Context) owner.contextLazy.getValue()).getSharedPreferences("EllarixPrefs", 0);
        }
    }
}
