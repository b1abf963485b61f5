/*
 * A kotlinx.serialization serializer for CheckSkuRequest, which it treats as a structure of two
 * required strings: sku at index 0 and appVersion at index 1. serialize writes both in index
 * order. deserialize reads the values and records which ones it saw in a bit mask, and the
 * CheckSkuRequest constructor checks that mask. INSTANCE is created before the static block runs,
 * so the descriptor can be given the serializer that owns it.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class CheckSkuRequest$$serializer implements GeneratedSerializer<CheckSkuRequest> {
    public static final CheckSkuRequest$$serializer INSTANCE = new CheckSkuRequest$$serializer();
    public static final SerialDescriptor descriptor;

    private CheckSkuRequest$$serializer() {
    }

    static {
        // The last argument, 2, is the element count. The order of the addElement calls fixes the
        // indices that serialize and deserialize use.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.CheckSkuRequest", INSTANCE, 2);
        // Passing false marks the element as required, so input without it fails when the object
        // is built.
        pluginGeneratedSerialDescriptor.addElement("sku", false);
        pluginGeneratedSerialDescriptor.addElement("appVersion", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // There is one serializer per element, in index order, and both are string serializers.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public void serialize(Encoder encoder, CheckSkuRequest checkSkuRequest) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeStringElement(serialDescriptor, 0, checkSkuRequest.sku);
        beginStructure.encodeStringElement(serialDescriptor, 1, checkSkuRequest.appVersion);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public CheckSkuRequest deserialize(Decoder decoder) {
        String sku;
        String appVersion;
        int seen;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // In sequential mode the format supplies the elements in descriptor order, so both are
        // read directly and the mask is set to 3 (bit 1 for sku, bit 2 for appVersion).
        if (beginStructure.decodeSequentially()) {
            sku = beginStructure.decodeStringElement(serialDescriptor, 0);
            appVersion = beginStructure.decodeStringElement(serialDescriptor, 1);
            seen = 3;
        } else {
            sku = null;
            String appVersionValue = null;
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Each call returns the index of the next element present in the input; -1
                // (DECODE_DONE) means the structure has ended.
                int index = beginStructure.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        sku = beginStructure.decodeStringElement(serialDescriptor, 0);
                        // Each value sets its own bit. For example, input holding only sku ends
                        // with a mask of 1, and the constructor then reports appVersion as
                        // missing.
                        seenMask |= 1;
                    } else if (index != 1) {
                        // Any other index ends decoding with UnknownFieldException. This includes
                        // the marker a format returns for an unrecognised name.
                        throw new UnknownFieldException(index);
                    } else {
                        appVersionValue = beginStructure.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                    }
                } else {
                    reading = false;
                }
            }
            appVersion = appVersionValue;
            seen = seenMask;
        }
        // The structure is closed before the object is built, so a missing-field error is raised
        // only after all input has been read.
        beginStructure.endStructure(serialDescriptor);
        return new CheckSkuRequest(seen, sku, appVersion);
    }
}
