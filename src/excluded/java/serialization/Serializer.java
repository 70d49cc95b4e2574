package serialization;

import w9.SerialDescriptor;
import app.ui.exit.Decoder;
import app.ui.exit.Encoder;

/**
 * Implementations read and write one value against the descriptor they return.
 */
public interface Serializer {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
