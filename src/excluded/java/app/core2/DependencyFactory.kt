/*
 * Acts as a zero-argument function whose result is chosen by the integer kind fixed at
 * construction, so one class stands in for many separate lambdas. Kind 0 always throws, kind 3
 * builds a disk cache sized from the volume, kind 11 assembles a tinted value from colour
 * constants, and any kind outside 0 to 28 falls to a builder branch. The class keeps no state
 * besides kind, so each call runs its branch again.
 */
package app.core2

import android.os.StatFs
import app.editor2.EditorMenuScreen
import effects.GalleryScreen
import effects.LanguageScreen
import effects.OnboardScreen
import effects.PaywallScreen
import effects.SettingScreen
import io.ellarix.generated.EllarixGeneratedConfig

class DependencyFactory(private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 is the instance LifecycleOwnerHolder passes to V.d1_2 as its fallback, so
                // invoking it never returns a value and always fails with this message.
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }
            1 -> {
                g0.c_2.a
                null
            }
            2 -> {
                g0.e_2.a
                null
            }
            3 -> {
                val fileSystem = E9.g.a
                d9.E_2.a
                val ioDispatcher = k9.d_2.B
                val directory = E9.g.b.e("coil3_disk_cache")
                // The 10485760-byte starting size stays in place if any step inside the try
                // throws, so a failing directory lookup or StatFs call still yields a cache.
                var diskSizeBytes: Long = 10485760L
                try {
                    val file = directory.f()
                    file.mkdir()
                    val stats: StatFs = StatFs(file.absolutePath)
                    // blockCountLong counts every block of the volume, not only free ones, so the
                    // size follows total capacity: 4096-byte blocks times 1,000,000 blocks is
                    // 4,096,000,000 bytes, 2% of that is 81,920,000, and the Double product is
                    // truncated by toLong.
                    val blockCount = stats.blockCountLong
                    // 2% of the volume, kept between 10 MB and 250 MB
                    diskSizeBytes = P2.x_2.t((0.02 * (stats.blockSizeLong * blockCount)).toLong(), 10485760L, 262144000L)
                } catch (e: Exception) {
                }
                val diskCache = h3.b_2(fileSystem, directory, ioDispatcher, diskSizeBytes)

                return@invoke diskCache
            }
            4 -> {
                // Kinds 4 to 8 and 22 to 27 share one shape, passing a fully qualified name
                // string, the matching object and an empty annotation array to y9.z_2.
                y9.z_2("com.screenshot.editor.navigation.Screen.Gallery", GalleryScreen, arrayOf<Annotation>())
            }
            5 -> {
                y9.z_2("com.screenshot.editor.navigation.Screen.Language", LanguageScreen, arrayOf<Annotation>())
            }
            6 -> {
                y9.z_2("com.screenshot.editor.navigation.Screen.Onboard", OnboardScreen, arrayOf<Annotation>())
            }
            7 -> {
                y9.z_2("com.screenshot.editor.navigation.Screen.Paywall", PaywallScreen, arrayOf<Annotation>())
            }
            8 -> {
                y9.z_2("com.screenshot.editor.navigation.Screen.Setting", SettingScreen, arrayOf<Annotation>())
            }
            9 -> {
                h8.c_2()
            }
            10 -> {
                r.u_2(50)
            }
            11 -> {
                h8.d_2.a
                val backgroundColor = o0.s_2.g
                h8.p_2.d
                // The 16L color value is passed through without dimming
                val tintColor = if (backgroundColor != 16L) o0.s_2.b(o0.s_2.d(backgroundColor) * 0.7F, backgroundColor) else backgroundColor
                val blendMode = h8.p_2.e
                val tint = h8.p_2(tintColor, blendMode, null)
                val blurRadius = h8.d_2.a
                h8.n_2.f
                val fallbackTint = h8.p_2.d
                val tints = listOf(tint)

                // The arguments go in this order: the background, a tint list holding one entry,
                // the value read from h8.d_2.a, the fixed 0.15F and the fallback tint.
                return@invoke h8.n_2(backgroundColor, tints, blurRadius, 0.15F, fallbackTint)
            }
            12 -> {
                i2.a_2.a
                null
            }
            13 -> {
                j8.f_2.Companion
                y9.d_2(j8.m_2.a, 0)
            }
            14 -> {
                j8.i_2.Companion
                y9.j0_2(j8.o_2::class, j8.m_2.a)
            }
            15 -> {
                j8.o_2.Companion
                y9.b0_2.f("io.ellarix.data.event.EventType", i8.c_2.values())
            }
            16 -> {
                j8.o_2.Companion
                y9.b0_2.f("io.ellarix.data.event.EventLevel", i8.b_2.values())
            }
            17 -> {
                j8.r_2.Companion
                y9.j0_2(j8.o_2::class, j8.m_2.a)
            }
            18 -> {
                EllarixGeneratedConfig.a()
            }
            19 -> {
                EllarixGeneratedConfig.b()
            }
            20 -> {
                Unit
            }
            21 -> {
                l8.k.Companion
                y9.d_2(l8.a_2.a, 0)
            }
            22 -> {
                y9.z_2("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen", EditorMenuScreen, arrayOf<Annotation>())
            }
            23 -> {
                y9.z_2("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Crop", EditorMenuScreen.Crop, arrayOf<Annotation>())
            }
            24 -> {
                y9.z_2("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Curves", EditorMenuScreen.Curves, arrayOf<Annotation>())
            }
            25 -> {
                y9.z_2("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Hue", EditorMenuScreen.Hue, arrayOf<Annotation>())
            }
            26 -> {
                y9.z_2("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Root", EditorMenuScreen.Root, arrayOf<Annotation>())
            }
            27 -> {
                y9.z_2("com.screenshot.editor.ui.editor.components.group.EditorMenuScreen.Straighten", EditorMenuScreen.Straighten, arrayOf<Annotation>())
            }
            28 -> {
                androidx.lifecycle.V_2()
            }
            else -> {
                // Every kind not matched above, including negative values and anything above 28,
                // lands here and builds a new result on each call.
                val builder = U4.o_2(9)
                val initializer = m2.u_2(1)

                builder.b(o2.b_2::class, initializer)

                // builder.d() is called only after the o2.b_2 registration, so the returned result
                // is built with that entry in place.
                return@invoke builder.d()
            }
        }
    }
}
