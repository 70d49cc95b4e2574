// Stand-in for Compose UI's AndroidView (the Android part of compose-ui, an AAR that no registry here
// serves): the View is attached to the activity's window, laid out at the composable's size, drawn
// into the scene whenever it invalidates, and handed the taps and drags made on the composable.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val invalidations = remember { mutableIntStateOf(0) }
    val view = remember { factory(context) }
    val holder = remember {
        object : FrameLayout(context) {
            override fun onDescendantInvalidated(child: View, target: View) {
                super.onDescendantInvalidated(child, target)
                invalidations.intValue++
            }
        }.apply { addView(view) }
    }
    DisposableEffect(holder) {
        val content = (context as android.app.Activity).findViewById<ViewGroup>(android.R.id.content)!!
        content.addView(holder, FrameLayout.LayoutParams(0, 0))
        onDispose { content.removeView(holder) }
    }
    SideEffect { update(view) }
    Box(
        modifier
            .onSizeChanged {
                holder.layoutParams = FrameLayout.LayoutParams(it.width, it.height)
                holder.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
                holder.layout(0, 0, it.width, it.height)
                invalidations.intValue++
            }
            .pointerInput(holder) {
                awaitPointerEventScope {
                    var downTime = 0L
                    while (true) {
                        val event = awaitPointerEvent()
                        val position = event.changes.first().position
                        val action = when (event.type) {
                            PointerEventType.Press -> MotionEvent.ACTION_DOWN.also { downTime = SystemClock.uptimeMillis() }
                            PointerEventType.Release -> MotionEvent.ACTION_UP
                            PointerEventType.Move -> MotionEvent.ACTION_MOVE
                            else -> continue
                        }
                        // Only the first pointer is passed on, as a single-pointer MotionEvent
                        // with no meta state, and pointer events other than press, release and
                        // move are dropped. Compose UI's AndroidView passes every pointer of a
                        // multi-touch gesture.
                        val motion = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, position.x, position.y, 0)
                        if (holder.dispatchTouchEvent(motion)) event.changes.forEach { it.consume() }
                        motion.recycle()
                    }
                }
            }
            .drawBehind {
                invalidations.intValue
                if (holder.width > 0 && holder.height > 0) {
                    val bitmap = Bitmap.createBitmap(holder.width, holder.height, Bitmap.Config.ARGB_8888)
                    holder.draw(android.graphics.Canvas(bitmap))
                    drawIntoCanvas { it.drawImage(bitmap.asImageBitmap(), androidx.compose.ui.geometry.Offset.Zero, androidx.compose.ui.graphics.Paint()) }
                }
            },
    )
}
