/*
 * Reads and writes LoginRequest values through kotlinx.serialization as four string keys. The keys
 * purchaseToken, sku and deviceId are required, and oldToken is optional and nullable. Decoding
 * gathers the strings and a bit mask of the keys it saw, then passes both to the constructor.
 * Encoding writes the three required strings each time, and writes oldToken only when it is
 * non-null or the format asks for defaults.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class LoginRequest$$serializer implements GeneratedSerializer<LoginRequest> {
    public static final LoginRequest$$serializer INSTANCE;

    public static final SerialDescriptor descriptor;

    static {
        LoginRequest$$serializer loginrequest$$serializer = new LoginRequest$$serializer();
        INSTANCE = loginrequest$$serializer;
        PluginGeneratedSerialDescriptor plugingeneratedserialdescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.LoginRequest", loginrequest$$serializer, 4);
        // The false flags make the first three keys required; only oldToken is marked optional.
        plugingeneratedserialdescriptor.addElement("purchaseToken", false);
        plugingeneratedserialdescriptor.addElement("sku", false);
        plugingeneratedserialdescriptor.addElement("deviceId", false);
        plugingeneratedserialdescriptor.addElement("oldToken", true);
        descriptor = plugingeneratedserialdescriptor;
    }

    private LoginRequest$$serializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // getNullable wraps the string serializer for oldToken, so index 3 accepts null while
        // indices 0 to 2 use the plain serializer.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public LoginRequest deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // All four start null, so a key absent from the input reaches the constructor as null with
        // its mask bit clear.
        String purchaseToken = null;
        String sku = null;
        String deviceId = null;
        String oldToken = null;
        // bit set of the fields that were read
        int presentMask = 0;
        // Sequential mode reads the four elements in order and sets the mask to 15, binary 1111.
        if (beginStructure.decodeSequentially()) {
            purchaseToken = beginStructure.decodeStringElement(descriptor2, 0);
            sku = beginStructure.decodeStringElement(descriptor2, 1);
            deviceId = beginStructure.decodeStringElement(descriptor2, 2);
            oldToken = beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, null);
            presentMask = 15;
        } else {
            boolean decoding = true;
            // Otherwise index i sets bit 1 << i, -1 stops the loop, and any index above 3 throws
            // UnknownFieldException. A body holding only purchaseToken and deviceId gives 1 | 4 =
            // 5.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    purchaseToken = beginStructure.decodeStringElement(descriptor2, 0);
                    presentMask |= 1;
                } else if (decodeElementIndex == 1) {
                    sku = beginStructure.decodeStringElement(descriptor2, 1);
                    presentMask |= 2;
                } else if (decodeElementIndex == 2) {
                    deviceId = beginStructure.decodeStringElement(descriptor2, 2);
                    presentMask |= 4;
                } else if (decodeElementIndex != 3) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    // oldToken goes through the nullable decoding call, so an explicit null in the
                    // input stays null but still sets bit 8.
                    oldToken = beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, oldToken);
                    presentMask |= 8;
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        return new LoginRequest(presentMask, purchaseToken, sku, deviceId, oldToken);
    }

    @Override
    public void serialize(Encoder encoder, LoginRequest loginRequest) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // The three required strings are written without a null check, so the encoder receives
        // them as they are.
        beginStructure.encodeStringElement(descriptor2, 0, loginRequest.purchaseToken);
        beginStructure.encodeStringElement(descriptor2, 1, loginRequest.sku);
        beginStructure.encodeStringElement(descriptor2, 2, loginRequest.deviceId);
        // A null oldToken is left out unless defaults are requested. Reading that output back
        // gives null with bit 8 clear, the same value as an explicit null but a different mask.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || loginRequest.oldToken != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, loginRequest.oldToken);
        }
        beginStructure.endStructure(descriptor2);
    }
}
