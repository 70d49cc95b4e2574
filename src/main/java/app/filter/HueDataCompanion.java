/*
 * Companion whose serializer() returns the HueDataSerializer singleton as its KSerializer.
 */
package app.filter;

public final class HueDataCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return HueDataSerializer.INSTANCE;
    }
}
