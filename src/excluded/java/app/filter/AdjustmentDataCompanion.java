package app.filter;

public final class AdjustmentDataCompanion {

    /**
     * Returns the shared CurveDataSerializer instance, not one specific to this companion.
     */
    public final u9.a_2 serializer() {
        return CurveDataSerializer.INSTANCE;
    }
}
