/*
 * Converts a size held in a mutable state between density-independent units and pixels through the
 * density scope, with kind choosing the direction. Kind 0 reads a ColorValue, converts width and
 * height with toPx and packs them into a PackedVector2. Every other kind reads a PackedVector2,
 * converts each half with toDp and packs the result into a ColorValue.
 */
package app.editor.actions;

import runtime.MutableStateValue;

import packing.FloatPairMath;

import geometry.PackedVector2;

import units.ColorValue;
import units.DensityScope;

import kotlin.jvm.functions.Function0;

public final class SizeFromDpSupplier implements Function0<Object> {
    public final int kind;
    public final DensityScope source;
    public final MutableStateValue state;

    public SizeFromDpSupplier(DensityScope source, MutableStateValue state, int kind) {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                float width = this.source.toPx(ColorValue.getWidth(((ColorValue) this.state.getValue()).packed));
                float height = this.source.toPx(ColorValue.getHeight(((ColorValue) this.state.getValue()).packed));
                // Width goes into the high 32 bits and height into the low 32 bits as raw float
                // bits. Masking the height keeps its sign bit out of the upper half. For example,
                // width 2.0 (0x40000000) and height 1.0 (0x3F800000) give 0x400000003F800000.
                long packed = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
                return new PackedVector2(packed);
            }
            default: {
                PackedVector2 size = (PackedVector2) this.state.getValue();
                // A null state gives 0 for both dimensions instead of throwing. The state is read
                // once per dimension.
                float w = size != null ? this.source.toDp(Float.intBitsToFloat((int) (size.packed >> 32))) : 0.0f;
                PackedVector2 size2 = (PackedVector2) this.state.getValue();
                float h;
                if (size2 != null) {
                    h = this.source.toDp(Float.intBitsToFloat((int) (size2.packed & 4294967295L)));
                } else {
                    h = 0;
                }
                return new ColorValue(FloatPairMath.pack(w, h));
            }
        }
    }
}
