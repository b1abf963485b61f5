package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A type-safe container for timestamped user attribute values.
 */
public final class AttributeValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AttributeValue> CREATOR = new AttributeValueCreator();

    public final int type;
    public final String key, stringValue;
    public final Long longValue;
    public final long timestamp;
    public final String tag;
    public final Double doubleValue;

    /** For type 1 the float value is stored as a double; otherwise the given double is used. */
    public AttributeValue(int type, String key, long timestamp,
            Long longValue, Float floatValue, String stringValue, String tag, Double doubleValue) {
        this.type = type;
        this.key = key;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 keeps the float widened to double and ignores the given double; a null float
        // stays null. Widening keeps float precision: 0.1f becomes 0.10000000149011612.
        this.doubleValue = (type == 1) ? (floatValue != null ? Double.valueOf(floatValue) : null) : doubleValue;
        this.stringValue = stringValue;
        this.tag = tag;
    }

    /**
     * Delegating here gives parcel-built values type 2 and the same value-type check.
     */
    public AttributeValue(AttributeParcel attributeParcel) {
        this(attributeParcel.key, attributeParcel.timestamp, attributeParcel.value, attributeParcel.tag);
    }

    /**
     * Creates a new user attribute with the given key and value
     * @param key Attribute identifier
     * @param timestamp Attribute value change timestamp
     * @param value Attribute value - one of [Long, Double, String] types, or null
     * @param tag Tag associated with the attribute. May be null.
     */
    public AttributeValue(String key, long timestamp, Object value, String tag) {
        Preconditions.checkNotEmpty(key);
        // This constructor always sets type 2; type 1 arises only from the first constructor.
        this.type = 2;
        this.key = key;
        this.timestamp = timestamp;
        this.tag = tag;
        // At most one of the three value fields ends up non-null. Integer, Float and other types
        // are rejected with IllegalArgumentException.
        if (value == null) {
            longValue = null;
            doubleValue = null;
            stringValue = null;
        } else if (value instanceof Long) {
            longValue = (Long)value;
            doubleValue = null;
            stringValue = null;
        } else if (value instanceof String) {
            longValue = null;
            doubleValue = null;
            stringValue = (String)value;
        } else if (value instanceof Double) {
            longValue = null;
            doubleValue = (Double)value;
            stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Returns value of the attribute, or null if none is set.
     */
    public final Object getValue() {
        // The check order is long, double, then string. If the first constructor set several
        // fields, the long wins.
        if (longValue != null) return longValue;
        if (doubleValue != null) return doubleValue;
        if (stringValue != null) return stringValue;
        return null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field writing lives in AttributeValueCreator, whose reader must consume fields in the
        // same order.
        AttributeValueCreator.writeToParcel(this, dest, flags);
    }
}
