/*
 * kotlinx.serialization serializer for PurchaseInfoResponse with two elements: expiryTimeMillis as
 * a long at index 0 and paymentState as an int at index 1. Serializing writes both in index order.
 * Deserializing reads them in order when the format supports sequential decoding. Otherwise it
 * loops over element indices and records each field it sees in a bitmask, which is passed to the
 * response constructor together with the values.
 */
package dralalio.launcher.purchase;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PurchaseInfoResponse$$serializer implements GeneratedSerializer<PurchaseInfoResponse> {
    public static final PurchaseInfoResponse$$serializer INSTANCE = new PurchaseInfoResponse$$serializer();
    public static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.purchase.PurchaseInfoResponse", INSTANCE, 2);
        // The second argument false marks the element as not optional, so both elements are
        // required.
        pluginDescriptor.addElement("expiryTimeMillis", false);
        pluginDescriptor.addElement("paymentState", false);
        descriptor = pluginDescriptor;
    }

    private PurchaseInfoResponse$$serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE};
    }


    @Override
    public PurchaseInfoResponse deserialize(Decoder decoder) {
        long expiryTimeMillis;
        int seenFields;
        int paymentState;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Stays 0 when the input has no expiryTimeMillis element.
        long decodedExpiry = 0;
        if (composite.decodeSequentially()) {
            expiryTimeMillis = composite.decodeLongElement(serialDescriptor, 0);
            paymentState = composite.decodeIntElement(serialDescriptor, 1);
            // 3 sets both bits (1 for expiry, 2 for paymentState), since sequential decoding
            // always reads every element.
            seenFields = 3;
        } else {
            int decodedPaymentState = 0;
            seenFields = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE, meaning no elements are left in the
                // structure.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    decodedExpiry = composite.decodeLongElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index != 1) {
                    // Any index other than the two declared ones stops decoding with an exception.
                    throw new UnknownFieldException(index);
                } else {
                    decodedPaymentState = composite.decodeIntElement(serialDescriptor, 1);
                    seenFields |= 2;
                }
            }
            expiryTimeMillis = decodedExpiry;
            paymentState = decodedPaymentState;
        }
        composite.endStructure(serialDescriptor);
        // Example: input holding only paymentState 4 gives seenFields 2, expiryTimeMillis 0 and
        // paymentState 4.
        return new PurchaseInfoResponse(seenFields, expiryTimeMillis, paymentState);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    
    @Override
    public void serialize(Encoder encoder, PurchaseInfoResponse value) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder encoder2 = encoder.beginStructure(serialDescriptor);
        encoder2.encodeLongElement(serialDescriptor, 0, value.expiryTimeMillis);
        encoder2.encodeIntElement(serialDescriptor, 1, value.paymentState);
        encoder2.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // The class has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
