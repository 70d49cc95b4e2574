/*
 * Declares one shared 6 by 4 ratio, passing width 6, height 4, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class SixToFourRatio extends AspectRatio {
  public static final SixToFourRatio SIX_TO_FOUR = new SixToFourRatio(6, 4, 1, (byte)0);

  public SixToFourRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof SixToFourRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1290640360;
  }

  @Override
  public final String toString() {
    return "SixToFour";
  }
}
