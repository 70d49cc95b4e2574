/*
 * Provides four composable bodies behind one three-argument function object selected by kind. Each
 * takes a scope or modifier, a Composer and a flags int. Kind 0 fills a row with either a label or
 * an icon button, depending on source's boolean. Kind 1 is the album picker content created by
 * ScaffoldLambda, showing the album list from source in an AlbumGrid. Kind 2, built by the
 * secondary constructor, is a toolbar button bound to a state and a callback. The remaining kind
 * returns a remembered w.f0_2 instead of Unit. Every callback is kept with rememberedValue and
 * updateRememberedValue and rebuilt only when its keys change.
 */
package app.albums

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.StateCallbackAction
import app.dispatch.TaskRunner
import app.toolbar.ToolbarComposables
import app.ui.theme.TextStyles
import java.util.Locale

// Several composable bodies share this class; kind selects which one runs.
class ScreenLambda(
    val payload: Any?,
    val kind: Int,
    val source: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes kind 2 and puts the callback in payload and the state in source.
     */
    constructor(source: State<*>, payload: (Any?) -> Any?) : this(payload, 2, source)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Kinds 0 and 2 skip when bit 0 of flags is clear, bit 4 is set and the composer
                // is skipping. For example, flags 16 masks to 16 and skips, while 17 masks to 17
                // and recomposes. The scope argument is never compared.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((source as State<*>).value as Boolean) {
                    composer.startReplaceGroup(-925722221)
                    val modifier = Modifier
                        .background(Color(0xFFFF9800), RectangleShape)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                    // Locale.ROOT gives the same text on every device; under a Turkish default
                    // locale the i in Premium would otherwise become a dotted capital İ.
                    val text = "Premium".uppercase(Locale.ROOT)
                    val style = TextStyles.body1.copy(fontSize = 12.sp, letterSpacing = 2.sp)
                    S.U0_2.b(
                        text, modifier, Color(0xFF090909).value.toLong(), 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        style, composer, 432, 0, 65528,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-925143513)
                    composer.startReplaceGroup(-1969503959)
                    val holder = payload as ProviderCreator
                    // changedInstance compares by identity, so TaskRunner(2, holder) is rebuilt
                    // only when a different holder object arrives.
                    val changed = composer.changedInstance(holder)
                    var fn = composer.rememberedValue()
                    if (changed || fn == Composer.Empty) {
                        fn = TaskRunner(2, holder)
                        composer.updateRememberedValue(fn)
                    }
                    composer.endReplaceGroup()
                    S.b0_2.d(
                        fn as () -> Any?, null, false, null, AlbumsComposables.iconButtonContent,
                        composer, 196608, 30,
                    )
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val fill = androidx.compose.foundation.layout.d_2.a
                // source must hold a List; reading its value during composition makes this body
                // recompose when the list state changes.
                val list = (source as State<*>).value as List<*>
                composer.startReplaceGroup(2086619837)
                val state = payload as NavigationState
                val changed = composer.changedInstance(state)
                var callback = composer.rememberedValue()
                // The AlbumLambda kind 1 callback sets selectedAlbum and hides the picker. It is
                // kept until a different NavigationState instance is passed.
                if (changed || callback == Composer.Empty) {
                    callback = AlbumLambda(state, 1)
                    composer.updateRememberedValue(callback)
                }
                composer.endReplaceGroup()
                AlbumGrid(fill, list, callback as (Any?) -> Unit, composer, 6)
            }
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1218895746)
                    val state = source as State<*>
                    val stateChanged = composer.changed(state)
                    val callback = payload as (Any?) -> Any?
                    val changed = stateChanged or composer.changed(callback)
                    var fn = composer.rememberedValue()
                    if (changed || fn == Composer.Empty) {
                        fn = StateCallbackAction(state, callback)
                        composer.updateRememberedValue(fn)
                    }
                    composer.endReplaceGroup()
                    S.b0_2.g(
                        fn as () -> Any?, null, false, null, null, null, ToolbarComposables.buttonContent,
                        composer, 805306368, 510,
                    )
                }
            }
            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceGroup(-353972293)
                // payload's b is called with source on every pass. Its result is wrapped in a
                // w.f0_2 that is kept while composer.changed reports the result unchanged, so
                // callers get the same wrapper across recompositions.
                val instance = (payload as w.d0_2).b(source as z.i_2, composer)
                val changed = composer.changed(instance)
                var remembered = composer.rememberedValue()
                if (changed || remembered == Composer.Empty) {
                    remembered = w.f0_2(instance)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceGroup()
                return remembered as w.f0_2
            }
        }
        // Kinds 0, 1 and 2 end here and return Unit.
        return Unit
    }
}
