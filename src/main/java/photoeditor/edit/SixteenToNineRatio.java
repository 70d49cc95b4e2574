/*
 * Declares one shared 16 by 9 ratio, passing width 16, height 9, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class SixteenToNineRatio extends AspectRatio {
  public static final SixteenToNineRatio SIXTEEN_TO_NINE = new SixteenToNineRatio(16, 9, 1, (byte)0);

  public SixteenToNineRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores width and height and checks only the class, so the hash can be a single
   * constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof SixteenToNineRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1109226366;
  }

  @Override
  public final String toString() {
    return "SixteenToNine";
  }
}
