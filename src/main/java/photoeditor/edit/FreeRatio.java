/*
 * Declares the shared FREE ratio. Unlike the numeric ratios, it passes -1 for both width and
 * height, with defaults 1 and marker 0.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class FreeRatio extends AspectRatio {
  public static final FreeRatio FREE = new FreeRatio(-1, -1, 1, (byte)0);

  public FreeRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Only the class is checked, so the -1 values play no part in equality.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof FreeRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 375431927;
  }

  @Override
  public final String toString() {
    return "Free";
  }
}
