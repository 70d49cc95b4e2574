/*
 * Declares the shared ORIGINAL ratio. Unlike the numeric ratios, it passes 0 for both width and
 * height, with defaults 1 and marker 0.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class OriginalRatio extends AspectRatio {
  public static final OriginalRatio ORIGINAL = new OriginalRatio(0, 0, 1, (byte)0);

  public OriginalRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Only the class is checked, so the zero sides play no part in equality.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof OriginalRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1931224868;
  }

  @Override
  public final String toString() {
    return "Original";
  }
}
