/*
 * Implements a single callback method whose body takes no action, and keeps an integer variant
 * fixed at construction.
 */
package app.ads;

import V.J_2;

public final class NoOpAdListener implements J_2 {
    public final int variant;

    public NoOpAdListener(int i) {
        this.variant = i;
    }

    @Override
    public final void a() {
        int i = this.variant;
    }

    private final void emptyFirst() {
    }

    private final void emptySecond() {
    }
}
