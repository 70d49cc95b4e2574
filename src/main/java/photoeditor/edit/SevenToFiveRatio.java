/*
 * Declares one shared 7 by 5 ratio, passing width 7, height 5, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class SevenToFiveRatio extends AspectRatio {
  public static final SevenToFiveRatio SEVEN_TO_FIVE = new SevenToFiveRatio(7, 5, 1, (byte)0);

  public SevenToFiveRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof SevenToFiveRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 121062223;
  }

  @Override
  public final String toString() {
    return "SevenToFive";
  }
}
