package app.filter;

public final class HueDataCompanion {

    /**
     * Always hands back the single shared HueDataSerializer instance.
     */
    public final u9.a_2 serializer() {
        return HueDataSerializer.INSTANCE;
    }
}
