/*
 * Maps TakeoutRequestError constants to and from a format's enum encoding by ordinal. The static
 * block builds one EnumDescriptor listing six constant names. serialize writes value.ordinal()
 * against that descriptor, and deserialize uses the decoded ordinal to index
 * TakeoutRequestError.values().
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.EnumDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class TakeoutRequestError$$serializer implements GeneratedSerializer<TakeoutRequestError> {
    public static final TakeoutRequestError$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    private TakeoutRequestError$$serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer[0];
    }

    @Override
    public TakeoutRequestError deserialize(Decoder decoder) {
        // The decoded number is used directly as an array index, so a value outside values()
        // raises ArrayIndexOutOfBoundsException.
        return TakeoutRequestError.values()[decoder.decodeEnum(getDescriptor())];
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        INSTANCE = new TakeoutRequestError$$serializer();
        // The names must be added in the enum's declaration order, because one ordinal picks both
        // the name in this descriptor and the constant in values(); the count 6 matches the six
        // calls.
        EnumDescriptor enumSerialDescriptor = new EnumDescriptor("dralalio.launcher.backend.model.common.TakeoutRequestError", 6);
        enumSerialDescriptor.addElement("MISSING_REPORT_ID", false);
        enumSerialDescriptor.addElement("MISSING_TOKEN", false);
        enumSerialDescriptor.addElement("INVALID_TOKEN_FORMAT", false);
        enumSerialDescriptor.addElement("INVALID_TOKEN_VALUE", false);
        enumSerialDescriptor.addElement("TOO_MUCH_CLOCK_DRIFT", false);
        enumSerialDescriptor.addElement("NO_SUCH_REPORT", false);
        descriptor = enumSerialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, TakeoutRequestError value) {
        encoder.encodeEnum(getDescriptor(), value.ordinal());
    }
}
