/*
 * Walks a MapType as an alternating sequence of keys and values for kotlinx serialization. The
 * constructor snapshots the key set into a list and sets the element count to twice its size.
 * decodeElementIndex then advances position, encodeString uses it to choose an encoder, and
 * getElementName maps each index back to its key.
 */
package app.core;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class StringMapEncoder extends AbstractEncoder {

    public final MapType map;
    public final List<String> keys;
    public final int size;

    public int position;

    public StringMapEncoder(JsonCodec json, MapType map) {
        super(json, map, null, null, 12);
        this.map = map;
        keys = ListUtils.toList(map.keySet());
        size = 2 * keys.size();
        // Starting at -1 makes the first decodeElementIndex call return 0.
        position = -1;
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {}

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        // For example, two keys give size 4, so successive calls return 0, 1, 2 and 3, then -1.
        if (position < size - 1) {
            position++;
            return position;
        }
        // no elements left
        return -1;
    }

    // even positions are keys, odd positions the values of those keys
    @Override
    public Encoder encodeString(String value) {
        return position % 2 == 0 ? new ValueEncoder(value, true) : MapUtils.createMapEncoder(map, value);
    }

    @Override
    public String getElementName(SerialDescriptor descriptor, int index) {
        // Indices 2 and 3 both map to keys[1], which pairs each value with its key.
        int keyIndex = index / 2;
        return keys.get(keyIndex);
    }

    @Override
    public Encoder getMap() {
        return map;
    }

    @Override
    public MapType getMapValues() {
        return map;
    }
}
