/*
 * Converts PurchaseInfoRequest to and from any kotlinx.serialization format as a structure with
 * two required string elements: sku at index 0 and purchaseToken at index 1. The static block
 * builds the single INSTANCE and the descriptor once. serialize and deserialize each open a
 * structure against that descriptor, handle elements by index, and close it with endStructure. On
 * reading, a bitmask records which elements arrived, and the constructor receives it along with
 * the values.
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

public final class PurchaseInfoRequest$$serializer implements GeneratedSerializer<PurchaseInfoRequest> {
    public static final PurchaseInfoRequest$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    private PurchaseInfoRequest$$serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array positions follow the descriptor's element indices, so slot 0 serves sku and slot 1
        // serves purchaseToken; the same string serializer fills both.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public PurchaseInfoRequest deserialize(Decoder decoder) {
        int seen;
        String sku;
        String purchaseToken;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder decoderBeginStructure = decoder.beginStructure(desc);
        // When the decoder promises every element in index order, both strings are read straight
        // through and the mask is set to 3 (binary 11, both present).
        if (decoderBeginStructure.decodeSequentially()) {
            sku = decoderBeginStructure.decodeStringElement(desc, 0);
            purchaseToken = decoderBeginStructure.decodeStringElement(desc, 1);
            seen = 3;
        } else {
            sku = null;
            purchaseToken = null;
            seen = 0;
            boolean reading = true;
            while (reading) {
                // Yields the index of the next element found in the input, or -1 when the
                // structure has no more, so keys may arrive in any order.
                int index = decoderBeginStructure.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    sku = decoderBeginStructure.decodeStringElement(desc, 0);
                    // Each element owns one bit. If the input holds only purchaseToken, the loop
                    // ends with seen equal to 2 and sku still null.
                    seen |= 1;
                } else if (index == 1) {
                    purchaseToken = decoderBeginStructure.decodeStringElement(desc, 1);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Closing the structure only after all reads lets the decoder finish its input before the
        // object is built.
        decoderBeginStructure.endStructure(desc);
        return new PurchaseInfoRequest(seen, sku, purchaseToken);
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
        PurchaseInfoRequest$$serializer purchaseInfoRequest$$serializer = new PurchaseInfoRequest$$serializer();
        INSTANCE = purchaseInfoRequest$$serializer;
        // The element count 2 must match the addElement calls below, and their order must match
        // the indices used in serialize and deserialize; the false flag marks each element as not
        // optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.PurchaseInfoRequest", purchaseInfoRequest$$serializer, 2);
        pluginGeneratedSerialDescriptor.addElement("sku", false);
        pluginGeneratedSerialDescriptor.addElement("purchaseToken", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, PurchaseInfoRequest purchaseInfoRequest) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder encoderBeginStructure = encoder.beginStructure(desc);
        // Elements are written in index order, so a sequential decoder reads them back in the same
        // order.
        encoderBeginStructure.encodeStringElement(desc, 0, purchaseInfoRequest.sku);
        encoderBeginStructure.encodeStringElement(desc, 1, purchaseInfoRequest.purchaseToken);
        encoderBeginStructure.endStructure(desc);
    }
}
