/*
 * Decodes values keyed by tags, leaving subclasses to turn a tag into a value of a given type.
 * Element calls build the tag with getTag and decode it at once. Serializable elements instead
 * push the tag, let the deserializer's untagged decodeX calls pop it, and use tagConsumed so the
 * stack ends each element as it began.
 */
package app.core;

import java.util.ArrayList;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public abstract class TaggedDecoder<Tag> implements Decoder, ElementDecoder {
    /**
     * Tags pushed for serializable elements that are still open; the last entry is the tag the
     * next untagged decode will use.
     */
    public final ArrayList<Tag> tagStack = new ArrayList<>();
    /**
     * Set by every pop and cleared when a serializable element finishes, so it records whether the
     * current element's tag was taken.
     */
    public boolean tagConsumed;

    @Override
    public abstract boolean decodeNotNullMark();

    public abstract boolean decodeBooleanValue(Tag tag);
    public abstract byte decodeByteValue(Tag tag);
    public abstract short decodeShortValue(Tag tag);
    public abstract int decodeIntValue(Tag tag);
    public abstract long decodeLongValue(Tag tag);
    public abstract float decodeFloatValue(Tag tag);
    public abstract double decodeDoubleValue(Tag tag);
    public abstract char decodeCharValue(Tag tag);
    public abstract String decodeStringValue(Tag tag);
    public abstract int decodeEnumValue(Tag tag, SerialDescriptor enumDescriptor);

    @Override
    public boolean decodeSequentially() {
        return false;
    }

    @Override
    public abstract <T> T decodeSerializableValue(Deserializer<T> deserializer);

    public abstract Decoder decodeInlineDecoder(Tag tag, SerialDescriptor inlineDescriptor);

    public abstract Tag getTag(SerialDescriptor serialDescriptor, int index);

    public final Tag currentTag() {
        return ListUtils.last(tagStack);
    }

    public final Tag popTag() {
        // Removes the last tag, so tags leave in the reverse order they were pushed.
        Tag tag = tagStack.remove(StdlibUtils.lastIndex(tagStack));
        // Tells element decoding that the pushed tag has already been taken.
        tagConsumed = true;
        return tag;
    }

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        // Returns -1 for every descriptor unless a subclass overrides it.
        return -1;
    }

    @Override
    public final <T> T decodeSerializableElement(SerialDescriptor serialDescriptor, int index, Deserializer<T> deserializer, T previousValue) {
        Tag tag = getTag(serialDescriptor, index);
        tagStack.add(tag);
        // Example: for element 2 getTag yields T and pushes it; if the deserializer calls
        // decodeInt, popTag takes T and sets tagConsumed, so no second pop happens here.
        T value = (T) decodeSerializableValue(deserializer);
        // Drop the tag if decoding the value did not take it.
        if (!tagConsumed) {
            popTag();
        }
        // Reset so the next element starts with the flag clear; without this a later element would
        // leave its tag on the stack.
        tagConsumed = false;
        return value;
    }

    @Override
    public final boolean decodeBoolean() {
        // Takes the tag pushed by the enclosing serializable element, so these untagged calls
        // belong inside that element's value decoding.
        return decodeBooleanValue(popTag());
    }

    @Override
    public final boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        // Element variants pass the tag straight through and leave tagStack and tagConsumed
        // untouched.
        return decodeBooleanValue(getTag(descriptor, index));
    }

    @Override
    public final byte decodeByte() {
        return decodeByteValue(popTag());
    }

    @Override
    public final short decodeShort() {
        return decodeShortValue(popTag());
    }

    @Override
    public final int decodeInt() {
        return decodeIntValue(popTag());
    }

    @Override
    public final long decodeLong() {
        return decodeLongValue(popTag());
    }

    @Override
    public final float decodeFloat() {
        return decodeFloatValue(popTag());
    }

    @Override
    public final double decodeDouble() {
        return decodeDoubleValue(popTag());
    }

    @Override
    public final char decodeChar() {
        return decodeCharValue(popTag());
    }

    @Override
    public final byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return decodeByteValue(getTag(descriptor, index));
    }

    @Override
    public final short decodeShortElement(SerialDescriptor descriptor, int index) {
        return decodeShortValue(getTag(descriptor, index));
    }

    @Override
    public final int decodeIntElement(SerialDescriptor descriptor, int index) {
        return decodeIntValue(getTag(descriptor, index));
    }

    @Override
    public final long decodeLongElement(SerialDescriptor descriptor, int index) {
        return decodeLongValue(getTag(descriptor, index));
    }

    @Override
    public final float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return decodeFloatValue(getTag(descriptor, index));
    }

    @Override
    public final double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return decodeDoubleValue(getTag(descriptor, index));
    }

    @Override
    public final char decodeCharElement(SerialDescriptor descriptor, int index) {
        return decodeCharValue(getTag(descriptor, index));
    }

    @Override
    public final String decodeStringElement(SerialDescriptor descriptor, int index) {
        return decodeStringValue(getTag(descriptor, index));
    }

    @Override
    public final int decodeEnum(SerialDescriptor enumDescriptor) {
        return decodeEnumValue(popTag(), enumDescriptor);
    }

    @Override
    public final Decoder decodeInline(SerialDescriptor inlineDescriptor) {
        // The tag is popped here, so the returned decoder gets it and the stack no longer holds
        // it.
        return decodeInlineDecoder(popTag(), inlineDescriptor);
    }

    @Override
    public final String decodeString() {
        return decodeStringValue(popTag());
    }

    @Override
    public final Void decodeNull() {
        // Pops nothing; when a null is decoded this way the enclosing element call removes the tag
        // itself.
        return null;
    }

    @Override
    public final <T> T decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int index, Deserializer<T> deserializer, T previousValue) {
        Tag tag = getTag(serialDescriptor, index);
        tagStack.add(tag);
        // decodeNotNullMark runs with the element's tag on top of the stack, readable through
        // currentTag; when it returns false the deserializer is skipped and the tag is popped
        // below.
        T value = decodeNotNullMark() ? (T) decodeSerializableValue(deserializer) : null;
        if (!tagConsumed) {
            popTag();
        }
        tagConsumed = false;
        return value;
    }
}
