/*
 * Holds the observable state of a paged, time-driven animation: the current r3.DecodedImage, a
 * page index, a raw offset within the page, and a position that getValue exposes. Every value
 * lives in a snapshot state cell or derived provider, so readers recompute when it changes.
 * advanceScroll takes a timestamp in nanoseconds. It turns the time since the previous call into
 * an offset step scaled by velocityMultiplier, and moves pageIndex across whole pages up to
 * pageLimit. setOffset is the only method here that writes position, and it applies grid snapping
 * when snapToGrid is set.
 */
package slider;

import app.util.ComposeUtils;

import V.ComposeUpdater;
import V.MutableStateValue;
import V.StateCell;
import V.StateProvider;

import w.MutatorMutex;

public final class FlingState implements MutableStateValue {
    public final MutatorMutex mutex;
    public final StateCell currentAnimation;
    public final StateCell isDragging;
    public final StateCell isRunning;
    /**
     * Timestamp of the previous advanceScroll call in nanoseconds; Long.MIN_VALUE marks that no
     * frame has been seen yet.
     */
    public final StateCell lastTime;
    public final StateCell offset;
    public final StateProvider offsetFraction;
    public final StateCell pageCount;
    public final StateCell pageIndex;
    /**
     * Offset after optional grid snapping; this, not the raw offset, is what getValue returns.
     */
    public final StateCell position;
    public final StateCell snapToGrid;
    public final StateCell target;
    public final StateProvider velocityMultiplier;
    public final StateCell zoom;

    /**
     * Starts not running, on page 1 of 1, at zoom 1 with offset and position 0 and no animation.
     * Each derived provider gets a LoopHandler with its own case number.
     */
    public FlingState() {
        Boolean bool = Boolean.FALSE;
        this.isRunning = ComposeUpdater.mutableStateOf(bool);
        Integer num = 1;
        this.pageIndex = ComposeUpdater.mutableStateOf(num);
        this.pageCount = ComposeUpdater.mutableStateOf(num);
        this.isDragging = ComposeUpdater.mutableStateOf(bool);
        this.target = ComposeUpdater.mutableStateOf(null);
        this.zoom = ComposeUpdater.mutableStateOf(Float.valueOf(1.0f));
        this.snapToGrid = ComposeUpdater.mutableStateOf(bool);
        this.velocityMultiplier = ComposeUpdater.derivedStateOf(new LoopHandler(this, 1));
        this.currentAnimation = ComposeUpdater.mutableStateOf(null);
        Float f = 0.0f;
        this.offset = ComposeUpdater.mutableStateOf(f);
        this.position = ComposeUpdater.mutableStateOf(f);
        this.lastTime = ComposeUpdater.mutableStateOf(Long.MIN_VALUE);
        this.offsetFraction = ComposeUpdater.derivedStateOf(new LoopHandler(this, 0));
        ComposeUpdater.derivedStateOf(new LoopHandler(this, 2));
        this.mutex = new MutatorMutex();
    }

    /**
     * Returns true when there is no animation or the move stays within pageLimit. When the move
     * would pass pageLimit, it clamps pageIndex to pageLimit, takes the offset from offsetFraction
     * and returns false.
     */
    public static final boolean advanceScroll(FlingState flingState, int pageLimit, long timeNanos) {
        r3.DecodedImage decodedImage = (r3.DecodedImage) flingState.currentAnimation.getValue();
        if (decodedImage == null) {
            return true;
        }
        StateCell stateCell = flingState.lastTime;
        // After a reset, lastTime is Long.MIN_VALUE, so the first call counts zero elapsed time
        // instead of the whole timestamp.
        long longValue = ((Number) stateCell.getValue()).longValue() == Long.MIN_VALUE ? 0L : timeNanos - ((Number) stateCell.getValue()).longValue();
        stateCell.setValue(timeNanos);
        StateCell stateCell2 = flingState.target;
        if (stateCell2.getValue() != null) {
            throw new ClassCastException();
        }
        if (stateCell2.getValue() != null) {
            throw new ClassCastException();
        }

        float floatValue = (longValue / 1000000) / decodedImage.getDuration();
        StateProvider velocityMultipler = flingState.velocityMultiplier;
        // Scaling by velocityMultiplier gives the signed offset step; a negative multiplier moves
        // the offset toward 0 instead of toward 1.
        float floatValue2 = ((Number) velocityMultipler.getValue()).floatValue() * floatValue;

        float offsetMove;

        // offsetMove is how far the new offset would pass the page edge in the direction of
        // travel: below 0 going backward, above 1 going forward. A negative value means it stays
        // inside the page.
        if (((Number) velocityMultipler.getValue()).floatValue() < 0.0f) {
            offsetMove = 0.0f - (((Number) flingState.offset.getValue()).floatValue() + floatValue2);
        } else {
            offsetMove = ((Number) flingState.offset.getValue()).floatValue() + floatValue2 - 1.0f;
        }

        if (offsetMove < 0.0f) {
            // Still inside the page: the old offset is clamped to [0, 1] before the step is added.
            flingState.setOffset(ComposeUtils.coerceInFloat(((Number) flingState.offset.getValue()).floatValue(), 0.0f, 1.0f) + floatValue2);
            return true;
        }
        
        // Example going forward, with offset 0.9 and step 1.35: offsetMove = 0.9 + 1.35 - 1 =
        // 1.25, jumpSteps = 1, pagesToMove = 2, and the new offset is 0.25 two pages further on.
        int jumpSteps = (int) (offsetMove / 1.0f);
        int pagesToMove = jumpSteps + 1;

        if (flingState.getPageIndex() + pagesToMove > pageLimit) {
            flingState.setOffset(flingState.getOffsetFraction());
            flingState.setPageIndex(pageLimit);
            return false;
        } else {
            flingState.setPageIndex(flingState.getPageIndex() + pagesToMove);
            float offsetRemainder = offsetMove - (jumpSteps * 1.0f);
            
            float valueToSet;
            // Backward travel measures the remainder from the far edge, so a remainder of 0.25
            // gives offset 0.75.
            if (((Number) velocityMultipler.getValue()).floatValue() < 0.0f) {
                valueToSet = 1.0f - offsetRemainder;
            } else {
                valueToSet = 0.0f + offsetRemainder;
            }
            
            flingState.setOffset(valueToSet);
            return true;
        }
    }

    public static final void setRunning(FlingState flingState, boolean bool) {
        flingState.isRunning.setValue(bool);
    }

    public final float getOffsetFraction() {
        return ((Number) this.offsetFraction.getValue()).floatValue();
    }

    public final int getPageIndex() {
        return ((Number) this.pageIndex.getValue()).intValue();
    }

    public final void setPageIndex(int i) {
        this.pageIndex.setValue(Integer.valueOf(i));
    }

    @Override
    public final Object getValue() {
        // Exposes the snapped position rather than the raw offset cell.
        return Float.valueOf(((Number) this.position.getValue()).floatValue());
    }

    /**
     * Always stores the raw value in offset first. With snapToGrid on and an animation present, it
     * subtracts f modulo 1 / frameRate before writing position, so position lands on a multiple of
     * that step.
     */
    public final void setOffset(float f) {
        this.offset.setValue(Float.valueOf(f));
        if (((Boolean) this.snapToGrid.getValue()).booleanValue()) {
            r3.DecodedImage decodedImage = (r3.DecodedImage) this.currentAnimation.getValue();
            if (decodedImage != null) {
                f -= f % (1 / decodedImage.frameRate);
            }
        }

        this.position.setValue(Float.valueOf(f));
    }
}
