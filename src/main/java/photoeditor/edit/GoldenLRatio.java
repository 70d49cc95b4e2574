/*
 * Declares the landscape golden ratio as 1618 by 1000, a width 1.618 times the height, with
 * defaults 1 and marker 0.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class GoldenLRatio extends AspectRatio {
  public static final GoldenLRatio GOLDEN_L = new GoldenLRatio(1618, 1000, 1, (byte)0);

  public GoldenLRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality checks only the class, so the hash is a fixed constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof GoldenLRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1205850104;
  }

  @Override
  public final String toString() {
    return "GoldenL";
  }
}
