/*
 * Returns a value on demand from one no-argument function whose selector picks the result: fixed
 * constants, new objects, serializers for ExportMenuScreen and AdjustmentType, a random UUID
 * string or an exception. Nothing is cached, so each invoke on a constructing selector builds a
 * fresh object, and several branches only touch a static member and return null. The fallback
 * selector returns nextInt(2147418112) + 65536, which ranges from 65536 up to Int.MAX_VALUE.
 */
package app.editor.actions

import composition.EditorLocals
import exportmenu.ExportMenuScreen
import filter.AdjustmentType
import app.ui.theme.ColorPalettes
import app.ui.theme.ThemeWrapper
import java.util.LinkedHashMap
import java.util.UUID

class LoopHandler(val selector: Int) : Function0<Any?> {

    /**
     * Fixes selector 0, so invoke returns 1.0f.
     */
    constructor(e: n0.e_2?, c: V.c1_2?) : this(0)

    override fun invoke(): Any? = when (selector) {
        0 -> 1.0f
        1 -> B.G_2()
        2 -> D.z_2(0, 0)
        // error() throws IllegalStateException, so selector 3 never yields a value.
        3 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
        4 -> {
            ExportMenuScreen.Companion
            val serializer = u9.f_2(
                "com.screenshot.editor.ui.export.navigation.ExportMenuScreen",
                ExportMenuScreen::class,
                arrayOf(),
                arrayOf(),
            )
            // The annotation list is set on the serializer after construction, before the
            // serializer is returned.
            serializer.b = F8.k.b0(arrayOf<Annotation>())
            serializer
        }
        // Selectors 5 to 8 each build a serializer that ties one nested serial name to one
        // ExportMenuScreen object.
        5 -> y9.z_2(
            "com.screenshot.editor.ui.export.navigation.ExportMenuScreen.Corner",
            ExportMenuScreen.SecondAction,
            arrayOf(),
        )
        6 -> y9.z_2(
            "com.screenshot.editor.ui.export.navigation.ExportMenuScreen.Frame",
            ExportMenuScreen.FirstAction,
            arrayOf(),
        )
        7 -> y9.z_2(
            "com.screenshot.editor.ui.export.navigation.ExportMenuScreen.Root",
            ExportMenuScreen.FourthAction,
            arrayOf(),
        )
        8 -> y9.z_2(
            "com.screenshot.editor.ui.export.navigation.ExportMenuScreen.Shadow",
            ExportMenuScreen.ThirdAction,
            arrayOf(),
        )
        9 -> throw K9.a_2()
        10 -> throw K9.a_2()
        11 -> {
            K.i_2.a
            null
        }
        12 -> c1.j(0L)
        13 -> c1.j(0L)
        14 -> Unit
        15 -> {
            M.a_2.a
            null
        }
        16 -> M.c_2.b
        17 -> {
            EditorLocals.localEditor
            null
        }
        18 -> false
        19 -> {
            // V.u_2.d receives the message first; the throw that follows means selector 19 never
            // returns.
            V.u_2.d("Unexpected call to default provider")
            throw C3.a_2()
        }
        20 -> ColorPalettes.darkColorScheme
        21 -> {
            ThemeWrapper.LocalAppTheme
            true
        }
        22 -> y9.b0_2.f(
            "com.screenshot.editor.domain.filter.AdjustmentType",
            AdjustmentType.values(),
        )
        23 -> UUID.randomUUID().toString()
        24 -> {
            d.f_2.a
            null
        }
        25 -> {
            d.g.a
            null
        }
        26 -> e0.e_2(LinkedHashMap())
        27 -> {
            e0.i_2.a
            null
        }
        28 -> e3.q_2.a
        else -> V8.d_2.z.e().nextInt(2147418112) + 65536
    }
}
