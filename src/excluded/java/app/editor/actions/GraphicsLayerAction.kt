package app.editor.actions

/**
 * Graphics layer block: mode 0 passes [floatVal] to two layer setters,
 * any other mode passes it to a single one.
 */
class GraphicsLayerAction(
    @JvmField val mode: Int,
    @JvmField val floatVal: Float
) : Function1<o0.H_2, Unit> {

    override fun invoke(scope: o0.H_2) {
        when (mode) {
            // Mode 0 sets the same value on both axes through k and l.
            0 -> { scope.k(floatVal); scope.l(floatVal) }
            else -> scope.a(floatVal)
        }
    }
}
