/*
 * A stateless value type: every RawResId equals every other, and hashCode and toString both report
 * one fixed resource id.
 */
package slider;

public final class RawResId {

    @Override
    public final boolean equals(Object obj) {
        // With no fields to compare, any RawResId counts as equal, which agrees with the constant
        // hashCode.
        if (!(obj instanceof RawResId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(2131755013);
    }

    @Override
    public final String toString() {
        return "RawRes(resId=2131755013)";
    }
}
