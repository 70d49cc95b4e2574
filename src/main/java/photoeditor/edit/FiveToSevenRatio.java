/*
 * Declares one shared 5 by 7 ratio, passing width 5, height 7, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class FiveToSevenRatio extends AspectRatio {
  public static final FiveToSevenRatio FIVE_TO_SEVEN = new FiveToSevenRatio(5, 7, 1, (byte)0);

  public FiveToSevenRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof FiveToSevenRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 368344149;
  }

  @Override
  public final String toString() {
    return "FiveToSeven";
  }
}
