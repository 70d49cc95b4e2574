/*
 * Renders composable bodies through one three-argument function object whose kind field picks the
 * body. Each body takes its Composer and a flags int from the second and third arguments, and both
 * branches return Unit. Kind 0 is the album screen content. It is a Box node padded by the
 * scaffold's inner padding, holding a PhotoGrid when the selected album has photos and an animated
 * album picker. The picker is shown while loadingState's boolean is true, and its content is
 * ScreenLambda kind 1. The other kind invokes content with a scope built from the layout scope and
 * the three other fields.
 */
package app.albums

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.actions.OffsetLambda
import app.gallery.model.Album
import app.photos.PhotoClickLambda

// Several composable bodies share this class; kind selects which one runs.
class ScaffoldLambda(
    val state: Any?,
    val content: (Any?, Any?) -> Any?,
    val albumsState: Any?,
    val loadingState: Any?,
    val selectionState: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // When bits 1–2 of flags are both clear, nothing is yet known about innerPadding,
                // so the composer is asked and 4 (changed) or 2 (unchanged) is or-ed in. Example:
                // flags 16 with the same padding gives dirty 18.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(innerPadding)) 4 else 2) else flags
                // The body is skipped only when bit 0 is clear, bits 1 and 4 are set and the
                // composer allows skipping. Example: dirty 18 masks to 18, so it skips; if the
                // padding changed, dirty is 20, which masks to 16, and the box is recomposed.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box layout node holding the photo grid and the album picker.
                    val fillModifier = androidx.compose.foundation.layout.d_2.b
                    val boxModifier = fillModifier.padding(innerPadding)
                    val measurePolicy = B.q_2.d(h0.b_2.z, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = a.a_2.M(composer, boxModifier)
                    val nodeFactory = G0.h_2.b
                    // On first composition the node is created from nodeFactory; on later passes
                    // the existing node is reused. Either way it stays open until endNode at the
                    // end of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    V.b_2.z(G0.h_2.e, composer, measurePolicy)
                    V.b_2.z(G0.h_2.d, composer, localMap)
                    val setCompositeKeyHash = G0.h_2.f
                    // The composite key hash is written only for a new node or when the remembered
                    // value differs from the current hash, so ordinary recompositions skip the
                    // write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.play_billing.g1_2.q(
                            compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash,
                        )
                    }
                    V.b_2.z(G0.h_2.c, composer, materialized)
                    // The optional grid sits in its own replace group, so it can appear or
                    // disappear without shifting the slots of the picker that follows.
                    composer.startReplaceGroup(-1969477657)
                    val albumState = albumsState as State<*>
                    val album = albumState.value as Album?
                    val empty = Composer.Empty
                    val viewModel = state as NavigationState
                    // A null album, a null photo list or an empty list leaves only the picker
                    // inside the box.
                    if (album?.photoList?.isNotEmpty() == true) {
                        val photos = (albumState.value as Album?)?.photoList ?: emptyList<Nothing?>()
                        val count = viewModel.repository.columnCount
                        composer.startReplaceGroup(-1969470298)
                        // The click handler is rebuilt when content, albumState or the viewModel
                        // instance changes, or when the slot still holds Composer.Empty. Otherwise
                        // the same PhotoClickLambda is passed, so PhotoGrid receives a stable
                        // callback.
                        val remembered = composer.changed(content) or composer.changed(albumState) or
                                composer.changedInstance(viewModel)
                        var fn = composer.rememberedValue()
                        if (remembered || fn == empty) {
                            fn = PhotoClickLambda(content, viewModel, albumState, 1)
                            composer.updateRememberedValue(fn)
                        }
                        composer.endReplaceGroup()
                        PhotoGrid(fillModifier, photos, count, 0, fn as (Any?) -> Any?, composer, 6)
                    }
                    composer.endReplaceGroup()
                    val pickerModifier = androidx.compose.foundation.layout.d_2.a
                    val visible = (loadingState as State<*>).value as Boolean
                    val easing = u.y_2.d
                    val enterSpec = u.d_2.q(160, 2, easing)
                    composer.startReplaceGroup(-1969449242)
                    var enterOffset = composer.rememberedValue()
                    // The enter and exit offset lambdas have no keys, so each is created on first
                    // composition and then reused for the life of its slot.
                    if (enterOffset == empty) {
                        enterOffset = OffsetLambda(14)
                        composer.updateRememberedValue(enterOffset)
                    }
                    composer.endReplaceGroup()
                    val enter = t.C_2.c(enterOffset as (Any?) -> Any?, enterSpec)
                    val exitSpec = u.d_2.q(160, 2, easing)
                    composer.startReplaceGroup(-1969442330)
                    var exitOffset = composer.rememberedValue()
                    if (exitOffset == empty) {
                        exitOffset = OffsetLambda(15)
                        composer.updateRememberedValue(exitOffset)
                    }
                    composer.endReplaceGroup()
                    // The picker content wraps ScreenLambda kind 1 with viewModel and
                    // selectionState, so the album list comes from selectionState.
                    androidx.compose.animation.b_2.b(
                        visible, pickerModifier, enter, t.C_2.d(exitOffset as (Any?) -> Any?, exitSpec), null,
                        d0.e_2.e(-1408430168, ScreenLambda(viewModel, 1, selectionState as State<*>), composer),
                        composer, 196656, 16,
                    )
                    // This closes the node opened by startReusableNode; the grid and the picker
                    // are both its children.
                    composer.endNode()
                }
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.layout.c_2
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both casts must succeed, so for this kind state has to be an instance of
                    // both types, or a ClassCastException is thrown.
                    val sizeResolver = (state as o3.h_2) as f3.d_2
                    val constraints = scope.b
                    // The constraints value from the scope is handed to the resolver before the
                    // image scope is built and content runs.
                    sizeResolver.b.d(c1.a_2(constraints))
                    val imageScope = e3.w_2(
                        scope, albumsState as e3.m_2, loadingState as h0.e_2, selectionState as E0.j,
                    )
                    (content as d0.d_2).invoke(imageScope, composer, 0)
                }
            }
        }
        return Unit
    }
}
