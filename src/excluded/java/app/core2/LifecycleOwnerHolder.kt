package app.core2

import androidx.lifecycle.LifecycleOwner

abstract class LifecycleOwnerHolder {
    companion object {
        /**
         * Taken reflectively from Compose UI unless that accessor is annotated with [E8.c_2];
         * otherwise a fallback local backed by [DependencyFactory] is used.
         */
        @JvmField
        val localLifecycleOwner: V.s0_2<*> = runCatching {
            // A missing class or method, or a null class loader, is caught and leads to the
            // fallback.
            val getLocalLifecycleOwnerMethod = LifecycleOwner::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
            if (getLocalLifecycleOwnerMethod.annotations.any { it is E8.c_2 }) {
                null
            } else {
                // The getter is static, so it takes no receiver; a result of any other type also
                // falls back.
                getLocalLifecycleOwnerMethod.invoke(null) as? V.s0_2<*>
            }
        }.getOrNull() ?: V.d1_2(DependencyFactory(0))
    }
}
