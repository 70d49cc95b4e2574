package app.editor

/** A one-off request from the editor's controls to its screen. */
sealed class ItemAnimator

/** Leave the editor. */
object ProcessEventContinuation : ItemAnimator()

/** Show the history panel. */
object DecodedImage : ItemAnimator()

/** Time spent editing. */
class ElapsedTime(val millis: Long)
