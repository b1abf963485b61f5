/*
 * kotlinx.serialization serializer that writes a UUID as a string primitive and parses it back. A
 * single INSTANCE is shared, and the private constructor prevents others. The descriptor names the
 * type with STRING kind, so formats treat the value as a plain string.
 */
package core;

import java.util.UUID;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a UUID as its standard text form, e.g. "123e4567-e89b-12d3-a456-426614174000".
 */
public final class UuidSerializer implements KSerializer<UUID> {
    public static final UuidSerializer INSTANCE = new UuidSerializer();

    private static final SerialDescriptor DESCRIPTOR =
            SerialDescriptorsKt.PrimitiveSerialDescriptor("java.util.UUID", PrimitiveKind.STRING.INSTANCE);

    private UuidSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, UUID value) {
        encoder.encodeString(value.toString());
    }

    @Override
    public UUID deserialize(Decoder decoder) {
        // UUID.fromString throws IllegalArgumentException on malformed text, and that exception
        // propagates out of decoding.
        return UUID.fromString(decoder.decodeString());
    }
}
