/*
 * Converts DailyTemperatures to and from a kotlinx.serialization format as a structure of six
 * float elements: day, min, max, night, eve and morn. The shared instance holds a static
 * descriptor that names these elements by index. serialize writes the fields in that order.
 * deserialize reads them either in one fixed pass or in whatever order the decoder reports
 * indexes, setting one bit per element read. The decoded floats and the mask are then passed
 * together to a DailyTemperatures constructor.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class DailyTemperatures$$serializer implements GeneratedSerializer<DailyTemperatures> {

    private DailyTemperatures$$serializer() {}

    /**
     * Declared ahead of the static block, so it is already set when passed to the descriptor as
     * the owning serializer.
     */
    public static final DailyTemperatures$$serializer INSTANCE = new DailyTemperatures$$serializer();

    public static final SerialDescriptor descriptor;

    // Serial names of the fields, in element index order.
    static {
        // 6 is the element count and has to match the six addElement calls; each false marks its
        // element as required.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.DailyTemperatures", INSTANCE, 6);
        builder.addElement("day", false);
        builder.addElement("min", false);
        builder.addElement("max", false);
        builder.addElement("night", false);
        builder.addElement("eve", false);
        builder.addElement("morn", false);
        descriptor = builder;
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
        // One shared float serializer for each of the six elements, in descriptor index order.
        FloatSerializer fltSer = FloatSerializer.INSTANCE;
        return new KSerializer[] { fltSer, fltSer, fltSer,
                fltSer, fltSer, fltSer };
    }

    @Override
    public DailyTemperatures deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(desc);
        // The floats start at 0.0f, so an element absent from the input stays 0.0f here; the mask,
        // not the value, records whether it was read.
        int bitMask0 = 0;
        float day = 0.0f;
        float min = 0.0f;
        float max = 0.0f;
        float night = 0.0f;
        float eve = 0.0f;
        float morn = 0.0f;
        // Sequential mode reads all six elements in index order and sets the mask to 63 (0x3f,
        // bits 0 to 5) directly.
        if (dec.decodeSequentially()) {
            day = dec.decodeFloatElement(desc, 0);
            min = dec.decodeFloatElement(desc, 1);
            max = dec.decodeFloatElement(desc, 2);
            night = dec.decodeFloatElement(desc, 3);
            eve = dec.decodeFloatElement(desc, 4);
            morn = dec.decodeFloatElement(desc, 5);
            bitMask0 = 63;
        } else {
            boolean notDone = true;
            while (notDone) {
                // -1 ends the loop, and any other unlisted index throws UnknownFieldException.
                // Indexes 0 to 5 select a field and set bit 1 shifted by the index; for example,
                // night at index 3 sets 0x08.
                int idx = dec.decodeElementIndex(desc);
                switch (idx) {
                    case -1:
                        notDone = false;
                        break;
                    case 0:
                        day = dec.decodeFloatElement(desc, 0);
                        bitMask0 |= 0x01;
                        break;
                    case 1:
                        min = dec.decodeFloatElement(desc, 1);
                        bitMask0 |= 0x02;
                        break;
                    case 2:
                        max = dec.decodeFloatElement(desc, 2);
                        bitMask0 |= 0x04;
                        break;
                    case 3:
                        night = dec.decodeFloatElement(desc, 3);
                        bitMask0 |= 0x08;
                        break;
                    case 4:
                        eve = dec.decodeFloatElement(desc, 4);
                        bitMask0 |= 0x10;
                        break;
                    case 5:
                        morn = dec.decodeFloatElement(desc, 5);
                        bitMask0 |= 0x20;
                        break;
                    default:
                        throw new UnknownFieldException(idx);
                }
            }
        }
        // The structure is closed before the constructor runs, whatever the mask holds.
        dec.endStructure(desc);
        return new DailyTemperatures(bitMask0, day, min, max, night,
                eve, morn);
    }

    @Override
    public void serialize(Encoder encoder, DailyTemperatures obj) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder encoder2 = encoder.beginStructure(desc);
        // Writes follow descriptor indexes 0 to 5, the same order that childSerializers lists.
        encoder2.encodeFloatElement(desc, 0, obj.day);
        encoder2.encodeFloatElement(desc, 1, obj.min);
        encoder2.encodeFloatElement(desc, 2, obj.max);
        encoder2.encodeFloatElement(desc, 3, obj.night);
        encoder2.encodeFloatElement(desc, 4, obj.eve);
        encoder2.encodeFloatElement(desc, 5, obj.morn);
        encoder2.endStructure(desc);
    }
}
