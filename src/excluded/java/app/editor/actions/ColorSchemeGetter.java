/*
 * Returns one color from the owner's scheme on each call, picked by the kind given at
 * construction. The scheme is read at call time, so later changes to it show up.
 */
package app.editor.actions;

import kotlin.jvm.functions.Function0;

public final class ColorSchemeGetter implements Function0<Object> {
    public final int kind;
    public final ImageScaleHolder owner;

    public ColorSchemeGetter(ImageScaleHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 pick primary through surface. Any other kind, including a negative one,
        // falls through to outline.
        switch (this.kind) {
            case 0:
                return this.owner.scheme.primary;
            case 1:
                return this.owner.scheme.secondary;
            case 2:
                return this.owner.scheme.tertiary;
            case 3:
                return this.owner.scheme.background;
            case 4:
                return this.owner.scheme.surface;
        }
        return this.owner.scheme.outline;
    }
}
