/*
 * Encodes and decodes byte arrays one element at a time, using ByteCodec for each element through
 * the PrimitiveArrayCodec base. Decoding appends each decoded byte to a ByteArrayBuilder. Encoding
 * hands the first size entries of a byte[] to the encoder along with their indexes.
 */
package app.core;

public final class ByteArrayCodec extends PrimitiveArrayCodec {
    public static final ByteArrayCodec INSTANCE = new ByteArrayCodec();

    public ByteArrayCodec() {
        super(ByteCodec.INSTANCE);
    }

    @Override
    public void writeElement(StructureDecoder decoder, int index, Object value, boolean duplicate) {
        final ByteArrayBuilder builder = (ByteArrayBuilder)value;
        byte element = decoder.decodeByteElement(descriptor, index);
        // Room for one more byte is requested before the store at position, and position then
        // advances by one.
        ArrayBuilderBase.ensureCapacityDefault(builder, 0, 1, null);
        builder.buffer[builder.position++] = element;
    }

    @Override
    public Object newEmptyArray() {
        return new byte[0];
    }

    @Override
    public int getSize(Object value) {
        return ((byte[])value).length;
    }

    @Override
    public void writeElements(StructureEncoder encoder, Object vararg, int size) {
        final byte[] array = (byte[])vararg;
        // The loop is bounded by size, not array.length, so size must not exceed the array length
        // or the indexing throws.
        for (int i = 0; i < size; i++) {
            encoder.encodeByteElement(descriptor, i, array[i]);
        }
    }

    @Override
    public Object toBuilder(Object vararg) {
        return new ByteArrayBuilder((byte[])vararg);
    }
}
