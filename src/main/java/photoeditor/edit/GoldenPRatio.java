/*
 * Declares the portrait golden ratio as 1000 by 1618, the GoldenLRatio sides swapped, with
 * defaults 1 and marker 0.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class GoldenPRatio extends AspectRatio {
  public static final GoldenPRatio GOLDEN_P = new GoldenPRatio(1000, 1618, 1, (byte)0);

  public GoldenPRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality checks only the class, so the hash is a fixed constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof GoldenPRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1205850108;
  }

  @Override
  public final String toString() {
    return "GoldenP";
  }
}
