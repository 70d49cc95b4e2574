/*
 * Keeps a view's height and top padding at stored base values plus an offset read from each
 * incoming insets object, so each call replaces the previous offset instead of adding to it.
 */
package app.layout.offset;

import J1.i0_2;
import J1.n_2;

import android.view.View;

public final class InsetsPaddingListener implements n_2 {
  public final View view;
  public int baseHeight;
  public int basePaddingTop;

  public InsetsPaddingListener(View view) {
    this.view = view;
  }

  public InsetsPaddingListener(final View view, final int baseHeight, final int basePaddingTop) {
    this.baseHeight = baseHeight;

    this.view = view;

    this.basePaddingTop = basePaddingTop;
  }

  @Override
  public i0_2 o(final View v, final i0_2 insets) {
    final int offset = insets.a.g(7).b;

    final View target = view;

    // A negative baseHeight leaves the height alone; the one-argument constructor leaves both
    // bases at 0, so height and top padding become exactly the offset.
    if (baseHeight >= 0) {
      target.getLayoutParams().height = baseHeight + offset;

      target.setLayoutParams(target.getLayoutParams());
    }

    final int left = target.getPaddingLeft();
    final int top = basePaddingTop + offset;

    target.setPadding(left, top, target.getPaddingRight(), target.getPaddingBottom());

    return insets;
  }
}
