/*
 * An immutable width and height pair. Its max fields copy the constructor arguments unchanged, and
 * equals, hashCode and toString read only those max fields.
 */
package app.aspect;

public final class Size2 {

    public final int width;
    public final int height;

    public final int maxWidth;
    public final int maxHeight;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
        this.maxWidth = width;
        this.maxHeight = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size2 that)) return false;

        // maxWidth and maxHeight always equal width and height here, so this compares the original
        // dimensions.
        if (this.maxWidth != that.maxWidth) return false;
        return this.maxHeight == that.maxHeight;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a 4 by 3 size hashes to 31*4+3 = 127.
        return (31 * Integer.hashCode(this.maxWidth)) + Integer.hashCode(this.maxHeight);
    }

    @Override
    public final String toString() {
        return "Max(w=" + this.maxWidth + ", h=" + this.maxHeight + ')';
    }
}
