/*
 * Declares one shared 9 by 16 ratio, passing width 9, height 16, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class NineToSixteenRatio extends AspectRatio {
  public static final NineToSixteenRatio NINE_TO_SIXTEEN = new NineToSixteenRatio(9, 16, 1, (byte)0);

  public NineToSixteenRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof NineToSixteenRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1051698948;
  }

  @Override
  public final String toString() {
    return "NineToSixteen";
  }
}
