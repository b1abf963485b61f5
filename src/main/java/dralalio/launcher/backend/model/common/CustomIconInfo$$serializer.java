/*
 * Converts CustomIconInfo to and from any kotlinx.serialization format as a structure of five
 * string elements. One shared instance holds a static descriptor that names the elements by index.
 * serialize writes the fields in that index order. deserialize reads them either in one fixed pass
 * or in whatever order the decoder reports indexes, setting one bit in a mask for each element it
 * reads. The mask goes to CustomIconInfo's mask-taking constructor, which rejects the result
 * unless all five bits are set.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class CustomIconInfo$$serializer implements GeneratedSerializer<CustomIconInfo> {

    private CustomIconInfo$$serializer() {}

    /**
     * Declared ahead of the static block, so INSTANCE is already set when the block passes it to
     * the descriptor as the owning serializer.
     */
    public static final CustomIconInfo$$serializer INSTANCE = new CustomIconInfo$$serializer();

    public static final SerialDescriptor descriptor;

    // Serial names of the fields, in element index order.
    static {
        // The last argument, 5, is the element count and has to match the five addElement calls;
        // each false marks its element as required, not optional.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.CustomIconInfo", INSTANCE, 5);
        builder.addElement("appPackageName", false);
        builder.addElement("appClassName", false);
        builder.addElement("iconIPPN", false);
        builder.addElement("iconResourceName", false);
        builder.addElement("launcherIPPN", false);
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
        // One serializer per element, listed in the same index order as the descriptor; all five
        // are strings.
        StringSerializer strSer = StringSerializer.INSTANCE;
        return new KSerializer[] { strSer, strSer, strSer,
                strSer, strSer };
    }

    @Override
    public CustomIconInfo deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(desc);
        // Bit i is set once element i is decoded, so a complete object ends with 0x1f (31).
        int bitMask0 = 0;
        String appPackageName = null;
        String appClassName = null;
        String iconIPPN = null;
        String iconResourceName = null;
        String launcherIPPN = null;
        // When the decoder promises every element in index order, each one is read directly and
        // the mask is set to 31 without tracking.
        if (dec.decodeSequentially()) {
            appPackageName = dec.decodeStringElement(desc, 0);
            appClassName = dec.decodeStringElement(desc, 1);
            iconIPPN = dec.decodeStringElement(desc, 2);
            iconResourceName = dec.decodeStringElement(desc, 3);
            launcherIPPN = dec.decodeStringElement(desc, 4);
            bitMask0 = 31;
        } else {
            boolean notDone = true;
            while (notDone) {
                // -1 is the decoder's end-of-structure signal and ends the loop; indexes 0 to 4
                // select a field, and any other index throws UnknownFieldException. For example,
                // input holding only appPackageName and appClassName leaves the mask at 0x03.
                int idx = dec.decodeElementIndex(desc);
                switch (idx) {
                    case -1:
                        notDone = false;
                        break;
                    case 0:
                        appPackageName = dec.decodeStringElement(desc, 0);
                        bitMask0 |= 0x01;
                        break;
                    case 1:
                        appClassName = dec.decodeStringElement(desc, 1);
                        bitMask0 |= 0x02;
                        break;
                    case 2:
                        iconIPPN = dec.decodeStringElement(desc, 2);
                        bitMask0 |= 0x04;
                        break;
                    case 3:
                        iconResourceName = dec.decodeStringElement(desc, 3);
                        bitMask0 |= 0x08;
                        break;
                    case 4:
                        launcherIPPN = dec.decodeStringElement(desc, 4);
                        bitMask0 |= 0x10;
                        break;
                    default:
                        throw new UnknownFieldException(idx);
                }
            }
        }
        // The structure is closed before the object is built, so it is already closed if the
        // constructor then throws.
        dec.endStructure(desc);
        // Fields that never arrived are still null here; the constructor's mask check reports them
        // instead of letting them through.
        return new CustomIconInfo(bitMask0, appPackageName, appClassName, iconIPPN,
                iconResourceName, launcherIPPN);
    }

    @Override
    public void serialize(Encoder encoder, CustomIconInfo obj) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder encoder2 = encoder.beginStructure(desc);
        encoder2.encodeStringElement(desc, 0, obj.appPackageName);
        encoder2.encodeStringElement(desc, 1, obj.appClassName);
        encoder2.encodeStringElement(desc, 2, obj.iconIPPN);
        encoder2.encodeStringElement(desc, 3, obj.iconResourceName);
        encoder2.encodeStringElement(desc, 4, obj.launcherIPPN);
        encoder2.endStructure(desc);
    }
}
