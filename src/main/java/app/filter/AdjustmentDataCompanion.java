/*
 * Companion whose serializer() returns the CurveDataSerializer singleton as its KSerializer.
 */
package app.filter;

public final class AdjustmentDataCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return CurveDataSerializer.INSTANCE;
    }
}
