/*
 * Supplies the edge-specific geometry for a SideSheetBehavior, with edge 0 and the other edge
 * mirroring each other. Every override switches on edge and reads the behavior's fields l, m, n
 * and o, so results follow those fields as they change. getMinOffset and getMaxOffset give two
 * bounds, and getScrollOffsetAt turns a position into a fraction between them. The velocity and
 * position checks compare against those bounds or against fixed thresholds.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ads2.ResultUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends ResultUtils {
    /**
     * 0 selects formulas using leftMargin, getLeft and parent.getLeft; any other value selects the
     * mirrored rightMargin, getRight and parent.getRight forms.
     */
    public final int edge;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior, int edge) {
        super();
        this.edge = edge;
        this.behavior = behavior;
    }

    @Override
    public final int getMinOffset() {
        switch (edge) {
            case 0: {
                SideSheetBehavior sheet = behavior;
                // Clamped at 0: with n = 40 and o = 16 this gives 56, while a negative sum gives
                // 0.
                return Math.max(0, sheet.n + sheet.o);
            }
            default: {
                SideSheetBehavior sheet = behavior;
                // With m = 1080, l = 300 and o = 16 this gives 764; if l + o exceeds m the result
                // clamps to 0.
                return Math.max(0, sheet.m - sheet.l - sheet.o);
            }
        }
    }

    @Override
    public final int getMaxOffset() {
        switch (edge) {
            case 0: {
                SideSheetBehavior sheet = behavior;
                // Not clamped, so with l = 300 and o = 16 this is -316.
                return -sheet.l - sheet.o;
            }
            default:
                return behavior.m;
        }
    }

    @Override
    public final int getScrollRange() {
        switch (edge) {
            case 0:
                return behavior.o;
            default:
                return behavior.m;
        }
    }

    @Override
    public final int getCurrentOffset() {
        switch (edge) {
            case 0:
                return -behavior.l;
            default:
                // On this edge the current offset is the same as the minimum.
                return getMinOffset();
        }
    }

    @Override
    public final int getViewScrollRange(View view) {
        switch (edge) {
            case 0:
                return view.getRight() + behavior.o;
            default:
                return view.getLeft() - behavior.o;
        }
    }

    @Override
    public final int getParentScrollRange(CoordinatorLayout parent) {
        switch (edge) {
            case 0:
                return parent.getLeft();
            default:
                return parent.getRight();
        }
    }

    @Override
    public final int getTopOffset() {
        switch (edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean shouldFlingToEnd(float velocityX) {
        switch (edge) {
            case 0:
                return velocityX > 0.0F;
            default:
                return velocityX < 0.0F;
        }
    }

    @Override
    public final boolean canDragView(View view) {
        switch (edge) {
            case 0:
                // Compares the view's right side with half the gap between the bounds; with min 56
                // and max -316 that is 372 / 2 = 186.
                return view.getRight() < (getMinOffset() - getMaxOffset()) / 2;
            default: {
                int range = view.getLeft();
                SideSheetBehavior sheet = behavior;
                // With m = 1080 and min 764 the threshold is 922, so a left side beyond 922
                // returns true.
                return range > (sheet.m + getMinOffset()) / 2;
            }
        }
    }

    @Override
    public final boolean shouldFlingToTop(float velocityX, float velocityY) {
        switch (edge) {
            case 0: {
                // Only a mainly horizontal velocity counts, and equal magnitudes return false;
                // both edges test the same magnitude against 500.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float currentVelocity = Math.abs(velocityX);
                    behavior.getClass();
                    return currentVelocity > 500;
                }
                return false;
            }
            default:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float viewLeft = Math.abs(velocityX);
                    behavior.getClass();
                    return viewLeft > 500;
                }
                return false;
        }
    }

    @Override
    public final boolean onViewFlung(View view, float velocityX) {
        switch (edge) {
            case 0: {
                float origin = view.getLeft();
                SideSheetBehavior sheet = behavior;
                // Projects the position by velocity times k_2, and the absolute value drops the
                // direction before the 0.5 comparison.
                velocityX = Math.abs(velocityX * sheet.k_2 + origin);
                sheet.getClass();
                return velocityX > 0.5F;
            }
            default: {
                float scaled = view.getRight();
                SideSheetBehavior sheet = behavior;
                velocityX = Math.abs(velocityX * sheet.k_2 + scaled);
                sheet.getClass();
                return velocityX > 0.5F;
            }
        }
    }

    @Override
    public final void applyMargins(ViewGroup.MarginLayoutParams layoutParams, int offset, int originalLeftMargin) {
        switch (edge) {
            case 0:
                // Edge 0 restores the given left margin, while the other edge sets rightMargin to
                // m minus offset, e.g. 1080 - 764 = 316; offsets beyond m leave the params
                // untouched.
                if (offset <= behavior.m) {
                    layoutParams.leftMargin = originalLeftMargin;
                    return;
                }
                return;
            default:
                SideSheetBehavior sheet = behavior;
                if (offset <= sheet.m) {
                    layoutParams.rightMargin = sheet.m - offset;
                    return;
                }
                return;
        }
    }

    @Override
    public final int getMarginHeight(ViewGroup.MarginLayoutParams layoutParams) {
        switch (edge) {
            case 0:
                return layoutParams.leftMargin;
            default:
                return layoutParams.rightMargin;
        }
    }

    @Override
    public final float getScrollOffsetAt(int currentOffset) {
        switch (edge) {
            case 0: {
                float maxOffset = getMaxOffset();
                // Linear position between the bounds: with max -316 and min 56, an offset of -130
                // gives 186 / 372 = 0.5. If the bounds are equal, the float division yields
                // infinity or NaN instead of throwing.
                return (currentOffset - maxOffset) / (getMinOffset() - maxOffset);
            }
            default: {
                float limit = behavior.m;
                // Measured from m instead: with m = 1080 and min 764, an offset of 922 gives 158 /
                // 316 = 0.5.
                return (limit - currentOffset) / (limit - getMinOffset());
            }
        }
    }
}
