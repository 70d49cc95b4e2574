/*
 * Base layout behavior that lets the parent place the child, then records the child's resulting
 * top and left in a lazily created InsetsPaddingListener and shifts the view by its distance from
 * those recorded positions.
 */
package app.layout.offset;

import J1.I_2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class OffsetBehavior extends u1.a_2 {
  public InsetsPaddingListener offsetHelper;

  @Override
  public boolean g(
      final CoordinatorLayout parent, final View child, final int layoutDirection) {
    defaultLayoutChild(parent, child, layoutDirection);

    // Created once, on the first layout, and bound to the child passed then; later calls reuse it.
    if (offsetHelper == null) {
      offsetHelper = new InsetsPaddingListener(child);
    }

    // Remember where the view was laid out, then move it back to that position
    final View laidOutView = offsetHelper.view;
    // Both fields are reused here as positions in pixels: baseHeight holds the top and
    // basePaddingTop holds the left.
    offsetHelper.baseHeight = laidOutView.getTop();
    offsetHelper.basePaddingTop = laidOutView.getLeft();

    final View target = offsetHelper.view;
    final int topOffset = 0 - (target.getTop() - offsetHelper.baseHeight);
    final WeakHashMap viewCompatState = I_2.a;
    target.offsetTopAndBottom(topOffset);
    target.offsetLeftAndRight(0 - (target.getLeft() - offsetHelper.basePaddingTop));
    return true;
  }

  public void defaultLayoutChild(
      final CoordinatorLayout parent, final View child, final int layoutDirection) {
    parent.q(child, layoutDirection);
  }

}
