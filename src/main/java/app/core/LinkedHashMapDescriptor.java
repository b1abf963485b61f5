/*
 * Serial descriptor for LinkedHashMap values, built from key and value descriptors under the
 * kotlin.collections.LinkedHashMap name.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashMapDescriptor extends MapDescriptorBase {
    public LinkedHashMapDescriptor(SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        super("kotlin.collections.LinkedHashMap", keyDescriptor, valueDescriptor, null);
    }
}
