/*
 * Serializes String values for kotlinx.serialization through one shared instance. serialize writes
 * with encodeString, deserialize reads with decodeString, and the descriptor is a primitive named
 * kotlin.String of string kind.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializer implements KSerializer {

    public static final StringSerializer instance = new StringSerializer();

    public static final SerialDescriptor descriptor = new PrimitiveDescriptor("kotlin.String",
            PrimitiveKinds$StringKind.instance);

    @Override
    public SerialDescriptor getDescriptor() { return descriptor; }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value that is not a String throws ClassCastException.
        encoder.encodeString((String) value);
    }

    @Override
    public Object deserialize(Decoder decoder) { return decoder.decodeString(); }

}
