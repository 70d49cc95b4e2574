/*
 * Serializable pair of floats with value equality. The three-argument constructor is the
 * deserialization path and checks a bitmask of decoded fields before assigning. The two-argument
 * constructor is for direct construction, and the companion hands out the matching serializer.
 */
package app.filter;

@kotlinx.serialization.Serializable
public final class
HueData {
    public static final HueDataCompanion Companion;

    static {
        Companion = new HueDataCompanion();
    }

    public final float value1;
    public final float value2;

        /**
         * seenBits has one bit per decoded field, and both low bits must be set. For example,
         * seenBits 1 gives 1 & 3 = 1, not 3, so a missing-field exception is raised using
         * HueDataSerializer's descriptor.
         */
        public HueData(final float value1, final float value2, final int seenBits) {
            // both properties must be present in the serialized form
            if (3 != (seenBits & 3)) {
                kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenBits, 3, HueDataSerializer.INSTANCE.getDescriptor());
                throw null;
            } else {
                this.value1 = value1;
                this.value2 = value2;
            }
        }

        public HueData(final float value1, final float value2) {
            this.value1 = value1;
            this.value2 = value2;
        }

        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof HueData)) {
                return false;
            } else {
                HueData other = (HueData) o;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0.
                // Float.hashCode follows the same rules, so equal objects also hash alike.
                if (Float.compare(value1, other.value1) != 0) {
                    return false;
                } else {
                    return Float.compare(value2, other.value2) == 0;
                }
            }
        }

        public int hashCode() {
            int result = Float.hashCode(value1);
            return result * 31 + Float.hashCode(value2);
        }

        public String toString() {
            return "HueData(value1=" + value1 + ", value2=" + value2 + ")";
        }

    }
