/*
 * Declares one shared 10 by 8 ratio, passing width 10, height 8, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class TenToEightRatio extends AspectRatio {
  public static final TenToEightRatio TEN_TO_EIGHT = new TenToEightRatio(10, 8, 1, (byte)0);

  public TenToEightRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof TenToEightRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1133841474;
  }

  @Override
  public final String toString() {
    return "TenToEight";
  }
}
