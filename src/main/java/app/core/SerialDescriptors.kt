/*
 * Helpers that turn an optional descriptor list into an array and collect a descriptor's element
 * names.
 */
package app.core

import kotlinx.serialization.descriptors.SerialDescriptor

private val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

/**
 * Null and empty lists share one empty array, so no new array is allocated.
 */
fun List<SerialDescriptor>?.toDescriptorArray(): Array<SerialDescriptor> =
    if (this.isNullOrEmpty()) EMPTY_DESCRIPTORS else this.toTypedArray()

fun SerialDescriptor.getSerialElementNames(): Set<String> =
    if (this is GeneratedDescriptor) {
        this.elementNames
    } else {
        // Duplicate names collapse into one entry.
        HashSet<String>(elementsCount).also { set ->
            repeat(elementsCount) {
                set.add(getElementName(it))
            }
        }
    }
