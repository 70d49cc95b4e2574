/*
 * Declares one shared 1 by 1 ratio, passing width 1, height 1, defaults 1 and marker 0 to
 * AspectRatio.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public final class OneToOneRatio extends AspectRatio {
  public static final OneToOneRatio ONE_TO_ONE = new OneToOneRatio(1, 1, 1, (byte)0);

  public OneToOneRatio(int width, int height, int defaults, byte marker) {
    super(width, height, defaults, marker);
  }

  /**
   * Equality ignores the sides and checks only the class, so the hash can be a single constant.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof OneToOneRatio)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1318186448;
  }

  @Override
  public final String toString() {
    return "OneToOne";
  }
}
