/*
 * Converts a LoginResponse to and from any kotlinx.serialization format as a structure of two
 * string elements, "signInToken" and "err", both of which may hold null. A single shared instance
 * owns a descriptor that fixes each element's name, index and optionality. deserialize and
 * serialize both address elements through that descriptor's indices. deserialize also builds a
 * bitmask of the elements it actually read and hands it to the LoginResponse constructor along
 * with the values.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class LoginResponse$$serializer implements GeneratedSerializer<LoginResponse> {
    /**
     * Shared stateless instance; the private constructor means callers use this rather than
     * creating their own.
     */
    public static final LoginResponse$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override // core.GeneratedSerializer
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    private LoginResponse$$serializer() {
    }

    static {
        LoginResponse$$serializer serializer = new LoginResponse$$serializer();
        // INSTANCE is assigned before the descriptor is built because the descriptor constructor
        // is given this same serializer object.
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.LoginResponse", serializer, 2);
        // Index 0 is marked required even though childSerializers gives it a nullable string
        // serializer, so the key must be present but its value may be null.
        generatedDescriptor.addElement("signInToken", false);
        generatedDescriptor.addElement("err", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // core.GeneratedSerializer
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Slot order must match the descriptor indices: slot 0 is signInToken and slot 1 is err.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public LoginResponse deserialize(Decoder decoder) {
        int mask;
        String signInToken;
        String err;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        // In sequential mode the format supplies every element in index order, so both are read
        // directly and no index loop is needed.
        if (input.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            signInToken = (String) input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
            err = (String) input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
            // 3 is binary 11, marking both elements as read.
            mask = 3;
        } else {
            String readErr = null;
            int readMask = 0;
            String readSignInToken = null;
            boolean reading = true;
            while (reading) {
                int elementIndex = input.decodeElementIndex(desc);
                // -1 is the library's end-of-structure marker; keys can arrive in any order, and
                // only the ones seen set bits in readMask.
                if (elementIndex == -1) {
                    reading = false;
                } else if (elementIndex == 0) {
                    // The value read so far is passed as the previous value, so a repeated key
                    // replaces the earlier read rather than failing; bit 1 records that index 0
                    // was present.
                    readSignInToken = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, readSignInToken);
                    readMask |= 1;
                } else if (elementIndex != 1) {
                    // Any index other than 0, 1 or -1 is rejected with UnknownFieldException.
                    throw new UnknownFieldException(elementIndex);
                } else {
                    readErr = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, readErr);
                    readMask |= 2;
                }
            }
            signInToken = readSignInToken;
            err = readErr;
            mask = readMask;
        }
        input.endStructure(desc);
        // For example, input holding only "signInToken" leaves readErr null and readMask at 1.
        return new LoginResponse(mask, signInToken, err);
    }

    @Override
    public void serialize(Encoder encoder, LoginResponse value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // signInToken is written unconditionally, including when it is null, because it has no
        // optional flag.
        output.encodeNullableSerializableElement(desc, 0, stringSerializer, value.signInToken);
        // "err" is optional: written only when it differs from its default or defaults are encoded
        if (output.shouldEncodeElementDefault(desc, 1) || value.err != null) {
            output.encodeNullableSerializableElement(desc, 1, stringSerializer, value.err);
        }
        output.endStructure(desc);
    }
}
