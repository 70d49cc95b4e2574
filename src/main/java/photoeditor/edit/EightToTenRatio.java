/*
 * Declares one shared 8 by 10 ratio, passing width 8, height 10, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class EightToTenRatio extends AspectRatio {
  public static final EightToTenRatio EIGHT_TO_TEN = new EightToTenRatio(8, 10, 1, (byte)0);

  public EightToTenRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof EightToTenRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1735680866;
  }

  @Override
  public final String toString() {
    return "EightToTen";
  }
}
